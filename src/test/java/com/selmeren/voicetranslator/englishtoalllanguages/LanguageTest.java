/*
 * Covers the language picker, opened from either side's name on the main screen, with its search
 * box, full list and recent list, plus the swap button. The picker's result is handed back by
 * returnFrom, which pauses and resumes the main screen around it as Android does. The server
 * records each request as "from>to" codes, which ties the picked sides to what is actually sent.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LanguageTest extends AppTestSupport {
    /** Opens the picker from the side's name and returns it once its list has loaded. */
    private LangaugeSelectActivity openPicker(MainActivity main, int side) throws InterruptedException {
        main.findViewById(side).performClick();
        // The picker is built from the intent the main screen started, so its getIntent is the
        // request that returnFrom later answers.
        return loaded(Robolectric.buildActivity(LangaugeSelectActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
    }

    private static LangaugeSelectActivity loaded(LangaugeSelectActivity picker) throws InterruptedException {
        RecyclerView list = picker.findViewById(R.id.lstFrom);
        // The list's adapter arrives some time after setup, so the loop sleeps 10 ms and idles, up
        // to 500 times or about 5 s, and then returns either way.
        for (int i = 0; i < 500 && list.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        return picker;
    }

    /** Taps the row that shows the language, scrolling the list to it. */
    private static void tap(RecyclerView list, String language) {
        // Each position is scrolled into view before it is read, since rows off screen have no
        // view holder; the first match is tapped, and no match fails with an AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (((TextView) row.itemView.findViewById(R.id.txtLanguage)).getText().toString().equals(language)) {
                row.itemView.performClick();
                return;
            }
        }
        throw new AssertionError(language + " is not listed");
    }

    /** Hands the picker's result back to the main screen as Android does, and resumes it. */
    private static void returnFrom(LangaugeSelectActivity picker, ActivityController<MainActivity> main) {
        Intent request = picker.getIntent();
        // Pausing before the result and resuming after it matches the order of a device, so
        // whatever the main screen does on resume runs after the result has arrived.
        main.pause();
        // The code and intent are whatever the picker passed to setResult; a plain back press
        // leaves Activity's default, RESULT_CANCELED.
        shadowOf(main.get()).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        main.resume();
    }

    private void pick(ActivityController<MainActivity> main, int side, String search, String language) throws InterruptedException {
        LangaugeSelectActivity picker = openPicker(main.get(), side);
        if (search != null) {
            ((EditText) picker.findViewById(R.id.edSearch)).setText(search);
        }
        tap(picker.findViewById(R.id.lstFrom), language);
        returnFrom(picker, main);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static int flag(MainActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pickedLanguagesAreUsed() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // Picking French after searching "fre" sets the label and flag, and the next history row
        // stores its name, code and locale.
        pick(controller, R.id.toLanguage, "fre", "French");
        assertEquals("French", text(main, R.id.toLanguage));
        assertEquals(R.drawable.fl_fr, flag(main, R.id.imgToflag));
        translate(main, "नमस्ते");
        HistoryModel row = history().get(0);
        assertEquals(Arrays.asList("French", "fr", "fr-FR"), Arrays.asList(row.getLangNameTo(), row.getLangCodeTo(), row.getLangLocaleTo()));

        pick(controller, R.id.fromLanguage, null, "Spanish");
        assertEquals("Spanish", text(main, R.id.fromLanguage));
        LangaugeSelectActivity picker = openPicker(main, R.id.toLanguage);
        // Backing out of a picker changes neither side; the requests, hi>fr then es>fr, show that
        // Hindi was the default source.
        picker.onBackPressed();
        returnFrom(picker, controller);
        assertEquals(Arrays.asList("Spanish", "French"), Arrays.asList(text(main, R.id.fromLanguage), text(main, R.id.toLanguage)));
        translate(main, "hola");
        assertEquals(Arrays.asList("hi>fr", "es>fr"), server.requests);
    }

    @Test
    public void recentLanguagesKeepFiveWithoutRepeats() throws InterruptedException {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Eight picks with French and German repeated; the saved recents hold five names, French,
        // picked first, is gone, and German appears once though picked twice.
        for (String language : new String[]{"French", "French", "German", "Italian", "Japanese", "Korean", "Russian", "German"}) {
            pick(controller, R.id.toLanguage, null, language);
        }
        LangaugeSelectActivity picker = openPicker(controller.get(), R.id.fromLanguage);
        List<String> recent = new ArrayList<>();
        // An anonymous subclass with an instance initializer opens the database in place before it
        // is read.
        for (LanguagesModel language : new DatabaseHelper(app) {{ open(); }}.showRecentSearches()) {
            recent.add(language.getLanguage());
        }
        assertEquals(Arrays.asList("German", "Italian", "Japanese", "Korean", "Russian"), recent);
        // A tap in the recent list also returns a choice, here for the source side.
        tap(picker.findViewById(R.id.lst_recent_lang), "Korean");
        returnFrom(picker, controller);
        assertEquals("Korean", text(controller.get(), R.id.fromLanguage));
    }

    @Test
    public void searchTypedBeforeTheListLoadsIsKept() throws InterruptedException {
        // Only create runs, so the search text is typed before start and resume load the list;
        // once loaded the filter still leaves one row.
        ActivityController<LangaugeSelectActivity> controller = Robolectric.buildActivity(LangaugeSelectActivity.class).create();
        ((EditText) controller.get().findViewById(R.id.edSearch)).setText("fre");
        RecyclerView list = loaded(controller.start().resume().visible().get()).findViewById(R.id.lstFrom);
        assertEquals(1, list.getAdapter().getItemCount());
        tap(list, "French");
        // Without an intent from the main screen, the tapped choice is saved under the source name
        // key.
        assertEquals("French", SharedPref.getInstance(app).getStringPref("fromlangnamekey", ""));
    }

    @Test
    public void swapExchangesTheSides() {
        MainActivity main = launchMain();
        ((EditText) main.findViewById(R.id.text_keyboard_input)).setText("hello");
        // Swapping exchanges names and flags and clears the input, after which a translation goes
        // en>hi with the en-US and hi-IN locales.
        main.findViewById(R.id.imgSwape).performClick();
        assertEquals(Arrays.asList("English", "Hindi", ""), Arrays.asList(text(main, R.id.fromLanguage), text(main, R.id.toLanguage), text(main, R.id.text_keyboard_input)));
        assertEquals(Arrays.asList(R.drawable.fl_us, R.drawable.fl_in), Arrays.asList(flag(main, R.id.imgFromflag), flag(main, R.id.imgToflag)));
        translate(main, "hello");
        HistoryModel row = history().get(0);
        assertEquals(Arrays.asList("en>hi"), server.requests);
        assertEquals(Arrays.asList("en-US", "hi-IN"), Arrays.asList(row.getLangLocaleFrom(), row.getLangLocaleTo()));
    }
}
