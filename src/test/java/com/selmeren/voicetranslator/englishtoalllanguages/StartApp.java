/*
 * Starts the app's launcher activity under Robolectric with a local TranslationServer, then prints
 * the visible text of the screen it built. The server's URL is saved in SharedPref under
 * Translator.URL_KEY, the launch intent comes from the package manager, setup() drives the
 * activity, and print walks the window's view tree. The try-with-resources block closes the server
 * when start returns or throws.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selmeren.voicetranslator.englishtoalllanguages.translatorApi.Translator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import translationservice.TranslationServer;

/**
 * The README's start command: launches the manifest's launcher activity as Android does, with the
 * translation stand-in running and Translator's setting pointed at it, and prints the screen's texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        try (TranslationServer server = new TranslationServer()) {
            Context app = RuntimeEnvironment.getApplication();
            // Saved before the activity is built, so the setting is already stored when the
            // activity's lifecycle runs.
            SharedPref.getInstance(app).savePref(Translator.URL_KEY, server.url());
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // asSubclass throws ClassCastException if the launch component is not an Activity.
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            System.out.println("Started " + launcher.getSimpleName() + "; translation service at " + server.url());
            print(activity.getWindow().getDecorView());
        }
    }

    /**
     * Depth-first, parent before children: a view that is not VISIBLE skips its whole subtree, and
     * a TextView prints its text, or its hint in brackets when the text is empty.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            System.out.println("  [" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
