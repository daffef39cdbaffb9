package com.zalrira.pharo.android.app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.pelvaren.core.navigation.NavigationManager;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.app.organization.OrganizationActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/** J10: the Home tab shows the venue's place and its venue-list button leads back to the venues. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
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
    public void showsTheVenuePlaceAndOpensTheVenueList() throws Exception {
        // The system's part: the downloader's own service, which the main screen binds.
        Journey.hostDownloader();
        MainActivity main = (MainActivity) Journey.toMain();
        Journey.layout(main);
        assertTrue(NavigationManager.getInstance().getCurrentFragment(main) instanceof HomeFragment);
        TextView place = main.findViewById(R.id.maplayout_subtitle);
        assertEquals("44.1002, 9.8203", place.getText().toString());
        assertTrue(place.isShown());

        main.findViewById(R.id.home_fragment_installation_list_button).performClick();
        StartApp.waitForNext(main, 5);
        Activity next = Journey.follow(StartApp.nextStarted(main));
        assertEquals(OrganizationActivity.class, next.getClass());
    }
}
