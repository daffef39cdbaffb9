/*
 * Runs the first-launch setup against a stub server that is started once for the class and stopped
 * after all of its tests. The first test goes from the launcher through OrganizationActivity,
 * SyncActivity and a language row to MainActivity. After each tap it checks the stored
 * installation id, the locale, the database row and the synced flag. The second test saves and
 * restores OrganizationActivity's state while a venue's detail sheet is open.
 */
package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.organization.OrganizationActivity;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.PharoStubServer;

/** From the launcher to the venue list, a venue, its language and its sync, to the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SetUpJourneyTest {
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
    public void fromTheLauncherToTheSyncedVenue() throws Exception {
        Activity venues = Journey.launch();
        assertEquals(OrganizationActivity.class, venues.getClass());
        // a refresh binds each section's venues again
        Journey.find(venues.getWindow().getDecorView(), RecyclerView.class).getAdapter().notifyDataSetChanged();
        // Laying the screen out after the refresh gives the RecyclerView row views, so tapFirstRow
        // has a row to click.
        Journey.layout(venues);

        Activity sync = Journey.tapFirstRow(venues);
        assertEquals(SyncActivity.class, sync.getClass());
        // The tapped venue's id is already stored when the sync screen opens; the database is
        // checked only after a language is picked.
        assertEquals("valdoro-lantern", Preferences.getInstallationId());
        StartApp.screenshot(sync, new File("target/screens/sync-languages.png"));

        Activity next = Journey.tapFirstRow(sync);
        assertNotNull(DbQueries.findInstallation("valdoro-lantern"));
        // Picking the first language row stores its locale, which is "it" here.
        assertEquals("it", Preferences.getLangLocale());

        assertEquals(MainActivity.class, Journey.tapFirstRow(next).getClass());
        // The synced flag is checked only once MainActivity has been reached.
        assertTrue(Preferences.isInstallationSynced("valdoro-lantern"));
    }

    /** A venue's details, open over the list, when the list is rebuilt from its saved state (a turn of the device). */
    @Test
    public void venueDetailsCloseWhenTheListIsRebuilt() throws Exception {
        FragmentActivity venues = (FragmentActivity) Journey.launch();
        Journey.layout(venues);
        // The click queues the fragment transaction for the sheet; idle runs it, so the lookup by
        // tag can find it.
        venues.findViewById(R.id.infoIcon).performClick();
        StartApp.idle();
        assertNotNull(venues.getSupportFragmentManager().findFragmentByTag("InstallationDetailBottomSheet"));

        Bundle state = new Bundle();
        // The saved bundle is filled the way the system fills it before a rotation. A new
        // controller then takes the activity through setup with that bundle.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(venues, state);
        ActivityController<OrganizationActivity> rebuilt = Robolectric.buildActivity(OrganizationActivity.class).setup(state);
        StartApp.idle();
        // The restored activity must not bring the sheet back from the saved fragment state.
        assertNull(rebuilt.get().getSupportFragmentManager().findFragmentByTag("InstallationDetailBottomSheet"));
        // Only the rebuilt controller is torn down here.
        rebuilt.pause().stop().destroy();
    }
}
