/*
 * Checks MainActivity's translate, speak and clear actions through AppTestSupport's helpers,
 * asserting on the server's request log, the saved history, the spoken text and the toasts. One
 * test translates twice and checks every saved field. Another walks each failure path in turn
 * (empty input, no network, empty answer, closed server) and checks that nothing is saved.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class TranslateTest extends AppTestSupport {
    @Test
    public void typedTextIsTranslatedSavedListedAndSpoken() {
        MainActivity main = launchMain();
        translate(main, "नमस्ते");
        translate(main, "धन्यवाद & शुभ रात्रि");

        // Each translation reaches the server once, Hindi to English, in call order.
        assertEquals(Arrays.asList("hi>en", "hi>en"), server.requests);
        // Index 1 is the second translation, so history keeps saving order; the "&" survives only
        // if the query is encoded and decoded intact.
        HistoryModel row = history().get(1);
        assertEquals(Arrays.asList("धन्यवाद & शुभ रात्रि", "[en] धन्यवाद & शुभ रात्रि", "Hindi", "English", "hi", "en", "hi-IN", "en-US", "fl_in", "fl_us"),
                Arrays.asList(row.getInputSentence(), row.getTranslatedResult(), row.getLanguageNameFrom(), row.getLangNameTo(), row.getLangCodeFrom(), row.getLangCodeTo(), row.getLangLocaleFrom(), row.getLangLocaleTo(), row.getFlagNameFrom(), row.getFlagNameTo()));
        assertEquals("[en] नमस्ते", history().get(0).getTranslatedResult());
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.mainlst_view)).getAdapter().getItemCount());
        assertEquals("[en] धन्यवाद & शुभ रात्रि", speech().getLastSpokenText());
        // Clearing first shows that speakOutput speaks the current output again rather than
        // leaving the earlier value in place.
        speech().clearLastSpokenText();
        main.speakOutput(null);
        assertEquals("[en] धन्यवाद & शुभ रात्रि", speech().getLastSpokenText());
        assertEquals("en", speech().getCurrentLanguage().getLanguage());
    }

    @Test
    public void failedRequestsSaveNothing() {
        MainActivity main = launchMain();
        main.speakOutput(null);
        assertEquals("No Text Found", toast());
        translate(main, "");
        assertEquals("Enter Text", toast());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The active network is removed and then restored, so only this request meets the offline
        // check; the empty request log shows that the check runs before anything is sent.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        translate(main, "नमस्ते");
        assertEquals("No Internet", toast());
        assertTrue(server.requests.isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // This request does reach the server, yet its "[]" answer still ends in the same "No
        // Internet" toast.
        server.answerEmpty = true;
        translate(main, "नमस्ते");
        assertEquals(Arrays.asList("hi>en"), server.requests);
        assertEquals("No Internet", toast());

        server.close();
        // Without the reset, the earlier "No Internet" toast would already satisfy the next
        // assertion.
        ShadowToast.reset();
        translate(main, "नमस्ते");
        assertEquals("No Internet", toast());
        // The latest dialog is no longer showing once the failed request has ended.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(history().isEmpty());
    }

    @Test
    public void clearEmptiesTheInput() {
        MainActivity main = launchMain();
        main.clearTxt(null);
        assertEquals("No text to Delete", toast());
        EditText input = main.findViewById(R.id.text_keyboard_input);
        input.setText("नमस्ते");
        main.clearTxt(null);
        assertEquals("Text Cleared", toast());
        assertEquals("", input.getText().toString());
    }
}
