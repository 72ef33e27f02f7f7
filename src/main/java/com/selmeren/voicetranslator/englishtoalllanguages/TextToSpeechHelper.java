package com.selmeren.voicetranslator.englishtoalllanguages;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * One text-to-speech engine shared by the screens.
 */
public class TextToSpeechHelper {
    private static TextToSpeechHelper instance;
    private Context context;
    private TextToSpeech textToSpeech;
    private boolean ttsInitialized = false;

    public interface iTtsListener {
        void onInitialized();

        void onInitializationError();
    }

    public static synchronized TextToSpeechHelper getInstance() {
        if (instance == null) {
            instance = new TextToSpeechHelper();
        }
        return instance;
    }

    /**
     * Sets the context the engine is made with; an engine made with another context is shut down.
     */
    public void initialize(Context context) {
        if (this.context != context) {
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
            textToSpeech = null;
            ttsInitialized = false;
            this.context = context;
        }
    }

    /**
     * Starts the engine; the listener hears when it is ready or has failed.
     */
    public void initializeTts(iTtsListener listener) {
        textToSpeech = new TextToSpeech(context, status -> {
            ttsInitialized = status == TextToSpeech.SUCCESS;
            if (ttsInitialized) {
                listener.onInitialized();
            } else {
                textToSpeech = null;
                listener.onInitializationError();
            }
        });
    }

    public boolean isTtsInitialized() {
        return ttsInitialized;
    }

    /**
     * Sets the speaking language. With languageFallback, a locale whose country the engine lacks is
     * spoken in its language alone; slow speaks at 0.7 of the normal rate.
     */
    public void setLocale(Locale locale, boolean languageFallback, boolean slow) {
        if (textToSpeech != null) {
            if (languageFallback && textToSpeech.isLanguageAvailable(locale) == TextToSpeech.LANG_AVAILABLE) {
                locale = new Locale(locale.getLanguage());
            }
            textToSpeech.setLanguage(locale);
            textToSpeech.setSpeechRate(slow ? 0.7f : 1f);
        }
    }

    public void speakData(String text) {
        if (textToSpeech != null) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "translation");
        }
    }

    public void stopSpeech() {
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }
}
