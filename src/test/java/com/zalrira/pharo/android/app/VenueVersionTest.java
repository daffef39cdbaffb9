/*
 * Completes set-up once, closes the main screen and launches the app again, expecting the second
 * start to land directly on MainActivity. It then counts the feature and plan rows that DBFlow
 * holds after these runs.
 */
package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.base.model.db.StoredFeature;
import com.zalrira.pharo.android.base.model.db.StoredPlan;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/**
 * The sync asks the venue's version (installation/{id}/version) and stores its contract plan and
 * features (Plan, PlanFeature); the next start checks the version again and goes straight to the venue.
 */
@RunWith(RobolectricTestRunner.class)
public class VenueVersionTest {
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
    public void theSyncStoresThePlanAndTheNextStartChecksTheVersion() throws Exception {
        Activity main = Journey.toMain();
        assertEquals(MainActivity.class, main.getClass());
        main.finish();
        // Idling lets the finish take effect, so the relaunch starts from an app with no open
        // screen.
        StartApp.idle();
        Activity again = Journey.launch();
        assertEquals(MainActivity.class, again.getClass());
        // The stored rows number ten features and one plan.
        assertEquals(10, SQLite.select().from(StoredFeature.class).queryList().size());
        assertEquals(1, SQLite.select().from(StoredPlan.class).queryList().size());
    }
}
