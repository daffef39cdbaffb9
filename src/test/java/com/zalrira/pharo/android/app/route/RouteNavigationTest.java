/*
 * Follows a visitor from the town map's route list into DetailRouteActivity, starts guided
 * navigation, feeds it location fixes and stops it. Fixes arrive the way the fused provider would
 * send them. deliver finds the PendingIntent the app registered for LocationUpdateService, sends
 * it a LocationResult, collects the service start that results, and runs it on one long-lived
 * service controller. After each fix, the screen's current, next and previous step descriptions
 * and the shared navigation state's current point of interest are checked. The steps are taken in
 * getOrder order.
 */
package com.zalrira.pharo.android.app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.map.fragment.MapsTabTest;
import com.zalrira.pharo.android.base.model.db.LocalizedPoint;
import com.zalrira.pharo.android.service.location.LocationProvider;
import com.zalrira.pharo.android.service.location.LocationUpdateService;
import com.zalrira.pharo.android.service.location.MyLocationManager;
import com.zalrira.pharo.android.service.location.LocationUpdatesBroadcastReceiver;
import com.google.android.gms.location.LocationResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;


import stubserver.PharoStubServer;

/**
 * A route's detail from the Maps tab; starting its guided navigation asks for the location,
 * and once allowed, the fixes the device delivers move the route's steps and the current point of
 * interest along.
 */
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
        // Reuses the Maps tab path, then moves on to the town map, whose route list is shown.
        Activity main = MapsTabTest.openMapsTab();
        main.findViewById(R.id.mapscontrollerlayout_next_button).performClick();
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        RecyclerView routes = main.findViewById(R.id.recyclerRoute);
        // findViewById on the RecyclerView returns the first routeDetail view it meets, so this
        // opens the first route.
        routes.findViewById(R.id.routeDetail).performClick();
        StartApp.idle();
        Activity detail = Journey.follow(StartApp.nextStarted(main));
        assertEquals(DetailRouteActivity.class, detail.getClass());

        // The action bar's title is the route's name as served by the stub.
        assertEquals("Il giro dei lampionai", String.valueOf(((androidx.appcompat.app.AppCompatActivity) detail).getSupportActionBar().getTitle()));

        // Starting the guided route first asks for the location, in the foreground and background.
        detail.findViewById(R.id.fab).performClick();
        StartApp.idle();
        // The shadow records the last permission request; a null here would mean navigation
        // started without asking.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.ACCESS_FINE_LOCATION));
        // Once the request is granted, the FAB's tag becomes STOP, the tag that marks navigation
        // as running.
        StartApp.grantAsked(detail);
        assertEquals("STOP", detail.findViewById(R.id.fab).getTag());

        // The device's part: the fused location provider hands its fixes to the PendingIntent
        // the app registered; the system starts the app's service with them. The fixes are taken
        // at the steps' own positions, as the app reads them from the venue's data.
        List<LocalizedPoint> steps = new ArrayList<>(((DetailRouteActivity) detail).getRoute().getBeacons());
        steps.sort((a, b) -> a.getOrder() - b.getOrder());
        // Each fix sits exactly at its step's position, so that step is the closest point when the
        // fix arrives.
        Location first = at(steps.get(0));
        Location second = at(steps.get(1));
        String firstName = steps.get(0).getUserId();
        String secondName = steps.get(1).getUserId();

        // The first fix shows the navigation image, names the first step as current and the second
        // as next, and makes the first step the current point of interest.
        deliver(first);
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.navigationImage).getVisibility());
        assertTrue(String.valueOf(detail.findViewById(R.id.current).getContentDescription()).endsWith(" " + firstName));
        assertTrue(String.valueOf(detail.findViewById(R.id.next).getContentDescription()).endsWith(" " + secondName));
        assertEquals(firstName, currentPoi(detail));

        // 100 m short of the second step: no point of interest within 50 m, the next step stays.
        Location near = new Location("fused");
        // 0.0009 degrees of latitude is about 0.0009 × 111 km ≈ 100 m, so this fix lies south of
        // the second step and beyond reach of it.
        near.setLatitude(second.getLatitude() - 0.0009);
        near.setLongitude(second.getLongitude());
        deliver(near);
        assertNull(currentPoi(detail));
        assertTrue(String.valueOf(detail.findViewById(R.id.next).getContentDescription()).endsWith(" " + secondName));

        // Arriving at the second step makes it current and moves the first one to previous.
        deliver(second);
        assertTrue(String.valueOf(detail.findViewById(R.id.current).getContentDescription()).endsWith(" " + secondName));
        assertTrue(String.valueOf(detail.findViewById(R.id.prev).getContentDescription()).endsWith(" " + firstName));
        assertEquals(secondName, currentPoi(detail));

        // A second tap on the FAB stops navigation and turns its tag back to START.
        detail.findViewById(R.id.fab).performClick();
        StartApp.idle();
        assertEquals("START", detail.findViewById(R.id.fab).getTag());
    }

    /**
     * Created on the first delivery and reused after that, so the service keeps its state from one
     * fix to the next; because it is static, it also outlives a single test.
     */
    static ServiceController<LocationUpdateService> navigator;

    /**
     * Builds a fused-provider fix that carries only the step's latitude and longitude, with no
     * accuracy or time; the getArea result is discarded.
     */
    static Location at(LocalizedPoint step) {
        step.getArea();
        Location fix = new Location("fused");
        fix.setLatitude(step.getPosition().getLatitude());
        fix.setLongitude(step.getPosition().getLongitude());
        return fix;
    }

    static void deliver(Location fix) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Rebuilds the intent the app registered, with the same component, action and request code
        // 42; FLAG_NO_CREATE returns the existing PendingIntent, or null if none matches, so
        // nothing new is registered here.
        Intent registered = new Intent(app, LocationUpdateService.class)
                .setAction(LocationUpdatesBroadcastReceiver.ACTION_PROCESS_UPDATES);
        PendingIntent updates = PendingIntent.getForegroundService(app, 42, registered,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull("the app registered no location updates", updates);
        // The fill-in intent's extra is merged into the registered one when it is sent, under the
        // key from which the location library reads a LocationResult.
        updates.send(app, 0, new Intent().putExtra("com.google.android.gms.location.EXTRA_LOCATION_RESULT",
                LocationResult.create(Collections.singletonList(fix))));
        // Drains the queue of started services until a start for LocationUpdateService turns up,
        // skipping any other service started meanwhile; null means the queue ran out.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && (started.getComponent() == null || !LocationUpdateService.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the system started no navigation service", started);
        // create runs only once; each later fix sends a fresh start command to the same service.
        if (navigator == null) navigator = Robolectric.buildService(LocationUpdateService.class, started).create();
        // Every fix uses flags 0 and start id 1, so the service sees the same start id each time.
        navigator.withIntent(started).startCommand(0, 1);
        StartApp.idle();
    }

    /** The point of interest within 50 m, as the navigation state the screen and service follow. */
    static String currentPoi(Activity screen) {
        // getValue is read at once, with no waiting, so the idle at the end of deliver must have
        // let the service publish its navigation data.
        LocationProvider poi = MyLocationManager.Companion.getOrCreate(screen).getNavigationData().getValue().getCurrentPOI();
        // Returns null when no point of interest is current, as between the two steps.
        return poi == null ? null : poi.getUserId();
    }
}
