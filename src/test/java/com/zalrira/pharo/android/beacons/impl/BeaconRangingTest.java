package com.zalrira.pharo.android.beacons.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.BeaconDetailActivity;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.PharoStubServer;

/**
 * J24: the venue's beacons are ranged from the main screen; the nearest one becomes the current
 * content, and once the visitor has left the app, a newly nearest beacon is announced by a notification.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconRangingTest {
    static final String UUID = "3c6e2a51-8d4f-4b7e-a0c9-5f1d2e7b9a46";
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
    public void theNearestBeaconBecomesTheCurrentContent() throws Exception {
        com.zalrira.pharo.android.Preferences.setTutorialShown(true); // a visitor who has seen the tutorial
        Activity main = Journey.toMain();
        ItCBaseApplication app = ItCBaseApplication.getInstance();
        assertNotNull("the main screen starts beacon monitoring", app.getBeaconMonitor());
        // The system's part: AltBeacon's scanning service connects (Robolectric runs none), and
        // the library hands the ranged beacons of the region to the app's range notifier.
        BeaconMagicManager manager = (BeaconMagicManager) BeaconMagicManager.getManager(app);
        manager.onBeaconServiceConnect();

        Beacon hall = new Beacon.Builder().setId1(UUID).setId2("1").setId3("1")
                .setRssi(-60).setTxPower(-59).build();
        manager.didRangeBeaconsInRegion(Collections.singletonList(hall),
                new Region("venue", Identifier.parse(UUID), null, null));
        StartApp.idle();
        assertNotNull(app.getNearestBeacon().getValue());
        assertEquals("hall", app.getNearestBeacon().getValue().getIdentifierName());
        assertEquals("in the app, no notification", 0, newContentNotices(app).size());

        // The visitor leaves the app (the main screen stops) and walks on to the gallery; ranging
        // goes on in the background.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(main);
        system.callActivityOnStop(main);
        assertFalse(ItCBaseApplication.isInForeground());
        Beacon gallery = new Beacon.Builder().setId1(UUID).setId2("2").setId3("2")
                .setRssi(-45).setTxPower(-59).build();
        manager.didRangeBeaconsInRegion(Collections.singletonList(gallery),
                new Region("venue", Identifier.parse(UUID), null, null));
        StartApp.idle();
        assertEquals("fresco", app.getNearestBeacon().getValue().getIdentifierName());
        assertEquals(1, newContentNotices(app).size());
        Notification shown = newContentNotices(app).get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("b-fresco", tap.getStringExtra(BeaconDetailActivity.BEACON_CONTENT_IDENTIFIER_EXTRA));
    }

    /** The shown notifications that announce new contents nearby. */
    static List<Notification> newContentNotices(Context app) {
        String text = LocalizationHelper.getLocalizedString(R.string.beacon_new_contents_near_you);
        List<Notification> found = new ArrayList<>();
        for (Notification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            System.out.println("DBG notice " + shown.extras.getCharSequence(Notification.EXTRA_TEXT) + " in foreground " + ItCBaseApplication.isInForeground());
            if (text.contentEquals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))) found.add(shown);
        }
        return found;
    }
}
