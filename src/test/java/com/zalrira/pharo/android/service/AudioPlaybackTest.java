package com.zalrira.pharo.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.base.model.Playlist;
import com.zalrira.pharo.android.util.MusicPlayerManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.PharoStubServer;

/** J17: the player client binds the playback service and plays a venue track. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlaybackTest {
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
    public void playsAPlaylistThroughTheBoundService() throws Exception {
        Activity main = Journey.toMain();
        StartApp.hostService(MusicPlaybackService.class);
        assertNotNull(MusicPlayerManager.bindPlayback(main, null));
        StartApp.idle();
        assertNotNull("the player service is not connected", MusicPlayerManager.remotePlayer);

        String track = server.getUrl() + "storage/pharo/installations/valdoro-lantern/resources/lantern_story.wav";
        // The host's part: the media framework knows the track's length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(track), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Playlist playlist = new Playlist();
        playlist.add(Playlist.AudioFile.create(Uri.parse(track), "La Lanterna Verde del porto", "", null));
        MusicPlayerManager.playPlaylist(main, playlist, 0);
        StartApp.idle();

        assertTrue("nothing plays", MusicPlayerManager.isPlaying());
        assertEquals("La Lanterna Verde del porto", MusicPlayerManager.getTitle());
    }
}
