/*
 * Walks the main screen of a synced venue. It checks that three tab buttons are visible, that Home
 * is the current fragment and that the route banner is gone. It then clicks through all five tabs,
 * saving a native-graphics screenshot of each under target/screens. Finally it returns to Home and
 * sends an ACTION_SEARCH intent with a query, expecting the contents tab host to become the
 * current fragment.
 */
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubserver.PharoStubServer;

/** The main screen shows the venue's tabs with Home first and no route banner while no route is active (each tab's
 * screen saved in target/screens), and a search intent opens the contents. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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
        // The system's part: the downloader's own service, which the main screen binds, and free
        // storage, where the tabs' pictures are downloaded.
        Journey.hostDownloader();
        Journey.hostFreeStorage();
        MainActivity main = (MainActivity) Journey.toMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_home).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_contents).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_maps).getVisibility());
        assertTrue(NavigationManager.getInstance().getCurrentFragment(main) instanceof HomeFragment);
        assertEquals(View.GONE, main.findViewById(R.id.routeActiveBottomView).getVisibility());
        // The file name comes from getResourceEntryName, so the tab_home button is saved as
        // tab_home.png.
        int[] tabs = {R.id.tab_home, R.id.tab_exploration, R.id.tab_contents, R.id.tab_maps, R.id.tab_events};
        for (int tab : tabs) {
            main.findViewById(tab).performClick();
            // Lets the fragment switch started by the click settle before the window is drawn into
            // the file.
            StartApp.waitForNext(main, 2);
            StartApp.screenshot(main, new File("target/screens/" + main.getResources().getResourceEntryName(tab) + ".png"));
        }
        // Returning to Home first means that if the contents fragment appears afterwards, only the
        // search intent can have caused it.
        main.findViewById(R.id.tab_home).performClick();
        StartApp.idle();

        Intent search = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "lanterna");
        // Following an intent aimed at MainActivity yields the activity that handled it. It is
        // cast so NavigationManager can report its current fragment.
        MainActivity searched = (MainActivity) Journey.follow(search);
        assertTrue(NavigationManager.getInstance().getCurrentFragment(searched) instanceof ContentsTabHostFragment);
    }
}
