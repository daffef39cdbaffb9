package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/** J21: the beacon notification's screen; a beacon with one content goes on to that content's page. */
@RunWith(RobolectricTestRunner.class)
public class BeaconDetailTest {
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
        Activity detail = Journey.follow(tapped);
        assertEquals(ContentDetailActivity.class, detail.getClass());
        Journey.layout(detail);
        assertEquals("Affresco dei lampionai",
                ((TextView) detail.findViewById(R.id.titledescriptionlayout_title)).getText().toString());
    }
}
