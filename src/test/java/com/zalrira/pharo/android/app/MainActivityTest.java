package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;

import com.pelvaren.core.navigation.NavigationManager;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.contents.fragment.ContentsTabHostFragment;
import com.zalrira.pharo.android.app.home.fragment.HomeFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.PharoStubServer;

/** J9: the main screen shows the venue's tabs with Home first and no route banner while no route is active, and a search intent opens the contents. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void showsTheVenueTabsWithHomeFirstAndOpensContentsOnSearch() throws Exception {
        // The system's part: the downloader's own service, which the main screen binds.
        Journey.hostDownloader();
        MainActivity main = (MainActivity) Journey.toMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_home).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_contents).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_maps).getVisibility());
        assertTrue(NavigationManager.getInstance().getCurrentFragment(main) instanceof HomeFragment);
        assertEquals(View.GONE, main.findViewById(R.id.routeActiveBottomView).getVisibility());

        Intent search = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "lanterna");
        MainActivity searched = (MainActivity) Journey.follow(search);
        assertTrue(NavigationManager.getInstance().getCurrentFragment(searched) instanceof ContentsTabHostFragment);
    }
}
