package com.selmeren.voicetranslator.englishtoalllanguages;

import android.view.View;

/**
 * A tap on a row of the dictionary word list.
 */
public interface ItemClickListener {
    void onClick(View view, int position, boolean isLongClick);
}
