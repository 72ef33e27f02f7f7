/*
 * Exercises the main screen's history list, where each translation adds a row whose buttons share,
 * copy, speak, star or delete that row's texts, and a clear button wipes them all. Rows are
 * checked against the database through history, which reads it directly. As the assertions show,
 * the translation server answers with the target code in brackets before the input text.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendatro.hinditranslator.hindienglishtranslate.R;

import org.junit.Test;

public class HistoryTest extends AppTestSupport {
    /**
     * Two translations with the default sides; row 0 and history().get(0) hold the first one, so
     * rows run oldest first.
     */
    private MainActivity launchWithTwoRows() {
        MainActivity main = launchMain();
        translate(main, "नमस्ते");
        translate(main, "धन्यवाद");
        return main;
    }

    private static void tap(Activity screen, int list, int position, int control) {
        row(screen, list, position).findViewById(control).performClick();
    }

    /**
     * Sharing starts a chooser; the shared text is in the intent it wraps under EXTRA_INTENT.
     */
    private static String shared(MainActivity main) {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        return chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    private String copied() {
        return app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static int icon(View star) {
        return shadowOf(((ImageView) star).getDrawable()).getCreatedFromResId();
    }

    private static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void rowActionsUseTheirRow() {
        MainActivity main = launchWithTwoRows();
        // Controls ending in F act on the input text and those ending in S on the translation, as
        // each pair of assertions shows.
        tap(main, R.id.mainlst_view, 0, R.id.shareF);
        assertEquals("नमस्ते", shared(main));
        tap(main, R.id.mainlst_view, 0, R.id.shareS);
        assertEquals("[en] नमस्ते", shared(main));
        tap(main, R.id.mainlst_view, 1, R.id.copyF);
        assertEquals("धन्यवाद", copied());
        assertEquals("Copied", toast());
        tap(main, R.id.mainlst_view, 1, R.id.copyS);
        assertEquals("[en] धन्यवाद", copied());
        // Speaking a translation also sets the speech engine's language from the row's target
        // code, here "en".
        tap(main, R.id.mainlst_view, 0, R.id.speakS);
        assertEquals("[en] नमस्ते", speech().getLastSpokenText());
        assertEquals("en", speech().getCurrentLanguage().getLanguage());
    }

    @Test
    public void starTogglesTheFavourite() {
        MainActivity main = launchWithTwoRows();
        // The database is opened here so each tap's effect on the favourite flag can be read
        // directly.
        DatabaseHelper db = new DatabaseHelper(app);
        db.open();
        int id = history().get(0).getId();
        View star = row(main, R.id.mainlst_view, 0).findViewById(R.id.starS);
        assertEquals(R.drawable.ic_favorite_border, icon(star));
        // One tap stores the row as a favourite and swaps the icon; the favourites screen then
        // lists the row's input.
        star.performClick();
        assertTrue(db.isFavouriteWord(id));
        assertEquals(R.drawable.ic_favorite, icon(star));
        main.findViewById(R.id.fav).performClick();
        Activity favorites = started(main, FavoriteActivity.class);
        assertEquals("नमस्ते", ((TextView) row(favorites, R.id.lstFavorite, 0).findViewById(R.id.txtInput)).getText().toString());

        // A second tap removes it, and a newly opened favourites screen shows no rows.
        star.performClick();
        assertFalse(db.isFavouriteWord(id));
        assertEquals(R.drawable.ic_favorite_border, icon(star));
        main.findViewById(R.id.fav).performClick();
        assertEquals(0, rows(started(main, FavoriteActivity.class), R.id.lstFavorite));

        star.performClick();
        main.findViewById(R.id.fav).performClick();
        favorites = started(main, FavoriteActivity.class);
        // On the favourites screen the delete button is hidden, and tapping the star there clears
        // the flag and drops the row from that list at once.
        assertEquals(View.GONE, row(favorites, R.id.lstFavorite, 0).findViewById(R.id.deleteS).getVisibility());
        tap(favorites, R.id.lstFavorite, 0, R.id.starS);
        assertEquals(0, rows(favorites, R.id.lstFavorite));
        assertFalse(db.isFavouriteWord(id));
    }

    @Test
    public void deleteAndClearAllEmptyTheList() {
        MainActivity main = launchWithTwoRows();
        // Deleting row 0 removes the oldest translation, leaving the second as the only history
        // record.
        tap(main, R.id.mainlst_view, 0, R.id.deleteS);
        idle();
        assertEquals(1, rows(main, R.id.mainlst_view));
        assertEquals(1, history().size());
        assertEquals("धन्यवाद", history().get(0).getInputSentence());

        // Clear all empties both the list and the database and hides itself; the next translation
        // brings it back.
        main.findViewById(R.id.del).performClick();
        idle();
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.mainlst_view)).getChildCount());
        assertTrue(history().isEmpty());
        assertEquals(View.GONE, main.findViewById(R.id.del).getVisibility());
        translate(main, "नमस्ते");
        assertEquals(View.VISIBLE, main.findViewById(R.id.del).getVisibility());
    }
}
