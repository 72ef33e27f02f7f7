package com.selmeren.voicetranslator.englishtoalllanguages;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;
import com.selmeren.voicetranslator.englishtoalllanguages.translatorApi.Translator;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import translationservice.TranslationServer;

/**
 * Runs each test against the translation stand-in, with Translator's setting pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    TranslationServer server;
    Application app;

    @Before
    public void startService() throws Exception {
        server = new TranslationServer();
        app = RuntimeEnvironment.getApplication();
        SharedPref.getInstance(app).savePref(Translator.URL_KEY, server.url());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopService() {
        server.close();
    }

    MainActivity launchMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Types the text and taps translate, as a user would. */
    void translate(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.text_keyboard_input)).setText(text);
        main.findViewById(R.id.btnTransalate).performClick();
        idle();
        speechEngineReady();
    }

    /** The device's speech engine reports that it is ready, as it does some time after it starts. */
    static void speechEngineReady() {
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        if (tts != null && !TextToSpeechHelper.getInstance().isTtsInitialized()) {
            shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
    }

    static ShadowTextToSpeech speech() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    /** Runs what the main thread has due, a frame's layout among it. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    ArrayList<HistoryModel> history() {
        DatabaseHelper db = new DatabaseHelper(app);
        db.open();
        return db.getHistoryRecords();
    }

    /** The row view at the position of a laid-out list. */
    static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Activity started(Activity from, Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }
}
