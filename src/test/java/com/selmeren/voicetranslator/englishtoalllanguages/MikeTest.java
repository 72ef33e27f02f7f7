/*
 * Tests the two microphone buttons: each starts the speech recogniser in its side's locale, and
 * the first heard result is translated and saved to history. Also covers asking for the microphone
 * permission and the refusals, which are empty speech, no recogniser on the device and both sides
 * set to the same language. speak answers each recogniser request by hand and returns the locale
 * it asked for.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class MikeTest extends AppTestSupport {
    private static final String[] AUDIO = {Manifest.permission.RECORD_AUDIO};

    /** Taps the mike and answers as the recogniser would; returns the language it was asked for. */
    private String speak(MainActivity main, int mike, String heard) {
        main.findViewById(mike).performClick();
        Intent recognizer = shadowOf(main).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognizer.getAction());
        // A second result, "other", is added so the asserted history shows that only the first
        // result is used.
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList(heard, "other")));
        shadowOf(main).receiveResult(recognizer, Activity.RESULT_OK, result);
        idle();
        // The speech engine is told it is ready after idling, as it would be some time after
        // start.
        speechEngineReady();
        return recognizer.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE);
    }

    @Test
    public void spokenTextIsTranslatedEachWay() {
        shadowOf(app).grantPermissions(AUDIO);
        MainActivity main = launchMain();
        assertEquals("hi-IN", speak(main, R.id.leftMike, "नमस्ते"));
        assertEquals("en-US", speak(main, R.id.rightMike, "thank you"));
        translate(main, "धन्यवाद");

        // Three requests: the left mike sends hi>en, the right mike en>hi, and typed text hi>en.
        // Row 1 is the right mike's phrase, with all ten fields of both sides.
        assertEquals(Arrays.asList("hi>en", "en>hi", "hi>en"), server.requests);
        assertEquals("[en] नमस्ते", history().get(0).getTranslatedResult());
        HistoryModel row = history().get(1);
        assertEquals(Arrays.asList("thank you", "[hi] thank you", "English", "Hindi", "en", "hi", "en-US", "hi-IN", "fl_us", "fl_in"),
                Arrays.asList(row.getInputSentence(), row.getTranslatedResult(), row.getLanguageNameFrom(), row.getLangNameTo(), row.getLangCodeFrom(), row.getLangCodeTo(), row.getLangLocaleFrom(), row.getLangLocaleTo(), row.getFlagNameFrom(), row.getFlagNameTo()));
    }

    @Test
    public void listeningWaitsForThePermission() {
        MainActivity main = launchMain();
        main.findViewById(R.id.leftMike).performClick();
        // Without the permission a tap asks for it with request code 0; the queue of started
        // activities is then drained, so the null check sees only what follows the denial.
        assertEquals(0, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf(main).getNextStartedActivity();
        main.onRequestPermissionsResult(0, AUDIO, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(main).getNextStartedActivity());

        shadowOf(app).grantPermissions(AUDIO);
        // Granting the permission starts the recogniser for the left side in hi-IN.
        main.onRequestPermissionsResult(0, AUDIO, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("hi-IN", shadowOf(main).getNextStartedActivity().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
    }

    @Test
    public void refusedSpeechTranslatesNothing() {
        shadowOf(app).grantPermissions(AUDIO);
        MainActivity main = launchMain();
        // An empty heard result shows "Enter Text" and sends nothing.
        speak(main, R.id.leftMike, "");
        assertEquals("Enter Text", toast());

        // checkActivities(true) makes starting an activity need a matching installed handler; with
        // no recogniser, the tap shows the unsupported toast.
        shadowOf(app).checkActivities(true);
        main.findViewById(R.id.rightMike).performClick();
        assertEquals("Sorry your device not supported", toast());

        // These settings make the target side Hindi as well, the same as the default source, so
        // the left mike shows a toast and starts nothing; the server got no request in the whole
        // test.
        SharedPref.getInstance(app).savePref("tocountrycode", "IN");
        SharedPref.getInstance(app).savePref("tolangcodekey", "hi");
        main = launchMain();
        main.findViewById(R.id.leftMike).performClick();
        assertEquals("please select other language", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(server.requests.isEmpty());
    }
}
