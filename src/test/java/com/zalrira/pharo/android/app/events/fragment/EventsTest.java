/*
 * Opens the events tab of a synced venue and checks both views of its events. The agenda's adapter
 * must hold two items, and the Caldroid month calendar must have two dates with a background. It
 * then taps the first agenda event, expecting an intent for ContentDetailActivity without
 * following it. Finally it switches to Home to show that the tab can be left.
 */
package com.zalrira.pharo.android.app.events.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.pelvaren.core.navigation.NavigationManager;
import com.roomorama.caldroid.CaldroidFragment;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.Preferences;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.ContentDetailActivity;
import com.zalrira.pharo.android.app.home.fragment.HomeFragment;
import com.zalrira.pharo.android.widget.AgendaEventView;
import com.zalrira.pharo.android.widget.EventsRecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/**
 * The Events tab shows the venue's dated events as an agenda, marks their days on the month
 * calendar, opens an event's content, and the visitor can leave it for another tab.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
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
    public void theAgendaListsTheEventsTheCalendarMarksTheirDaysAndTheTabCanBeLeft() throws Exception {
        // The tutorial flag is stored before the main screen is built, so that screen starts with
        // it already set.
        Preferences.setTutorialShown(true);
        Activity main = Journey.toMain();
        Journey.layout(main);
        main.findViewById(R.id.tab_events).performClick();
        StartApp.waitForNext(main, 5);
        Journey.layout(main);
        EventsRecyclerView agenda = main.findViewById(R.id.events_recycler);
        assertEquals(2, agenda.getAdapter().getItemCount()); // the two evenings of "Notte al museo"
        assertEquals(View.VISIBLE, main.findViewById(R.id.events_calendar_container).getVisibility());
        EventsFragment events = (EventsFragment) NavigationManager.getInstance().getCurrentFragment((FragmentActivity) main);
        // The calendar is a child fragment of the events fragment, found by its container id.
        CaldroidFragment calendar = (CaldroidFragment) events.getChildFragmentManager().findFragmentById(R.id.events_calendar_content);
        // One entry per date with a background: two marked days, matching the two agenda items.
        assertEquals(2, calendar.getBackgroundForDateTimeMap().size());

        // find returns the first AgendaEventView in the agenda, so the first event is the one
        // opened.
        Journey.find(agenda, AgendaEventView.class).performClick();
        StartApp.waitForNext(main, 5);
        // Only the started intent's component is checked; the detail activity is never created.
        assertEquals(ContentDetailActivity.class.getName(), StartApp.nextStarted(main).getComponent().getClassName());

        main.findViewById(R.id.tab_home).performClick();
        StartApp.waitForNext(main, 5);
        assertTrue(NavigationManager.getInstance().getCurrentFragment((FragmentActivity) main) instanceof HomeFragment);
    }
}
