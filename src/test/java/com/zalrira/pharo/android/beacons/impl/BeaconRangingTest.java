package com.zalrira.pharo.android.beacons.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.PharoStubServer;

/** J24: the venue's beacons are ranged from the main screen; the nearest one becomes the current content. */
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
        Journey.toMain();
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
    }
}
