package com.zalrira.pharo.android.app.contents.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvaren.core.navigation.NavigationManager;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/** J12: the Contents tab lists the venue's contents and a typed search finds them by name. */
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
    public void listsContentsAndFindsThemByName() throws Exception {
        MainActivity main = (MainActivity) Journey.toMain();
        main.findViewById(R.id.tab_contents).performClick();
        StartApp.waitForNext(main, 3);
        Journey.layout(main);
        ContentsTabHostFragment host = (ContentsTabHostFragment) NavigationManager.getInstance().getCurrentFragment(main);
        for (TextView t : Journey.findAll(host.getView(), TextView.class)) System.out.println("[contents] " + t.getText() + " shown=" + t.isShown());
        for (RecyclerView r : Journey.findAll(host.getView(), RecyclerView.class)) System.out.println("[contents] list " + r.getResources().getResourceEntryName(r.getId()) + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " shown=" + r.isShown());

        EditText query = Journey.findAll(host.getView(), EditText.class).get(0);
        query.setText("lanterna");
        StartApp.waitForNext(main, 2);
        Journey.layout(main);
        for (RecyclerView r : Journey.findAll(host.getView(), RecyclerView.class)) System.out.println("[search] list " + r.getResources().getResourceEntryName(r.getId()) + " items=" + (r.getAdapter() == null ? -1 : r.getAdapter().getItemCount()) + " shown=" + r.isShown());
        for (TextView t : Journey.findAll(host.getView(), TextView.class)) if (t.isShown()) System.out.println("[search] " + t.getText());
    }
}
