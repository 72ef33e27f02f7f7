/*
 * Shows one dictionary word, capitalised, above its meaning, both taken from the intent that
 * started the screen.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.os.Bundle;
import android.widget.TextView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import org.apache.commons.lang3.StringUtils;

/**
 * One dictionary word and its meaning, from the extras that ChatActivity sends.
 */
public class DictionaryDetailsActivity extends BaseActivity {
    private String word;
    private String meaning;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_dictionary_details;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra leaves the field null. StringUtils.capitalize returns null for null and
        // upper-cases only the first character, so "apple" shows as "Apple".
        word = getIntent().getStringExtra("eng_word");
        meaning = getIntent().getStringExtra("arabic_meaning");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.txtWord)).setText(StringUtils.capitalize(word));
        ((TextView) findViewById(R.id.txtMeaning)).setText(meaning);
    }
}
