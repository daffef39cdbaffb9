/*
 * Runs the contents tab host inside the main screen of a synced venue as one sequence of dependent
 * steps. The like made on the Contents page is what the Favourites page must show, and the unlike
 * there must empty it. list reaches a page's RecyclerView through the host's child fragments by
 * index, 0 for Contents and 1 for Favourites. title reads a row's title text. Most clicks are
 * followed by waitForNext and a layout, so rows are bound before they are counted or read.
 */
package com.zalrira.pharo.android.app.contents.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.like.LikeButton;
import com.pelvaren.core.navigation.NavigationManager;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/**
 * The Contents tab lists the venue's contents from the synced database; a liked row shows in
 * the Favourites tab and leaves it when unliked there; a row opens its content; typing a name finds
 * contents.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentsTabHostFragmentTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Assumes the host's child fragments are ordered like its tabs. The gallery is found by id
     * inside the chosen fragment's view.
     */
    static RecyclerView list(ContentsTabHostFragment host, int page) {
        return ((ContentsGalleryLayout) host.getChildFragmentManager().getFragments().get(page).getView()
                .findViewById(R.id.content_list_fragment_gallery_layout)).getRecyclerView();
    }

    static String title(View row) {
        return ((TextView) row.findViewById(R.id.item_content_title)).getText().toString();
    }

    @Test
    public void listsLikesOpensAndFindsTheVenueContents() throws Exception {
        MainActivity main = (MainActivity) Journey.toMain();
        main.findViewById(R.id.tab_contents).performClick();
        StartApp.waitForNext(main, 3);
        Journey.layout(main);
        ContentsTabHostFragment host = (ContentsTabHostFragment) NavigationManager.getInstance().getCurrentFragment(main);
        RecyclerView contents = list(host, 0);
        // getChildCount counts rows laid out on screen, here four.
        assertEquals(4, contents.getChildCount());

        // like the first row: the Favourites tab shows it
        View row = contents.getChildAt(0);
        String liked = title(row);
        row.findViewById(R.id.like_button).performClick();
        StartApp.waitForNext(main, 2);
        TabLayout tabs = host.getView().findViewById(R.id.content_list_fragment_tablayout);
        // Clicking the tab's view switches the page as a tap would.
        tabs.getTabAt(1).view.performClick();
        StartApp.waitForNext(main, 2);
        Journey.layout(main);
        RecyclerView favourites = list(host, 1);
        // Exactly one favourite, and its title is that of the row liked on the Contents page.
        assertEquals(1, favourites.getChildCount());
        assertEquals(liked, title(favourites.getChildAt(0)));

        // unlike it there: it leaves the Favourites tab and the database
        LikeButton star = favourites.getChildAt(0).findViewById(R.id.like_button);
        star.performClick();
        StartApp.waitForNext(main, 2);
        Journey.layout(main);
        // After the unlike, the Favourites adapter holds no items.
        assertEquals(0, favourites.getAdapter().getItemCount());
        // The database query with these arguments must come back empty for the current
        // installation.
        assertTrue(DbQueries.getFilteredContents(Preferences.getInstallationId(), -2, true, false).isEmpty());

        // a row of the Contents tab opens its content
        tabs.getTabAt(0).view.performClick();
        StartApp.waitForNext(main, 2);
        Journey.layout(main);
        // The second row is opened, and the detail's title is later compared with that same row's
        // title.
        contents.getChildAt(1).performClick();
        StartApp.waitForNext(main, 5);
        Intent next = StartApp.nextStarted(main);
        // A null intent means the row's click started nothing, which the failure message states.
        assertNotNull("the row opens nothing", next);
        Activity detail = Journey.follow(next);
        assertEquals(ContentDetailActivity.class, detail.getClass());
        assertEquals(title(contents.getChildAt(1)),
                ((TextView) detail.findViewById(R.id.titledescriptionlayout_title)).getText().toString());
        // Closing the detail leaves the host in front, so its search field can be used next.
        detail.finish();
        StartApp.idle();

        // The first EditText in the host serves as the search field. Setting its text alone is
        // enough to change the results checked below.
        EditText query = Journey.findAll(host.getView(), EditText.class).get(0);
        query.setText("notte");
        StartApp.waitForNext(main, 2);
        ContentsGalleryLayout results = host.getView().findViewById(R.id.content_list_fragment_gallery_layout);
        // The results are read from the first gallery found by id in the host's view. notte
        // matches one content and zanzara none.
        assertEquals(1, results.getRecyclerView().getAdapter().getItemCount());
        query.setText("zanzara");
        StartApp.waitForNext(main, 2);
        assertEquals(0, results.getRecyclerView().getAdapter().getItemCount());
    }
}
