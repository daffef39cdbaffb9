/*
 * Exercises the content page reached through ProxyActivity, using the stub server's data. It
 * checks the text and downloaded header picture, the like stored in the database, read-aloud
 * through the speech engine, the image gallery, sharing, exploration chips, nearby contents, links
 * and contacts, and how HtmlTextView handles nested tags. openContent drives every page test: it
 * walks to the main screen, starts the proxy for a content id, and follows it to a laid-out
 * ContentDetailActivity. One server, started before the tests, serves them all.
 */
package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;
import com.zalrira.pharo.android.widget.ContentImageView;
import com.zalrira.pharo.android.widget.HtmlTextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;

import stubserver.PharoStubServer;

/**
 * The content detail opened by the app's own notification action (ProxyActivity), its image
 * gallery and its read-aloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The content page's test runs first: in a later test of the same JVM run, the downloader saves the
// page's pictures but its finish no longer reaches the page (the downloader outlives the first app).
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ContentDetailTest {
    static PharoStubServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    /** From the main screen, the notification action opens the content through ProxyActivity. */
    static Activity openContent(String contentId) throws Exception {
        Activity main = Journey.toMain();
        ProxyActivity.startContentDetail(main, contentId);
        Intent proxy = StartApp.nextStarted(main);
        // The assertion pins that the action starts ProxyActivity and not the page. follow then
        // lets the proxy forward to the page.
        assertEquals(ProxyActivity.class.getName(), proxy.getComponent().getClassName());
        Activity detail = Journey.follow(proxy);
        assertEquals(ContentDetailActivity.class, detail.getClass());
        Journey.layout(detail);
        return detail;
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * One visitor's way through a content page (the app's start is taken once per JVM run): shown,
     * kept as favourite, read aloud, its images opened.
     */
    @Test
    public void contentPageShowsLikesReadsAloudAndOpensTheGallery() throws Exception {
        // the host's part: a device with free storage, where the page's pictures are downloaded
        Journey.hostFreeStorage();
        Activity detail = openContent("c-fresco");
        assertEquals("Affresco dei lampionai", text(detail, R.id.titledescriptionlayout_title));
        assertTrue(text(detail, R.id.content_activity_description).startsWith("Un dipinto murale"));
        ImageView header = detail.findViewById(R.id.content_activity_appbar_image);
        // Waits at most four rounds of three seconds for the header's picture, ending early once a
        // drawable is set.
        for (int i = 0; i < 4 && header.getDrawable() == null; i++) StartApp.waitForNext(detail, 3); // the picture downloads
        StartApp.screenshot(detail, new File("target/screens/content.png"));
        assertTrue("the header shows no picture", header.getDrawable() instanceof BitmapDrawable);
        // Before the tap the content's published flag is false, and after it the flag is true; the
        // like is read back through that flag.
        assertFalse(DbQueries.findContent("valdoro-lantern", "c-fresco").isPublished());
        View like = detail.findViewById(R.id.like_button);
        assertTrue("the like button is not offered", like.isShown());
        like.performClick();
        StartApp.idle();
        assertTrue(DbQueries.findContent("valdoro-lantern", "c-fresco").isPublished());
        // Uses the same arguments as the Favourites tab's query. With one content liked, it
        // returns exactly one.
        assertEquals(1, DbQueries.getFilteredContents("valdoro-lantern", -2, true, false).size()); // the Favourites tab's query

        // no recording, so the audio button reads the page aloud
        View audio = detail.findViewById(R.id.mediacontentlayout_audios_button);
        assertTrue("the audio button is not offered", audio.isShown());
        audio.performClick();
        StartApp.idle();
        // Robolectric keeps the last TextToSpeech created, and the audio tap must have created
        // one.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull("no speech engine started", tts);
        ShadowTextToSpeech engine = shadowOf(tts);
        // If no text has been sent for synthesis yet, the engine never reported ready, so the test
        // reports a successful init and lets the page react.
        if (engine.getLastSynthesizeToFileText() == null) {
            engine.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine's part
            StartApp.idle();
        }
        // The page's title must be part of the text sent to be synthesized to a file.
        assertTrue(engine.getLastSynthesizeToFileText().contains("Affresco dei lampionai"));

        // the image file is missing on the device, so the gallery downloads it again
        java.io.File image = new java.io.File(DbQueries.findContent("valdoro-lantern", "c-fresco")
                .getSecondarySections().get(0).getPathString());
        image.delete();
        detail.findViewById(R.id.mediacontentlayout_images_button).performClick();
        StartApp.waitForNext(detail, 5);
        Intent next = StartApp.nextStarted(detail);
        assertNotNull("the images button opens nothing", next);
        Activity gallery = Journey.follow(next);
        assertEquals(ContentImagesActivity.class, gallery.getClass());
        Journey.layout(gallery);
        assertNotNull(Journey.find(gallery.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class));
        // Waits at most four times five seconds for the download, stopping as soon as the file
        // exists.
        for (int i = 0; i < 4 && !image.exists(); i++) StartApp.waitForNext(gallery, 5);
        assertTrue("the missing image is not downloaded", image.exists());
        // A short extra wait lets the gallery put the new file into its view before the
        // screenshot.
        StartApp.waitForNext(gallery, 2);
        StartApp.screenshot(gallery, new File("target/screens/gallery.png"));
        // The picture is searched for inside the pager, so the image the gallery shows is the one
        // checked. Its size must equal the window's, which means it fills the screen.
        ImageView picture = Journey.find(gallery.findViewById(R.id.photo_gallery_activity_pager), ContentImageView.class).getImageView();
        assertTrue("the gallery shows no picture", picture.getDrawable() instanceof BitmapDrawable);
        View screen = gallery.getWindow().getDecorView();
        assertEquals(screen.getWidth(), picture.getWidth());
        assertEquals(screen.getHeight(), picture.getHeight());
    }

    /** A room page: its share action sends the shared-content link; its chips and nearby contents lead on. */
    /** A content's text with a tag inside one of its own kind shows without its tags. */
    @Test
    public void contentTextShowsNestedMarkup() {
        HtmlTextView text = new HtmlTextView(RuntimeEnvironment.getApplication());
        // The inner b is the same kind of tag as the outer one. All tags drop out and the three
        // letters stay in order.
        text.setHtmlText("<b>x<b>y</b>z</b>");
        assertEquals("xyz", text.getText().toString());
    }

    @Test
    public void roomPageSharesAndLeadsToExplorationAndNearbyContents() throws Exception {
        Activity detail = openContent("c-hall");
        detail.findViewById(R.id.content_activity_share_button).performClick();
        Intent share = StartApp.nextStarted(detail);
        // The shared text is the deep-link scheme, host and share path from resources, with the
        // content id as the query. For c-hall it ends in ?contentId=c-hall.
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(detail.getString(R.string.deeplinking_https_scheme) + "://" + detail.getString(R.string.deeplinking_https_host)
                + detail.getString(R.string.deeplinking_https_path_content_share) + "?contentId=c-hall",
                share.getStringExtra(Intent.EXTRA_TEXT));

        com.google.android.material.chip.ChipGroup chips = detail.findViewById(R.id.chipGroup);
        assertTrue("no exploration chips", chips.getChildCount() > 0);
        // Only the class of the started screen is checked; the exploration screen itself is not
        // opened.
        chips.getChildAt(0).performClick();
        assertEquals(com.zalrira.pharo.android.app.contentexploration.DetailExplorationActivity.class.getName(),
                StartApp.nextStarted(detail).getComponent().getClassName());

        // The other content of the room's beacon
        com.zalrira.pharo.android.widget.ContentsGalleryLayout nearby =
                Journey.find(detail.getWindow().getDecorView(), com.zalrira.pharo.android.widget.ContentsGalleryLayout.class);
        // The room's beacon holds one other content, which the nearby gallery lists.
        assertEquals(1, nearby.getRecyclerView().getAdapter().getItemCount());
        Journey.firstClickable(nearby.getRecyclerView()).performClick();
        StartApp.waitForNext(detail, 5);
        Activity next = Journey.follow(StartApp.nextStarted(detail));
        Journey.layout(next);
        assertEquals("La Lanterna Verde del porto", text(next, R.id.titledescriptionlayout_title));
    }

    /** The room's link and its web-site contact open their addresses. */
    @Test
    public void roomPageOpensItsLinkAndContact() throws Exception {
        Activity detail = openContent("c-hall");
        View root = detail.getWindow().getDecorView();
        // In both layouts the first tappable view is used, and the data of the intent it starts
        // must equal the address given in the server data.
        Journey.firstClickable(Journey.find(root, com.zalrira.pharo.android.widget.DownloadLinksLayout.class)).performClick();
        assertEquals("https://valdoro.test/lanterne", StartApp.nextStarted(detail).getDataString());
        Journey.firstClickable(Journey.find(root, com.zalrira.pharo.android.widget.ContactsLayout.class)).performClick();
        assertEquals("https://valdoro.test", StartApp.nextStarted(detail).getDataString());
    }
}
