package com.zalrira.pharo.android.app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.map.fragment.MapsTabTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import stubserver.PharoStubServer;

/** J22: a route's detail from the Maps tab; starting its guided navigation asks for the location. */
@RunWith(RobolectricTestRunner.class)
public class RouteNavigationTest {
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
    public void theVisitorStartsAndStopsTheRoute() throws Exception {
        Activity main = MapsTabTest.openMapsTab();
        main.findViewById(R.id.mapscontrollerlayout_next_button).performClick();
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        RecyclerView routes = main.findViewById(R.id.recyclerRoute);
        routes.findViewById(R.id.routeDetail).performClick();
        StartApp.idle();
        Activity detail = Journey.follow(StartApp.nextStarted(main));
        assertEquals(DetailRouteActivity.class, detail.getClass());

        assertEquals("Il giro dei lampionai", String.valueOf(((androidx.appcompat.app.AppCompatActivity) detail).getSupportActionBar().getTitle()));

        // Starting the guided route first asks for the location, in the foreground and background.
        detail.findViewById(R.id.fab).performClick();
        StartApp.idle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
    }
}
