package com.selmeren.voicetranslator.englishtoalllanguages;

import android.view.View;

/**
 * A tap on a row of the recently picked languages.
 */
public interface RecentLangInterface {
    void onclickRecent(View view, int position, String tag, int id);
}
