package com.zalrira.pharo.android.app.contents.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.core.navigation.NavigationManager;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/** J12: the Contents tab lists the venue's contents from the synced database; typing a name finds them. */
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

    @Test
    public void listsTheVenueContentsAndFindsThemByName() throws Exception {
        // The system's part: the downloader's own service, which the main screen binds.
        Journey.hostDownloader();
        MainActivity main = (MainActivity) Journey.toMain();
        main.findViewById(R.id.tab_contents).performClick();
        StartApp.waitForNext(main, 3);
        ContentsTabHostFragment host = (ContentsTabHostFragment) NavigationManager.getInstance().getCurrentFragment(main);
        RecyclerView list = Journey.find(host.getChildFragmentManager().getFragments().get(0).getView(), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());

        EditText query = Journey.findAll(host.getView(), EditText.class).get(0);
        query.setText("notte");
        StartApp.waitForNext(main, 2);
        ContentsGalleryLayout results = host.getView().findViewById(R.id.content_list_fragment_gallery_layout);
        assertEquals(1, results.getRecyclerView().getAdapter().getItemCount());
    }
}
