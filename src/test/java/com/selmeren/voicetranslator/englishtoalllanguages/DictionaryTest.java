/*
 * Drives the dictionary screen reached from the main screen's dictionary button, where typed or
 * spoken text filters a word list by prefix and tapping a word opens its details. Setup grants the
 * microphone permission before launch, so the speak button starts the recogniser at once instead
 * of first asking. Each test reads the list through shownWords, which idles first so the filter
 * and layout have run.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DictionaryTest extends AppTestSupport {
    private ChatActivity chat;

    @Before
    public void openDictionary() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = launchMain();
        main.findViewById(R.id.dic).performClick();
        // The chat screen is built from the intent the main screen actually started, so it gets
        // the same extras a real launch would give it.
        chat = (ChatActivity) started(main, ChatActivity.class);
    }

    private List<String> search(String text) {
        ((EditText) chat.findViewById(R.id.search_main)).setText(text);
        return shownWords();
    }

    /**
     * Returns the texts of the visible word rows in child order; a list that is not VISIBLE yields
     * an empty list, because the loop condition checks visibility on each pass, and rows whose
     * word view is hidden are skipped.
     */
    private List<String> shownWords() {
        idle();
        List<String> words = new ArrayList<>();
        RecyclerView list = chat.findViewById(R.id.myrecycler);
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            TextView word = list.getChildAt(i).findViewById(R.id.eng_word_thesaurus);
            if (word.getVisibility() == View.VISIBLE) {
                words.add(word.getText().toString());
            }
        }
        return words;
    }

    @Test
    public void searchAndOpenAWord() {
        List<String> words = search("wa");
        // Six words, all starting with "wa" and in alphabetical order, show that the list holds
        // only prefix matches.
        assertEquals(Arrays.asList("Walk", "Wall", "Want", "Warm", "Watch", "Water"), words);
        ((RecyclerView) chat.findViewById(R.id.myrecycler)).findViewHolderForAdapterPosition(words.indexOf("Water")).itemView.performClick();
        Activity details = started(chat, DictionaryDetailsActivity.class);
        assertEquals("Water", ((TextView) details.findViewById(R.id.txtWord)).getText().toString());
        assertEquals("पानी", ((TextView) details.findViewById(R.id.txtMeaning)).getText().toString());
    }

    @Test
    public void prefixRulesAndVoiceSearch() {
        // Matching ignores case, a prefix with no words gives an empty list, and empty text hides
        // the list entirely rather than showing every word.
        assertEquals(search("wa"), search("WA"));
        assertEquals(Arrays.asList(), search("xq"));
        search("");
        assertEquals(View.GONE, chat.findViewById(R.id.myrecycler).getVisibility());

        chat.findViewById(R.id.btnSpeak).performClick();
        Intent recognizer = shadowOf(chat).getNextStartedActivity();
        // Voice search asks for US English; the heard text is put in the search box, which then
        // filters to one word.
        assertEquals("en-US", recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("water")));
        shadowOf(chat).receiveResult(recognizer, Activity.RESULT_OK, heard);
        assertEquals("water", ((EditText) chat.findViewById(R.id.search_main)).getText().toString());
        assertEquals(Arrays.asList("Water"), shownWords());
    }
}
