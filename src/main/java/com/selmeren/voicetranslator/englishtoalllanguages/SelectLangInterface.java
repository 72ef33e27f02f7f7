package com.selmeren.voicetranslator.englishtoalllanguages;

import android.view.View;

/**
 * Row actions of a list: the tag names the action and position the row it came from.
 */
public interface SelectLangInterface {
    void onclick(View view, int position, String tag, int id);

    void onSelectedLanguage(View view, int position, String tag, String id);
}
