/*
 * Drives the app's beacon flow by calling the AltBeacon callbacks by hand, since no scanning
 * service runs. A ranged beacon becomes the application's nearest beacon, looked up by its second
 * and third identifiers. While a screen is in the foreground, this raises no "new contents"
 * notification. Liking a content on its page lets an entry into that content's beacon region post
 * a "favourite near you" notification, whose tap intent names the region. Once both screens are
 * paused and stopped, ranging another beacon updates the nearest one and posts exactly one "new
 * contents" notification.
 */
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
import com.zalrira.pharo.android.app.ProxyActivity;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.distance.CurveFittedDistanceCalculator;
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
 * The venue's beacons are ranged from the main screen; the nearest one becomes the current
 * content. Entering the region of a favourite's beacon, and, away from the app, a newly nearest
 * beacon are announced by notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconRangingTest {
    /**
     * Proximity UUID shared by every beacon and region built here; beacons differ only in their
     * second and third identifiers.
     */
    static final String UUID = "3c6e2a51-8d4f-4b7e-a0c9-5f1d2e7b9a46";
    /**
     * Shared by the whole class: started once in serve and stopped once in stop.
     */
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
        // the library, with its distance model, hands the ranged beacons of the region to the
        // app's range notifier.
        BeaconMagicManager manager = (BeaconMagicManager) BeaconMagicManager.getManager(app);
        // Calling the service-connected callback by hand sets the manager up as if AltBeacon had
        // bound its scanning service; the ranging calls below rely on this.
        manager.onBeaconServiceConnect();
        // A static setting: without a distance model, Beacon cannot turn rssi and txPower into a
        // distance. The coefficients are passed through as given.
        Beacon.setDistanceCalculator(new CurveFittedDistanceCalculator(0.42093, 6.9476, 0.54992));

        Beacon hall = new Beacon.Builder().setId1(UUID).setId2("1").setId3("1")
                .setRssi(-60).setTxPower(-59).build();
        manager.didRangeBeaconsInRegion(Collections.singletonList(hall),
                new Region("venue", Identifier.parse(UUID), null, null));
        // Idling lets the ranging result reach the nearest-beacon value and the notification code
        // before the asserts read them.
        StartApp.idle();
        assertNotNull(app.getNearestBeacon().getValue());
        assertEquals("hall", app.getNearestBeacon().getValue().getIdentifierName());
        // Zero, because the main screen is still in the foreground.
        assertEquals("in the app, no notification", 0, notices(app, R.string.beacon_new_contents_near_you).size());

        // A favourite: on the fresco's page the visitor likes it, so its beacon's region is
        // monitored; AltBeacon's monitoring (the system's part) reports entering that region.
        ProxyActivity.startContentDetail(main, "c-fresco");
        Activity page = Journey.follow(StartApp.nextStarted(main));
        Journey.layout(page);
        page.findViewById(R.id.like_button).performClick();
        StartApp.idle();
        // This region's identifiers 2 and 2 equal those of the beacon ranged later; its unique id
        // b-fresco is what the notification's tap intent must carry.
        app.didEnterRegion(new Region("b-fresco", Identifier.parse(UUID), Identifier.fromInt(2), Identifier.fromInt(2)));
        List<Notification> favourite = notices(app, R.string.beacon_favorite_content_near_you);
        assertEquals(1, favourite.size());
        assertEquals("b-fresco", shadowOf(favourite.get(0).contentIntent).getSavedIntent()
                .getStringExtra(BeaconDetailActivity.BEACON_CONTENT_IDENTIFIER_EXTRA));

        // The visitor leaves the app (its screens stop) and walks on to the gallery; ranging
        // goes on in the background.
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pausing and stopping both screens, page first and then main, is what makes
        // isInForeground return false, the condition for the background notification.
        for (Activity screen : new Activity[] {page, main}) {
            system.callActivityOnPause(screen);
            system.callActivityOnStop(screen);
        }
        assertFalse(ItCBaseApplication.isInForeground());
        // Stronger rssi than the hall beacon at the same txPower. Its identifiers 2 and 2 resolve
        // to the content named fresco, as asserted below.
        Beacon gallery = new Beacon.Builder().setId1(UUID).setId2("2").setId3("2")
                .setRssi(-45).setTxPower(-59).build();
        manager.didRangeBeaconsInRegion(Collections.singletonList(gallery),
                new Region("venue", Identifier.parse(UUID), null, null));
        StartApp.idle();
        assertEquals("fresco", app.getNearestBeacon().getValue().getIdentifierName());
        // Exactly one: the earlier foreground ranging posted none, and this ranging posted a
        // single one.
        assertEquals(1, notices(app, R.string.beacon_new_contents_near_you).size());
        Notification shown = notices(app, R.string.beacon_new_contents_near_you).get(0);
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("b-fresco", tap.getStringExtra(BeaconDetailActivity.BEACON_CONTENT_IDENTIFIER_EXTRA));
    }

    /** The shown notifications whose text is the given label. */
    static List<Notification> notices(Context app, int label) {
        // Matches on the label as localized by the app, so the lookup follows the app's current
        // language.
        String text = LocalizationHelper.getLocalizedString(label);
        List<Notification> found = new ArrayList<>();
        for (Notification shown : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // String.valueOf turns a missing text into "null" instead of throwing, so
            // notifications with no text are skipped.
            if (text.contentEquals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)))) found.add(shown);
        }
        return found;
    }
}
