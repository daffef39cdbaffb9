/*
 * Plays a content page's tracks through MusicPlaybackService. The test creates the service itself
 * and drives it by hand: settle drains the service intents the app started and passes each one to
 * onStartCommand with a rising startId. A single test then goes through play, folding the header,
 * next, pause, the notification's play button, a headset click and next past the last track. After
 * each step it checks MusicPlayerManager's static state, the service's latest play-state broadcast
 * and the play button's accessibility label.
 */
package com.zalrira.pharo.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalrira.pharo.android.Journey;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.StartApp;
import com.zalrira.pharo.android.app.ProxyActivity;
import com.zalrira.pharo.android.util.MusicPlayerManager;
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.PharoStubServer;

/**
 * On a content page with two recorded tracks, the player plays them in the playback service;
 * its buttons, the notification's toggle and a headset click act on it, and the page shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlaybackTest {
    static PharoStubServer server;
    /**
     * Set at the start of the test; settle calls it directly, so it must be set before settle
     * runs.
     */
    static MusicPlaybackService service;
    /**
     * Increments before each use, so the first start id handed to the service is 1.
     */
    static int startId;

    @BeforeClass
    public static void serve() throws Exception {
        server = StartApp.serveVenue();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void theContentsTracksPlayInTheServiceFromItsPage() throws Exception {
        // The host's part: the media framework knows every track's length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity main = Journey.toMain();
        // Created before the page opens, so settle has a service to hand the started intents to.
        service = StartApp.hostService(MusicPlaybackService.class);
        ProxyActivity.startContentDetail(main, "c-lantern");
        Activity page = Journey.follow(StartApp.nextStarted(main));
        Journey.layout(page);

        // The page binds the playback service as it opens; the system connects it.
        for (int i = 0; i < 50 && MusicPlayerManager.remotePlayer == null; i++) {
            // At most 50 waits of 100 ms each, about five seconds, before the play button is
            // tapped anyway.
            Thread.sleep(100);
            StartApp.idle();
        }
        page.findViewById(R.id.mediacontentlayout_audios_button).performClick();
        settle(page);
        assertTrue("nothing plays", MusicPlayerManager.isPlaying());
        // The current album is the failure message; the first track must be lantern_story.wav.
        assertTrue(MusicPlayerManager.remotePlayer.getAlbum(), MusicPlayerManager.remotePlayer.getAlbum().contains("lantern_story.wav"));
        // The newest ACTION_PLAYSTATE_CHANGED broadcast must report that playback is on.
        assertTrue(lastState().getBooleanExtra("playing", false));
        assertEquals("La Lanterna Verde del porto", ((TextView) page.findViewById(R.id.audio_player_track_name)).getText().toString());
        View play = page.findViewById(R.id.action_button_play);
        // While a track plays, the same button is described by the pause label.
        assertEquals(label(R.string.audio_player_pause_accessibility_label), play.getContentDescription());

        // Its header folds the full player away, and the page keeps room below for the compact
        // one only; a second tap opens it again, with room for the whole sheet.
        View header = page.findViewById(R.id.audio_player_compact);
        View scroll = page.findViewById(R.id.content_activity_nested_scrollview);
        header.performClick();
        settle(page);
        assertEquals(page.getResources().getDimensionPixelSize(R.dimen.audio_player_compact_height), scroll.getPaddingBottom());
        header.performClick();
        settle(page);
        assertEquals(page.findViewById(R.id.bottom_sheet).getHeight(), scroll.getPaddingBottom());

        page.findViewById(R.id.action_button_next).performClick();
        settle(page);
        // Index 1 is the second of the two tracks.
        assertEquals(1, MusicPlayerManager.getCurrentIndex());
        assertTrue(MusicPlayerManager.remotePlayer.getAlbum().contains("lantern_making.wav"));

        // The same view toggles, so this tap pauses.
        play.performClick();
        settle(page);
        assertFalse(MusicPlayerManager.isPlaying());
        assertFalse(lastState().getBooleanExtra("playing", true));
        assertEquals(label(R.string.audio_player_play_accessibility_label), play.getContentDescription());

        // The notification's play/pause button resumes.
        Notification shown = shadowOf((NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(500);
        assertNotNull("no player notification", shown);
        Context systemUi = RuntimeEnvironment.getApplication();
        // Inflating the RemoteViews in the application context gives real button views whose
        // clicks start the service intents that settle then delivers.
        View notification = shown.contentView.apply(systemUi, new FrameLayout(systemUi));
        notification.findViewById(R.id.notification_base_play).performClick();
        settle(page);
        assertTrue(MusicPlayerManager.isPlaying());
        assertEquals(label(R.string.audio_player_pause_accessibility_label), play.getContentDescription());

        // A headset click pauses.
        Intent click = new Intent(Intent.ACTION_MEDIA_BUTTON).setComponent(new ComponentName(page, MediaButtonIntentReceiver.class));
        // A key down followed by a key up of the headset hook, both addressed to
        // MediaButtonIntentReceiver, toggles playback from playing to paused.
        page.sendBroadcast(new Intent(click).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
        page.sendBroadcast(new Intent(click).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK)));
        settle(page);
        assertFalse(MusicPlayerManager.isPlaying());
        assertEquals(label(R.string.audio_player_play_accessibility_label), play.getContentDescription());

        // The queue's rule: next on its last track starts it again from the first.
        page.findViewById(R.id.action_button_next).performClick();
        settle(page);
        // With two tracks, next from index 1 goes back to 0, and the player is playing again.
        assertEquals(0, MusicPlayerManager.getCurrentIndex());
        assertTrue(MusicPlayerManager.isPlaying());
    }

    /** Runs the page and hands the service the intents started for it, as the system does. */
    static void settle(Activity page) throws InterruptedException {
        // First lets the page react. getNextStartedService removes each intent as it is read, so
        // the loop drains the queue and drops intents meant for other components.
        StartApp.waitForNext(page, 5);
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (started.getComponent() != null && MusicPlaybackService.class.getName().equals(started.getComponent().getClassName())) {
                // Delivered on the test thread with flags 0 and the next startId.
                service.onStartCommand(started, 0, ++startId);
            }
        }
        // Runs the main-thread work that was queued while the intents were delivered.
        StartApp.idle();
    }

    static Intent lastState() {
        // Scans from the newest broadcast backwards, so only the latest play state counts; fails
        // if the service sent none.
        java.util.List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (MusicPlaybackService.ACTION_PLAYSTATE_CHANGED.equals(sent.get(i).getAction())) return sent.get(i);
        }
        throw new AssertionError("the service sent no play state");
    }

    static String label(int id) {
        // Resolves the label through LocalizationHelper, the same source the page's content
        // descriptions are compared against.
        return LocalizationHelper.getLocalizedString(id);
    }
}
