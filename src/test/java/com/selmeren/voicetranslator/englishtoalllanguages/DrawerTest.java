/*
 * Checks the main screen's side drawer, how back presses close it and then open an exit dialog,
 * the About screen's back arrow, and that banner ads fill their frames. Opening the drawer is
 * animated, so each check taps the toolbar's button and then steps the drawer's frames through
 * settled before reading its state. Each drawer item is judged by the intent it starts, read
 * through choose.
 */
package com.selmeren.voicetranslator.englishtoalllanguages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fendatro.hinditranslator.hindienglishtranslate.R;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class DrawerTest extends AppTestSupport {
    /**
     * The store page for this package, which the rate item, the exit dialog's rate button and the
     * shared text all use.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.fendatro.hinditranslator.hindienglishtranslate";

    /** Taps the toolbar's navigation button. */
    private static void tapNavigation(Toolbar toolbar) {
        // The navigation button is found by type, as it has no id; every ImageButton child gets
        // clicked, so a toolbar with more of them would see each one tapped.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
    }

    /** The drawer as it stands once its slide has run its frames, which Robolectric doesn't draw. */
    private static DrawerLayout settled(MainActivity main) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Sixty rounds of 20 ms idling, about 1.2 s of main-thread time; computeScroll moves the
        // drawer's scroller one step per round, so isDrawerOpen reflects where the slide ends.
        for (int frame = 0; frame < 60; frame++) {
            idle();
            drawer.computeScroll();
        }
        return drawer;
    }

    private static Intent choose(MainActivity main, int item) {
        tapNavigation(main.findViewById(R.id.toolbar));
        assertTrue(settled(main).isDrawerOpen(GravityCompat.START));
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // getNextStartedActivity takes the intent off the queue, so each call to choose sees only
        // what its own item started.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        MainActivity main = launchMain();
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", choose(main, R.id.nav_aboutus).getDataString());
        assertEquals(ChatActivity.class.getName(), choose(main, R.id.nav_dic).getComponent().getClassName());
        assertEquals(FavoriteActivity.class.getName(), choose(main, R.id.nav_fav).getComponent().getClassName());
        // Sharing goes through a chooser, and the text sits in the intent it wraps.
        Intent share = choose(main, R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
        assertEquals("https://privacy.example/privacy-policy/", choose(main, R.id.nav_privacy).getDataString());
        assertEquals(STORE, choose(main, R.id.nav_rate).getDataString());
    }

    @Test
    public void backClosesTheDrawerThenAsksToExit() {
        MainActivity main = launchMain();
        tapNavigation(main.findViewById(R.id.toolbar));
        assertTrue(settled(main).isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer, so no dialog has appeared yet.
        main.onBackPressed();
        assertFalse(settled(main).isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, back opens the exit dialog with its my_template view hidden;
        // rate opens the store page and leaves the screen running, while btn_no in a fresh dialog
        // finishes it.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, exit.findViewById(R.id.my_template).getVisibility());
        exit.findViewById(R.id.btn_rate).performClick();
        assertEquals(STORE, shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aboutUsReturnsByItsArrow() {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        Toolbar toolbar = about.findViewById(R.id.toolBar);
        assertEquals("About Us", toolbar.getTitle().toString());
        // getCreatedFromResId tells which drawable resource the navigation icon was loaded from.
        assertEquals(R.drawable.ic_arrow_back, shadowOf(toolbar.getNavigationIcon()).getCreatedFromResId());
        tapNavigation(toolbar);
        assertTrue(about.isFinishing());
    }

    @Test
    public void bannersFillTheirContainers() {
        // The same check runs on three screens: after a layout pass each adView frame holds
        // exactly one AdView, as wide as the frame to within one pixel.
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, ChatActivity.class, LangaugeSelectActivity.class}) {
            FrameLayout container = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.adView);
            idle();
            assertEquals(1, container.getChildCount());
            View banner = container.getChildAt(0);
            assertTrue(banner instanceof AdView);
            assertEquals(container.getWidth(), banner.getWidth(), 1f);
        }
    }
}
