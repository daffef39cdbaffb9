package com.zalrira.pharo.android.app.map.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.route.DetailRouteActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/** J13: the Maps tab: the venue's maps in the chooser, the town map with its routes, a route's detail. */
@RunWith(RobolectricTestRunner.class)
public class MapsTabTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println("[v]" + ind + v.getClass().getSimpleName() + " " + id + t + (v.hasOnClickListeners() ? " CLICK" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    /** A visitor who has seen the tutorial opens the Maps tab of the main screen. */
    public static Activity openMapsTab() throws Exception {
        Preferences.setTutorialShown(true);
        Activity main = Journey.toMain();
        Journey.layout(main);
        main.findViewById(R.id.tab_maps).performClick();
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        return main;
    }

    @Test
    public void theTownMapListsTheRoutesAndOpensOne() throws Exception {
        Activity main = openMapsTab();
        dump(main.getWindow().getDecorView(), "");
        TextView title = main.findViewById(R.id.mapscontrollerlayout_title);
        assertEquals("Piano terra", title.getText().toString());

        main.findViewById(R.id.mapscontrollerlayout_next_button).performClick();
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        dump(main.getWindow().getDecorView(), "");
        assertEquals("Valdoro", title.getText().toString());
        RecyclerView routes = main.findViewById(R.id.recyclerRoute);
        assertEquals(1, routes.getAdapter().getItemCount());

        Journey.firstClickable(routes).performClick();
        StartApp.idle();
        Intent next = StartApp.nextStarted(main);
        System.out.println("[maps] next " + next);
        Activity detail = Journey.follow(next);
        assertEquals(DetailRouteActivity.class, detail.getClass());
        dump(detail.getWindow().getDecorView(), "");
    }
}
