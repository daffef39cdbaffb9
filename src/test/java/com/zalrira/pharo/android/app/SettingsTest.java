package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/**
 * J29-J31: the settings screen of a synced venue (opened as the home screen's settings button opens
 * it): version row, nearby-alert switch, language re-sync, tutorial, support mail, credits page and the newsletter page
 * whose address comes from the remote configuration.
 */
@RunWith(RobolectricTestRunner.class)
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
        SettingsActivity.launch(main, null);
        Activity settings = Journey.follow(StartApp.nextStarted(main));
        assertEquals(SettingsActivity.class, settings.getClass());
        Journey.layout(settings);

        TextView version = settings.findViewById(R.id.settings_information_version)
                .findViewById(R.id.recycler_item_value_textView);
        assertTrue(version.isShown() && version.getText().length() > 0);

        settings.findViewById(R.id.settings_permission_alert_window_preference)
                .findViewById(R.id.recycler_item_compound_button).performClick();
        StartApp.idle();
        assertFalse(Preferences.isNearbyDisabled());

        Intent language = tap(settings, R.id.settings_language_preference);
        assertEquals(SyncActivity.class.getName(), language.getComponent().getClassName());
        assertTrue(language.getBooleanExtra("SyncActivity.Extra.FromSettings", false));

        assertEquals(TutorialActivity.class, Journey.follow(tap(settings, R.id.settings_information_tutorial)).getClass());

        Intent mail = tap(settings, R.id.settings_information_support);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        Activity credits = Journey.follow(tap(settings, R.id.settings_credits));
        assertEquals("file:///android_asset/promo/index.html", loaded(credits));

        Activity newsletter = Journey.follow(tap(settings, R.id.settings_newsletter));
        assertEquals(server.getUrl() + "storage/pharo/newsletter.html?lang=it", loaded(newsletter));
    }

    static Intent tap(Activity screen, int row) {
        assertTrue(screen.findViewById(row).isShown());
        screen.findViewById(row).performClick();
        StartApp.idle();
        return StartApp.nextStarted(screen);
    }

    static String loaded(Activity screen) {
        return shadowOf(Journey.find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }
}
