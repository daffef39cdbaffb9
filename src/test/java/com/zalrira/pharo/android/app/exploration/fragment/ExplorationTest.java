/*
 * Moves the main screen straight to the exploration screen through NavigationManager rather than a
 * tab click. It checks the tree: four rows, the first titled Scienza. Clicking that row's view-all
 * button starts DetailExplorationActivity, which StartApp.open creates from the captured intent. A
 * click on its first content item must start ContentDetailActivity, checked by intent only.
 */
package com.zalrira.pharo.android.app.exploration.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.core.navigation.NavigationManager;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.contentexploration.DetailExplorationActivity;
import com.zalrira.pharo.android.widget.ContentItemLayout;
import com.zalrira.pharo.android.widget.ExplorationContentsGalleryView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import navigation.Screen;
import stubserver.PharoStubServer;

/** The Explore tab lists the venue's categories; "see all" opens a category's collections; a content opens. */
@RunWith(RobolectricTestRunner.class)
public class ExplorationTest {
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
    public void fromTheExplorationTreeToACollectionAndItsContent() throws Exception {
        Activity main = Journey.toMain();
        NavigationManager.getInstance().navigateTo((FragmentActivity) main, Screen.MAIN_EXPLORATION);
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        RecyclerView tree = main.findViewById(R.id.exploration_fragment_recycler);
        assertEquals(4, tree.getAdapter().getItemCount()); // three categories and the content types
        TextView group = tree.getChildAt(0).findViewById(R.id.explorationgroup_title);
        assertEquals("Scienza", group.getText().toString());

        // a refresh binds each collection's gallery again
        RecyclerView galleries = (RecyclerView) Journey.find(main.getWindow().getDecorView(), ExplorationContentsGalleryView.class).getParent();
        galleries.getAdapter().notifyDataSetChanged();
        Journey.layout(main);

        tree.getChildAt(0).findViewById(R.id.explorationgroup_viewall_button).performClick();
        // The intent is read with no wait after the click, so the view-all button has started the
        // activity by the time the click returns.
        Intent next = StartApp.nextStarted(main);
        assertEquals(DetailExplorationActivity.class.getName(), next.getComponent().getClassName());
        Activity collections = StartApp.open(next);
        Journey.layout(collections);
        // The collections screen shows the chosen category's title in its action bar.
        assertEquals("Scienza", ((AppCompatActivity) collections).getSupportActionBar().getTitle());
        ContentItemLayout content = Journey.find(collections.getWindow().getDecorView(), ContentItemLayout.class);
        // contains, not equals: the first content item's title only needs Lanterna somewhere in
        // it.
        assertTrue(((TextView) content.findViewById(R.id.item_content_title)).getText().toString().contains("Lanterna"));

        content.performClick();
        StartApp.waitForNext(collections, 5);
        // The content click is given time to start the detail, which is then checked by its intent
        // alone.
        assertEquals(ContentDetailActivity.class.getName(), StartApp.nextStarted(collections).getComponent().getClassName());
    }
}
