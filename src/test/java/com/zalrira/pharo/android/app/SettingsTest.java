/*
 * Drives the settings screen of a venue that Journey.toMain has already synced, with the stub
 * server started once for the class. The first test checks each row and follows what its tap
 * starts. It relies on helpers that lay the screen out, find visible views by their exact text and
 * return the Intent a tap started. The language row leads through the sync screens until
 * MainActivity appears, and the next settings screen must then show English. The second test
 * denies location, taps the alert switch and checks that the Bluetooth dialog survives a save and
 * restore.
 */
package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import stubserver.PharoStubServer;

/**
 * The settings screen of a synced venue (opened as the home screen's settings button opens
 * it): version row, nearby-alert switch, tutorial slides, support mail, credits page, the newsletter page
 * whose address comes from the remote configuration, and the language re-sync that brings the other
 * language's labels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        Activity main = Journey.toMain();
        // Started by hand with null; the Intent it started is then taken from main and followed
        // into a real activity.
        SettingsActivity.launch(main, null);
        Activity settings = Journey.follow(StartApp.nextStarted(main));
        assertEquals(SettingsActivity.class, settings.getClass());
        Journey.layout(settings);

        TextView version = settings.findViewById(R.id.settings_information_version)
                .findViewById(R.id.recycler_item_value_textView);
        // isShown needs the view and all of its parents to be visible, so a hidden version row
        // fails even if it has text.
        assertTrue(version.isShown() && version.getText().length() > 0);

        // These are Italian labels, because setup chose "it"; after the language change the same
        // checks expect English.
        assertTrue(shows(settings, "Impostazioni"));
        assertTrue(shows(settings, "Versione"));
        StartApp.screenshot(settings, new File("target/screens/settings-it.png"));

        // the nearby alerts: location is granted, so Bluetooth is switched on; the choice is stored
        settings.findViewById(R.id.settings_permission_alert_window_preference)
                .findViewById(R.id.recycler_item_compound_button).performClick();
        // idle runs the switch's click work before the stored choice and the Bluetooth state are
        // read.
        StartApp.idle();
        assertFalse(Preferences.isNearbyDisabled());
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());

        // the tutorial pages through its slides to its proceed button
        TutorialActivity tutorial = (TutorialActivity) Journey.follow(tap(settings, R.id.settings_information_tutorial));
        ViewPager pager = Journey.find(tutorial.getWindow().getDecorView(), ViewPager.class);
        // Paging starts at 1: with 4 pages the loop taps the next button three times and checks
        // items 1, 2 and 3.
        int pages = pager.getAdapter().getCount();
        assertTrue(pages >= 4);
        for (int page = 1; page < pages; page++) {
            button(tutorial, "\u203A").performClick();
            // Advancing the main looper by a second lets the pager's page change finish before
            // getCurrentItem is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(page, pager.getCurrentItem());
            // The fragment of each page must show a visible, non-empty title.
            TextView title = tutorial.h0(page).a().getView().findViewById(R.id.mi_title);
            assertTrue(title.isShown() && title.getText().length() > 0);
        }
        // The button on the last slide finishes the tutorial with RESULT_OK.
        button(tutorial, "Continua").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
        assertTrue(tutorial.isFinishing());

        // For the support row only the Intent is checked; no activity is followed.
        Intent mail = tap(settings, R.id.settings_information_support);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        Activity credits = Journey.follow(tap(settings, R.id.settings_credits));
        assertEquals("file:///android_asset/promo/index.html", loaded(credits));

        Activity newsletter = Journey.follow(tap(settings, R.id.settings_newsletter));
        // The expected address is the stub server's URL, the storage path and the current locale,
        // which is still "it" here.
        assertEquals(server.getUrl() + "storage/pharo/newsletter.html?lang=it", loaded(newsletter));

        // the language: a re-sync in English, then the app shows the English labels
        Activity screen = Journey.follow(tap(settings, R.id.settings_language_preference));
        assertEquals(SyncActivity.class, screen.getClass());
        // At most three rows are tapped, stopping as soon as MainActivity appears; if the loop
        // ends on another screen, the assertion below fails.
        for (int i = 0; i < 3 && !(screen instanceof MainActivity); i++) {
            screen = tapRow(screen, "English");
        }
        assertEquals(MainActivity.class, screen.getClass());
        assertEquals("en", Preferences.getLangLocale());
        SettingsActivity.launch(screen, null);
        Activity english = Journey.follow(StartApp.nextStarted(screen));
        assertTrue(shows(english, "Settings"));
        assertTrue(shows(english, "Version"));
        // The language row's title now shows the chosen language's own name.
        TextView language = english.findViewById(R.id.settings_language_preference)
                .findViewById(R.id.recycler_item_title_textView);
        assertEquals("English", language.getText().toString());
        StartApp.screenshot(english, new File("target/screens/settings-en.png"));
    }

    /** The nearby alerts asked for without location: their Bluetooth dialog, when the screen is rebuilt (a turn of the device). */
    @Test
    public void bluetoothDialogComesBackWhenTheScreenIsRebuilt() throws Exception {
        Activity main = Journey.toMain();
        SettingsActivity.launch(main, null);
        SettingsActivity settings = (SettingsActivity) Journey.follow(StartApp.nextStarted(main));
        Journey.layout(settings);
        // Location is denied before the switch is tapped, so this tap takes the path without
        // location, unlike the first test.
        shadowOf(settings.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        settings.findViewById(R.id.settings_permission_alert_window_preference)
                .findViewById(R.id.recycler_item_compound_button).performClick();
        StartApp.idle();

        Bundle state = new Bundle();
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(settings, state);
        // Rebuilt with the original intent and the saved bundle; the dialog is found by its
        // fragment tag and must be showing again.
        ActivityController<SettingsActivity> rebuilt = Robolectric.buildActivity(SettingsActivity.class, settings.getIntent()).setup(state);
        StartApp.idle();
        DialogFragment dialog = (DialogFragment) rebuilt.get().getSupportFragmentManager().findFragmentByTag("CustomLayoutDialogBuilder");
        assertTrue(dialog.getDialog().isShowing());
        assertNotNull(dialog.getDialog().findViewById(R.id.dialog_permission_bluetooth_message));
        rebuilt.pause().stop().destroy();
    }

    /** Taps the list row that shows the text, then follows what it opens. */
    static Activity tapRow(Activity screen, String text) throws Exception {
        Journey.layout(screen);
        for (TextView label : Journey.findAll(screen.getWindow().getDecorView(), TextView.class)) {
            if (label.isShown() && text.contentEquals(label.getText())) {
                // The climb goes from the label up to the direct child of the RecyclerView, which
                // is the row view itself.
                View row = label;
                while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                row.performClick();
                // The wait gives the click time to start the next screen before nextStarted is
                // read.
                StartApp.waitForNext(screen, 15);
                Intent next = StartApp.nextStarted(screen);
                // A null Intent means the tap started nothing, so the caller gets the same screen
                // back and its loop can tap again.
                return next == null ? screen : Journey.follow(next);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /**
     * Lays the screen out, then contentEquals compares characters only, so spans are ignored but
     * case and spaces must match exactly.
     */
    static boolean shows(Activity screen, String text) {
        Journey.layout(screen);
        for (TextView view : Journey.findAll(screen.getWindow().getDecorView(), TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) return true;
        }
        return false;
    }

    /**
     * Unlike shows, this does no layout first. It fails the test with an AssertionError when no
     * visible button has exactly this text.
     */
    static Button button(Activity screen, String text) {
        for (Button button : Journey.findAll(screen.getWindow().getDecorView(), Button.class)) {
            if (button.isShown() && text.contentEquals(button.getText())) return button;
        }
        throw new AssertionError("no button " + text);
    }

    /**
     * Asserts that the row is visible, clicks it, runs pending main-thread work and returns the
     * Intent the screen started next; tapRow treats a null result as nothing started.
     */
    static Intent tap(Activity screen, int row) {
        assertTrue(screen.findViewById(row).isShown());
        screen.findViewById(row).performClick();
        StartApp.idle();
        return StartApp.nextStarted(screen);
    }

    static String loaded(Activity screen) {
        // Reads the URL last loaded, as Robolectric's shadow records it, into the first WebView in
        // the screen's view tree.
        return shadowOf(Journey.find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }
}
