/*
 * Replaces Android's Geocoder with a shadow that returns one fixed address, opens the main screen,
 * and checks the text shown by its LocationTextView. The shadow records the latitude it was asked
 * for, so the test also checks that the venue's coordinates reached the geocoder. The shown text
 * is built from the address parts: thoroughfare "Via del Porto", sub-thoroughfare "3", postal code
 * "00000" and locality "Valdoro" give "Via del Porto, 3 - 00000 Valdoro".
 */
package com.zalrira.pharo.android.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import stubserver.PharoStubServer;

/** The venue's map tile on the home screen shows the address the device's geocoder gives. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AddressOnMapTest.DeviceGeocoder.class)
public class AddressOnMapTest {
    static PharoStubServer server;

    /** The host's part: the device's geocoder knows the venue's street. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so the test can read it after the view has called the shadow; it holds only the
         * latest latitude.
         */
        static double asked;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            asked = latitude;
            Address address = new Address(Locale.ITALY);
            address.setThoroughfare("Via del Porto");
            address.setSubThoroughfare("3");
            address.setPostalCode("00000");
            address.setLocality("Valdoro");
            // Returns a fresh mutable list, so a caller that changes the result does not hit an
            // immutable one.
            return new ArrayList<>(Collections.singletonList(address));
        }
    }

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void theVenueMapShowsItsAddress() throws Exception {
        com.zalrira.pharo.android.Preferences.setTutorialShown(true); // a visitor who has seen the tutorial
        Activity main = Journey.toMain();
        // Lets the main screen run for a few steps, so the view's geocoder lookup has finished
        // before the asserts.
        StartApp.waitForNext(main, 3);
        LocationTextView address = Journey.find(main.getWindow().getDecorView(), LocationTextView.class);
        assertEquals(44.1002, DeviceGeocoder.asked, 1e-6);
        assertEquals("Via del Porto, 3 - 00000 Valdoro", address.getText().toString());
    }
}
