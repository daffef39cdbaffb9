/*
 * Starts the YouTube player screen from the main screen, then follows the started intent and
 * checks what opened. The activity's class must match, the video-key extra must carry the full URL
 * as given, and a YouTubePlayerView must sit in its layout. The activity must not be finishing, so
 * it stayed open with that key.
 */
package com.zalrira.pharo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.PharoStubServer;

/**
 * A content page's video opens the full-screen player with the video's key (the video itself
 * streams from outside the app and does not play under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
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
    public void videoOpensThePlayerScreen() throws Exception {
        Activity main = Journey.toMain();
        // The call the content page makes when a video of its gallery is tapped.
        YouTubePlayerActivity.startWithTransition(main, null, "https://www.youtube.com/watch?v=Lantern01");
        // nextStarted returns the intent that startWithTransition started from main. Following it
        // creates the player activity.
        Activity player = Journey.follow(StartApp.nextStarted(main));
        assertEquals(YouTubePlayerActivity.class, player.getClass());
        // The extra holds the whole watch URL that was passed in, unchanged.
        assertEquals("https://www.youtube.com/watch?v=Lantern01",
                player.getIntent().getStringExtra(YouTubePlayerActivity.EXTRA_VIDEO_KEY));
        assertNotNull(Journey.find(player.getWindow().getDecorView(), YouTubePlayerView.class));
        assertFalse(player.isFinishing());
    }
}
