package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.base.dataprovider.DbQueries;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import stubserver.PharoStubServer;

/**
 * J16 content detail opened by the app's own notification action (J23, ProxyActivity), its image
 * gallery (J19) and its read-aloud (J18).
 */
@RunWith(RobolectricTestRunner.class)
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
        assertEquals(ProxyActivity.class.getName(), proxy.getComponent().getClassName());
        Activity detail = Journey.follow(proxy);
        assertEquals(ContentDetailActivity.class, detail.getClass());
        Journey.layout(detail);
        return detail;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * One visitor's way through a content page (the app's start is taken once per JVM run): shown,
     * kept as favourite, read aloud, its images opened.
     */
    @Test
    public void contentPageShowsLikesReadsAloudAndOpensTheGallery() throws Exception {
        Activity detail = openContent("c-fresco");
        // J16
        assertEquals("Affresco dei lampionai", text(detail, R.id.titledescriptionlayout_title));
        assertTrue(text(detail, R.id.content_activity_description).startsWith("Un dipinto murale"));
        assertFalse(DbQueries.findContent("valdoro-lantern", "c-fresco").isPublished());
        View like = detail.findViewById(R.id.like_button);
        assertTrue("the like button is not offered", like.isShown());
        like.performClick();
        StartApp.idle();
        assertTrue(DbQueries.findContent("valdoro-lantern", "c-fresco").isPublished());
        assertEquals(1, DbQueries.getFilteredContents("valdoro-lantern", -2, true, false).size()); // the Favourites tab's query

        // J18: no recording, so the audio button reads the page aloud
        View audio = detail.findViewById(R.id.mediacontentlayout_audios_button);
        assertTrue("the audio button is not offered", audio.isShown());
        audio.performClick();
        StartApp.idle();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertNotNull("no speech engine started", tts);
        ShadowTextToSpeech engine = shadowOf(tts);
        if (engine.getLastSynthesizeToFileText() == null) {
            engine.getOnInitListener().onInit(TextToSpeech.SUCCESS); // the engine's part
            StartApp.idle();
        }
        assertTrue(engine.getLastSynthesizeToFileText().contains("Affresco dei lampionai"));

        // J19
        detail.findViewById(R.id.mediacontentlayout_images_button).performClick();
        StartApp.waitForNext(detail, 5);
        Intent next = StartApp.nextStarted(detail);
        assertNotNull("the images button opens nothing", next);
        Activity gallery = Journey.follow(next);
        assertEquals(ContentImagesActivity.class, gallery.getClass());
        Journey.layout(gallery);
        assertNotNull(Journey.find(gallery.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class));
    }
}
