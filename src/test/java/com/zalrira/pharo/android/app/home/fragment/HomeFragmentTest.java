/*
 * Drives the main screen against a stubbed venue server and checks what its Home tab renders. It
 * checks the place subtitle, the presentation's title and text, two content galleries with their
 * item counts, the downloaded pictures and a contact address. It then checks that the venue-list
 * button starts OrganizationActivity. The server is started once for the class and stopped after
 * every test has run, so all tests share it. The downloader service and free storage are hosted
 * before the main screen opens.
 */
package com.zalrira.pharo.android.app.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvaren.core.navigation.NavigationManager;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.MainActivity;
import com.zalrira.pharo.android.app.organization.OrganizationActivity;
import com.zalrira.pharo.android.widget.ContactsLayout;
import com.zalrira.pharo.android.widget.ContentImageView;
import com.zalrira.pharo.android.widget.ContentsGalleryLayout;
import com.zalrira.pharo.android.widget.TitleDescriptionLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.PharoStubServer;

/**
 * The Home tab shows the venue's presentation, its highlights gallery, contacts, supporters and
 * place, and its venue-list button leads back to the venues.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Shared by every test in the class; set by serve and stopped by stop.
     */
    static PharoStubServer server;

    /**
     * Runs once before any test, so the screens load their venue data from this server.
     */
    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    /**
     * Runs once after every test in the class has finished.
     */
    @AfterClass
    public static void stop() {
        server.stop();
    }

    /**
     * Returns the text of the TextView with the given id under view; a view of another type fails
     * the test with a ClassCastException.
     */
    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVenueHomeAndOpensTheVenueList() throws Exception {
        // The system's part: the downloader's own service, which the main screen binds, and free
        // storage, where the pictures are downloaded.
        Journey.hostDownloader();
        Journey.hostFreeStorage();
        MainActivity main = (MainActivity) Journey.toMain();
        // Laying out makes isShown meaningful and lets the galleries' RecyclerViews bind their
        // children, which the child counts below rely on.
        Journey.layout(main);
        // The Home tab must be the navigation manager's current fragment as soon as the main
        // screen opens, with no tab click.
        assertTrue(NavigationManager.getInstance().getCurrentFragment(main) instanceof HomeFragment);
        TextView place = main.findViewById(R.id.maplayout_subtitle);
        // The subtitle is the venue's latitude and longitude, joined by a comma and a space.
        assertEquals("44.1002, 9.8203", place.getText().toString());
        assertTrue(place.isShown());

        View sheet = main.findViewById(R.id.home_bottomsheet_inner_container);
        TitleDescriptionLayout presentation = sheet.findViewById(R.id.home_bottomsheet_presentation_layout);
        assertEquals("Benvenuti al Museo della Lanterna", text(presentation, R.id.titledescriptionlayout_title));
        assertTrue(text(presentation, R.id.titledescriptionlayout_description).startsWith("Tre secoli di luci"));
        // The indices below assume findAll returns the highlights gallery first and the supporters
        // gallery second.
        List<ContentsGalleryLayout> galleries = Journey.findAll(sheet, ContentsGalleryLayout.class);
        assertEquals(2, galleries.size()); // highlights, supporters
        assertEquals("Da non perdere", text(galleries.get(0), R.id.titledescriptionlayout_title));
        // Two highlight rows are bound in the first gallery and one supporter row in the second.
        assertEquals(2, galleries.get(0).getRecyclerView().getChildCount());
        assertEquals(1, galleries.get(1).getRecyclerView().getChildCount());
        assertEquals("Cantiere Navale di Valdoro", text(galleries.get(1).getRecyclerView().getChildAt(0), R.id.item_content_title));
        // the pictures: the presentation's (downloaded once the main screen has come in) and the highlights'
        ImageView presentationPicture = main.findViewById(R.id.home_fragment_background_imageview);
        // Polls at most four times, calling waitForNext with 3 each round, until the background
        // picture has a drawable; if none arrives, the next assertion fails.
        for (int i = 0; i < 4 && presentationPicture.getDrawable() == null; i++) StartApp.waitForNext(main, 3);
        // Requiring a BitmapDrawable, not just any drawable, shows that a downloaded image was
        // decoded and set.
        assertTrue(presentationPicture.getDrawable() instanceof BitmapDrawable);
        ContentImageView highlight = galleries.get(0).getRecyclerView().getChildAt(0).findViewById(R.id.item_content_image);
        assertTrue(highlight.getImageView().getDrawable() instanceof BitmapDrawable);
        ContactsLayout contacts = Journey.find(sheet, ContactsLayout.class);
        // Passes if any TextView inside the contacts layout shows the served address;
        // contentEquals compares the CharSequence directly without calling toString.
        assertTrue(Journey.findAll(contacts, TextView.class).stream().anyMatch(t -> "info@valdoro.test".contentEquals(t.getText())));

        // The click queues an activity start; nextStarted returns its intent and follow creates
        // that activity, which must be OrganizationActivity.
        main.findViewById(R.id.home_fragment_installation_list_button).performClick();
        StartApp.waitForNext(main, 5);
        Activity next = Journey.follow(StartApp.nextStarted(main));
        assertEquals(OrganizationActivity.class, next.getClass());
    }
}
