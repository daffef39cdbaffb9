/*
 * Checks the screen that the beacon notification opens, using the stub server's venue data. A
 * beacon with one content forwards straight to that content's page, while a beacon with several
 * stays and lists them. Each test first walks to the main screen with Journey.toMain and then
 * follows a hand-built intent carrying a beacon identifier, so the server is started once before
 * any test.
 */
package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/**
 * The beacon notification's screen; a beacon with one content goes on to that content's page,
 * a beacon with several shows them in a gallery of nearby contents.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconDetailTest {
    /**
     * Its data folder supplies the beacons and contents whose titles the assertions expect.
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
    public void beaconWithOneContentOpensItsPage() throws Exception {
        Activity main = Journey.toMain();
        // The intent the beacon notification carries (BeaconNotifier.buildBeaconDetailIntent).
        Intent tapped = new Intent(main, BeaconDetailActivity.class)
                .putExtra(BeaconDetailActivity.BEACON_CONTENT_IDENTIFIER_EXTRA, "b-fresco")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // follow keeps opening whatever each screen starts, so with one content the last screen
        // reached is the content page, not the beacon screen.
        Activity detail = Journey.follow(tapped);
        assertEquals(ContentDetailActivity.class, detail.getClass());
        Journey.layout(detail);
        // The title is read after layout so the page has bound its content.
        assertEquals("Affresco dei lampionai",
                ((TextView) detail.findViewById(R.id.titledescriptionlayout_title)).getText().toString());
    }

    @Test
    public void beaconWithSeveralContentsShowsThemToChooseFrom() throws Exception {
        Activity main = Journey.toMain();
        Intent tapped = new Intent(main, BeaconDetailActivity.class)
                .putExtra(BeaconDetailActivity.BEACON_CONTENT_IDENTIFIER_EXTRA, "b-hall")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Activity beacon = Journey.follow(tapped);
        assertEquals(BeaconDetailActivity.class, beacon.getClass());
        Journey.layout(beacon);
        ContentsGalleryLayout gallery = beacon.findViewById(R.id.beacon_detail_contents_gallery_layout);
        assertEquals(View.VISIBLE, gallery.getVisibility());
        // The beacon with several contents lists exactly two of them in the gallery's adapter.
        assertEquals(2, gallery.getRecyclerView().getAdapter().getItemCount());

        // The first tappable row is opened. Its position in the gallery is not pinned here, so the
        // title of either content is accepted below.
        Journey.firstClickable(gallery.getRecyclerView()).performClick();
        StartApp.waitForNext(beacon, 5);
        Activity detail = Journey.follow(StartApp.nextStarted(beacon));
        assertEquals(ContentDetailActivity.class, detail.getClass());
        Journey.layout(detail);
        String title = ((TextView) detail.findViewById(R.id.titledescriptionlayout_title)).getText().toString();
        assertTrue(title, title.equals("Sala d'ingresso") || title.equals("La Lanterna Verde del porto"));
    }
}
