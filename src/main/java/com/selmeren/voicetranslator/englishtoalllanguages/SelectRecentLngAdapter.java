/*
 * Reuses SelectLangAdapterD's rows and filter for the recent languages, changing only where a tap
 * goes.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

/**
 * The recently picked languages, shown like the full list; a tap goes to the RecentLangInterface.
 */
public class SelectRecentLngAdapter extends SelectLangAdapterD {
    private RecentLangInterface clickListenerRecent;

    public SelectRecentLngAdapter(Context context, ArrayList<LanguagesModel> languages, int passedArg) {
        super(context, languages, passedArg);
    }

    public void setClickListenerRecent(RecentLangInterface clickListenerRecent) {
        this.clickListenerRecent = clickListenerRecent;
    }

    /**
     * Replaces the parent's dispatch, so a SelectLangInterface set on this adapter never hears row
     * taps. The tag and passedArg sent are the same as the parent's.
     */
    @Override
    protected void onRowClick(View view, int position) {
        if (clickListenerRecent != null) {
            clickListenerRecent.onclickRecent(view, position, "rad", passedArg);
        }
    }
}
