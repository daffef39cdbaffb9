/*
 * Opens the Maps tab against the stubbed venue and steps through its map chooser. The first map is
 * an indoor map: its image is downloaded, and its private marker list is read by reflection. The
 * next map is the town map, whose single route starts DetailRouteActivity. Native graphics mode
 * lets the screenshot hold real pixels. openMapsTab is public and static so that other tests reach
 * the tab the same way.
 */
package com.zalrira.pharo.android.app.map.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.route.DetailRouteActivity;
import com.zalrira.pharo.android.widget.MapImageView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import stubserver.PharoStubServer;

/**
 * The Maps tab: the venue's maps in the chooser; the indoor map downloads its image and shows its
 * beacons' markers; the town map lists its routes, and a route opens its detail. (The town map itself
 * is a Google Map, whose callbacks need Play services, which Robolectric has not.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapsTabTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** A visitor who has seen the tutorial opens the Maps tab of the main screen. */
    public static Activity openMapsTab() throws Exception {
        // Set before toMain, so the main screen opens with the tutorial already marked as seen.
        Preferences.setTutorialShown(true);
        Activity main = Journey.toMain();
        // Layout runs twice: first so the tab bar can take the click, then so the Maps fragment
        // that replaced Home is measured.
        Journey.layout(main);
        main.findViewById(R.id.tab_maps).performClick();
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        return main;
    }

    @Test
    public void theIndoorMapShowsItsBeaconsAndTheTownMapItsRoutes() throws Exception {
        // the host's part: a device with free storage, where the indoor map's image is downloaded
        Journey.hostFreeStorage();
        Activity main = openMapsTab();
        TextView title = main.findViewById(R.id.mapscontrollerlayout_title);
        assertEquals("Piano terra", title.getText().toString());
        MapImageView indoor = main.findViewById(R.id.maps_fragment_mapview);
        StartApp.waitForNext(main, 10); // the image downloads, then the view loads the beacons of the map
        Journey.layout(main);
        assertTrue(indoor.isImageReady() && indoor.isShown());
        // markers is a private field of MapImageView, read by name; renaming it breaks this test
        // at run time, not at compile time.
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(indoor, "markers")).size()); // the hall's and the gallery's beacons
        // screenshot writes into target/screens, so the folder is created first; mkdirs does
        // nothing if it already exists.
        new File("target/screens").mkdirs();
        StartApp.screenshot(main, new File("target/screens/maps-indoor.png"));

        // The next button moves the chooser to the following map; the same title view is reused,
        // so the reference taken above shows the new name.
        main.findViewById(R.id.mapscontrollerlayout_next_button).performClick();
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        assertEquals("Valdoro", title.getText().toString());
        RecyclerView routes = main.findViewById(R.id.recyclerRoute);
        // Counts the adapter's items rather than laid-out children, so the check doesn't depend on
        // how many rows fit on screen.
        assertEquals(1, routes.getAdapter().getItemCount());
        Journey.firstClickable(routes).performClick();
        StartApp.waitForNext(main, 5);
        // Only the class name in the started intent's component is compared; the detail activity
        // is never created.
        assertEquals(DetailRouteActivity.class.getName(), StartApp.nextStarted(main).getComponent().getClassName());
    }
}
