package com.zalrira.pharo.android.app.map.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** J13: the Maps tab: the venue's maps in the chooser, the town map with its routes list. */
@RunWith(RobolectricTestRunner.class)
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
        Preferences.setTutorialShown(true);
        Activity main = Journey.toMain();
        Journey.layout(main);
        main.findViewById(R.id.tab_maps).performClick();
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        return main;
    }

    @Test
    public void theMapChooserShowsTheTownMapWithItsRoutes() throws Exception {
        Activity main = openMapsTab();
        TextView title = main.findViewById(R.id.mapscontrollerlayout_title);
        assertEquals("Piano terra", title.getText().toString());

        main.findViewById(R.id.mapscontrollerlayout_next_button).performClick();
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        assertEquals("Valdoro", title.getText().toString());
        RecyclerView routes = main.findViewById(R.id.recyclerRoute);
        assertEquals(1, routes.getAdapter().getItemCount());
    }
}
