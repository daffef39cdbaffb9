/*
 * Runs audio playback in a background Android service that works through a queue of playlist
 * items. The current item is opened into a MediaPlayer wrapper, which also prepares the following
 * item and chains it to the current one so the change between tracks has no gap. Commands arrive
 * through the AIDL binder, command broadcasts, start intents, audio focus callbacks and the
 * proximity sensor. Completion, error and focus events become messages on a background handler
 * thread, which advances the queue, fades the volume and releases the wake lock. State changes go
 * out through notifyChange to broadcasts, the remote control client and the notification. A
 * one-minute alarm schedules shutdown when playback stops, and binding or playing cancels it.
 */
package com.zalrira.pharo.android.service;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.RemoteControlClient;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcel;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.legacy.content.WakefulBroadcastReceiver;

import com.zalrira.aidl.MusicPlaybackService2;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.base.model.Playlist;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.util.AppConfig;
import com.zalrira.pharo.android.util.BitmapCache;
import com.zalrira.pharo.android.util.BitmapUtils;
import com.zalrira.pharo.android.util.DeviceUtils;
import com.zalrira.pharo.android.util.Logger;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.session.utils.GsonHolder;
import com.pelvaren.core.events.base.ErrorEvent;
import app.notification.AudioPlayerNotification;

import java.lang.ref.WeakReference;

/**
 * Service that controls and plays back all the audio-related stuff in app.
 */
@SuppressLint("NewApi")
public class MusicPlaybackService extends Service implements SensorEventListener {

    /**
     * The {@link MusicPlaybackService} binder.
     */
    private static final class PlaybackBinder extends MusicPlaybackService2.Stub {

        /**
         * Held weakly so the binder, which clients can keep alive, does not itself keep the
         * service object reachable; each method dereferences it directly.
         */
        private final WeakReference<MusicPlaybackService> service;

        private PlaybackBinder(MusicPlaybackService service) {
            this.service = new WeakReference<>(service);
        }

        @Override
        public void open(String path) throws RemoteException {
            service.get().openFile(path);
        }

        @Override
        public void openAt(String playlistJson, int queueIndex) throws RemoteException {
            // A null string or a parse failure is logged and replaced by an empty Playlist, so
            // setPlaylist always gets a non-null list; an empty list leaves queueSize at 0 and
            // openCurrent returns at once.
            Playlist playlist = null;
            if (playlistJson != null) {
                try {
                    playlist = GsonHolder.forDeserialization().fromJson(playlistJson, Playlist.class);
                } catch (Exception e) {
                    Logger.errorWithCause(TAG, "Error during deserialize AudioPlaylist", e);
                }
            }

            if (playlist == null) {
                playlist = new Playlist();
            }

            service.get().setPlaylist(playlist, queueIndex);
        }

        @Override
        public void play() throws RemoteException {
            service.get().play();
        }

        @Override
        public void next() throws RemoteException {
            // Passes force=true, so from the last item the queue wraps to index 0 instead of
            // ending.
            service.get().next2(true);
        }

        @Override
        public void stop() throws RemoteException {
            service.get().stop2();
        }

        @Override
        public void pause() throws RemoteException {
            service.get().pause2();
        }

        @Override
        public void previous() throws RemoteException {
            service.get().previous();
        }

        @Override
        public void rewind() throws RemoteException {
            // Only broadcasts ACTION_REFRESH through refresh(); the playback position is not
            // changed.
            service.get().refresh();
        }

        @Override
        public long seek(long pos) throws RemoteException {
            return service.get().seek(pos);
        }

        @Override
        public long position() throws RemoteException {
            return service.get().getPosition();
        }

        @Override
        public long getDuration() throws RemoteException {
            return service.get().getDuration();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return service.get().isPlaying2();
        }

        /**
         * The getters below are wired by what they return, not by their names: getAlbum gives the
         * current track JSON, getAlbumArt the current URI path, getArtist the whole playlist JSON,
         * getPath3 the current subtitle and getAudioSessionId the queue index.
         */
        @Override
        public String getAlbum() throws RemoteException {
            return service.get().getCurrentTrackJson();
        }

        @Override
        public String getAlbumArt() throws RemoteException {
            return service.get().getCurrentPath();
        }

        @Override
        public String getArtist() throws RemoteException {
            return service.get().getPlaylistJson();
        }

        @Override
        public String getPath3() throws RemoteException {
            return service.get().getArtist();
        }

        @Override
        public int getAudioSessionId() throws RemoteException {
            return service.get().getQueueIndex();
        }

        @Override
        public String getTitle() throws RemoteException {
            return service.get().getTrackTitle();
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean result;
            try {
                // Any RuntimeException from a service method is posted to the EventBus as an
                // ErrorEvent and logged, then rethrown to the binder framework.
                result = super.onTransact(code, data, reply, flags);
            } catch (RuntimeException e) {

                EventBus.post(ErrorEvent.of(e));
                Logger.errorWithCause(TAG, "Unexpected RuntimeException from ServiceStub", e);
                throw e;
            }

            return result;
        }
    }

    /**
     * The {@link MediaPlayer} wrapper.
     */
    private static final class MultiPlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

        /**
         * The {@link WeakReference} for service.
         */
        private final WeakReference<MusicPlaybackService> service;

        /**
         * The handler.
         */
        private Handler handler;
        /**
         * The current {@link MediaPlayer}.
         */
        private TrackPlayer player = new TrackPlayer();
        /**
         * The next {@link MediaPlayer}.
         */
        private TrackPlayer nextPlayer;

        /**
         * Flag if music is prepared.
         */
        private boolean prepared = false;

        /**
         * Flag if audio is voice call stream.
         */
        private boolean voiceCallStream = false;

        /**
         * The partial wake mode keeps the CPU running while this player plays with the screen off;
         * every later replacement player is given the same mode.
         */
        public MultiPlayer(MusicPlaybackService service) {
            this.service = new WeakReference<>(service);
            player.setWakeMode(this.service.get(), PowerManager.PARTIAL_WAKE_LOCK);
        }

        /**
         * Names the file in the log when the player has a path, otherwise logs only the exception;
         * in both cases the error is also posted to the EventBus.
         */
        private void logError(@androidx.annotation.NonNull Throwable e, TrackPlayer player) {
            if (player == null || TextUtils.isEmpty(player.getPath2())) {
                Logger.exception(TAG, e);
            } else {
                Logger.errorWithCause(TAG, "Error occurred in MediaPlayer with file " + player.getPath2(), e);
            }

            EventBus.post(ErrorEvent.of(e));
        }

        private boolean prepareTrack(TrackPlayer player, String path, int audioSessionId) {
            player.setPath(path);

            try {
                player.reset();
                player.setOnPreparedListener(null);
                if (path.startsWith("content://")) {
                    player.setDataSource(service.get(), Uri.parse(path));
                } else {
                    player.setDataSource(path);
                }
                // The stream type has to be set before prepare(); the flag comes from
                // setVoiceCallStream, which the proximity sensor handler drives.
                player.setAudioStreamType(voiceCallStream ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
                player.prepare();
            } catch (Exception e) {

                logError(e, player);
                return false;
            }

            // Listeners are attached only after a successful prepare.
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            // Announces the audio session so audio-effect apps can attach to it. When the next
            // player is prepared, getAudioSessionId() reads the current player, but the id is the
            // same, because setNextTrack gives the next player that session id first.
            Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
            intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, service.get().getPackageName());
            service.get().sendBroadcast(intent);
            return true;

        }

        /**
         * Returns 0 instead of throwing when the player is in a state where getDuration is not
         * allowed; the error is still logged and posted.
         */
        public long getDuration() {
            long duration = 0;
            try {
                duration = player.getDuration();
            } catch (Exception e) {

                logError(e, player);
            }

            return duration;
        }

        /**
         * Returns 0 if the player rejects the call.
         */
        public int getAudioSessionId() {
            int id = 0;
            try {
                id = player.getAudioSessionId();
            } catch (Exception e) {

                logError(e, player);
            }

            return id;
        }

        /**
         * Pauses the {@link MediaPlayer}.
         */
        public void pausePlayer() {
            try {
                player.pause();
            } catch (Exception e) {

                logError(e, player);
            }
        }

        /**
         * Returns 0 if the player rejects the call, so callers cannot tell this apart from the
         * start of a track.
         */
        public long getPosition() {
            long pos = 0;
            try {
                pos = player.getCurrentPosition();
            } catch (Exception e) {

                logError(e, player);
            }

            return pos;
        }

        /**
         * Release the {@link MediaPlayer}.
         */
        public void release2() {
            // Resetting first clears the prepared flag before the native player is released; after
            // this the wrapper's player cannot be used again.
            reset();
            try {
                player.release();
            } catch (Exception e) {

                logError(e, player);
            }
        }

        /**
         * The position is cast to int milliseconds, so values above Integer.MAX_VALUE wrap. The
         * requested value is returned, not the position the player actually reached.
         */
        public long seekTo(long whereto) {
            try {
                player.seekTo((int) whereto);
            } catch (Exception e) {

                logError(e, player);
            }

            return whereto;
        }

        public void setAudioSessionId(int sessionId) {
            try {
                player.setAudioSessionId(sessionId);
            } catch (Exception e) {

                logError(e, player);
            }
        }

        /**
         * On success any previously chained successor is dropped, so a stale next player cannot
         * start after the new track; the service chains a new one later through setNextTrack.
         */
        public void setDataSource(String path) {
            prepared = prepareTrack(player, path, 0);
            if (prepared) {
                setNextTrack(null);
            }
        }

        /**
         * First unlinks any successor from the current player. An IllegalArgumentException is
         * logged and ignored; any other exception means the player is not usable and the method
         * stops. Then the old next player is released. A non-null path gets a fresh player that
         * shares the current session and is prepared and chained. If preparing or chaining fails,
         * that player is released, so completion falls back to the MSG_NEXT_TRACK path.
         */
        public void setNextTrack(String path) {
            try {
                player.setNextMediaPlayer(null);
            } catch (IllegalArgumentException e) {
                Logger.info(TAG, "Next media player is current one, continuing");
            } catch (Exception e) {
                Logger.errorWithCause(TAG, "Media player not initialized!", e);
                return;
            }

            if (nextPlayer != null) {
                nextPlayer.release();
                nextPlayer = null;
            }
            if (path == null) {
                return;
            }

            nextPlayer = new TrackPlayer();
            nextPlayer.setWakeMode(service.get(), PowerManager.PARTIAL_WAKE_LOCK);
            // Sharing the session id keeps audio effects attached to the session active across the
            // handoff to this player.
            nextPlayer.setAudioSessionId(getAudioSessionId());
            if (prepareTrack(nextPlayer, path, 0)) {
                try {
                    player.setNextMediaPlayer(nextPlayer);
                } catch (Exception e) {

                    logError(e, nextPlayer);
                    if (nextPlayer != null) {
                        nextPlayer.release();
                        nextPlayer = null;
                    }
                }
            } else {
                if (nextPlayer != null) {
                    nextPlayer.release();
                    nextPlayer = null;
                }
            }
        }

        public void setVolume(float volume) {
            try {
                player.setVolume(volume, volume);
            } catch (Exception e) {

                logError(e, player);
            }
        }

        /**
         * When the finished player is the current one and a successor was chained, MediaPlayer has
         * already started the successor, so the wrapper only swaps it in and posts TRACK_ENDED for
         * the service to move its index. Otherwise the wake lock is held for up to 30 s while the
         * handler thread opens the next track. MSG_RELEASE_WAKELOCK is queued after
         * MSG_NEXT_TRACK, so it runs once that message is done.
         */
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mp == player && nextPlayer != null) {
                player.release();
                player = nextPlayer;
                nextPlayer = null;
                handler.sendEmptyMessage(TRACK_ENDED);
            } else {
                service.get().wakeLock.acquire(30000);
                handler.sendEmptyMessage(MSG_NEXT_TRACK);
                handler.sendEmptyMessage(MSG_RELEASE_WAKELOCK);
            }
        }

        /**
         * Only MEDIA_ERROR_SERVER_DIED is handled. The dead player is replaced by a fresh
         * unprepared one, and playback is retried after 2 s through MSG_RETRY_PLAYBACK. Returning
         * false for other errors makes MediaPlayer call onCompletion, which advances the queue.
         */
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:

                    prepared = false;
                    player.release();
                    player = new TrackPlayer();
                    player.setWakeMode(service.get(), PowerManager.PARTIAL_WAKE_LOCK);
                    handler.sendMessageDelayed(handler.obtainMessage(MSG_RETRY_PLAYBACK), 2000);
                    return true;
                default:

                    break;
            }
            return false;
        }

        public void start() {
            try {
                player.start();
            } catch (Exception e) {

                logError(e, player);
            }
        }

        /**
         * The prepared flag is cleared only if reset succeeds; when reset throws, the flag keeps
         * its old value.
         */
        public void reset() {
            try {
                player.reset();
                prepared = false;
            } catch (Exception e) {

                logError(e, player);
            }
        }

        public boolean isPrepared() {
            return prepared;
        }

        /**
         * Only players prepared after this call use the new stream; a player that is already
         * prepared keeps its stream type.
         */
        public void setVoiceCallStream(boolean enabled) {
            voiceCallStream = enabled;
        }

        public void setHandler(Handler handler) {
            this.handler = handler;
        }

    }

    /**
     * The {@link MediaPlayer} implementation that has a path.
     */
    private static final class TrackPlayer extends MediaPlayer {

        /**
         * Data source last given to prepareTrack, kept so error logs can name the file.
         */
        private String path;

        public TrackPlayer() {
            super();
        }

        public String getPath2() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }

    /**
     * Observes changes of the volume.
     */
    public static final class VolumeObserver extends ContentObserver {
        private AudioManager audioManager;
        /**
         * Last music-stream volume index seen, seeded from the AudioManager in the constructor.
         */
        private int lastVolume;

        public VolumeObserver(Context context, Handler handler) {
            super(handler);
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            lastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        /**
         * Copies the music-stream volume index onto the voice-call stream on every change.
         * Example: lastVolume 7 and current 5 give delta 2, so the decrease is logged, lastVolume
         * becomes 5 and the voice-call stream is set to 5. With delta 0, lastVolume already equals
         * the current value.
         */
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int delta = lastVolume - currentVolume;
            if (delta > 0) {
                Logger.debug(TAG, "Decreased STREAM_MUSIC volume to: " + currentVolume);
                lastVolume = currentVolume;
            } else if (delta < 0) {
                Logger.debug(TAG, "Increased STREAM_MUSIC volume to: " + currentVolume);
                lastVolume = currentVolume;
            }
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, lastVolume, 0);
        }
    }

    /**
     * The {@link Handler} implementation that handles different messages.
     */
    private static final class PlayerHandler extends Handler {

        /**
         * The weak refercence to service.
         */
        private final WeakReference<MusicPlaybackService> service;

        /**
         * The current volume.
         */
        private float volume = 1.0f;

        /**
         * Bound to the looper of the background HandlerThread from onCreate, so every queued
         * playback message runs one at a time on that thread.
         */
        public PlayerHandler(MusicPlaybackService service, Looper looper) {
            super(looper);
            this.service = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages can outlive the service; once the weak reference is cleared they are
            // dropped.
            MusicPlaybackService s = service.get();
            if (s == null) {
                return;
            }

            switch (msg.what) {
                case MSG_NEXT_TRACK:
                    s.next2(false);
                    break;
                // The chained player is already playing, so only the service state catches up: the
                // index becomes the one setNextTrack computed, metadata and the notification are
                // refreshed, and the item after it is chained.
                case TRACK_ENDED:
                    s.queueIndex = s.nextQueueIndex;
                    s.notifyChange(ACTION_META_CHANGED);
                    s.updateNotification();
                    s.setNextTrack();
                    break;
                case MSG_RELEASE_WAKELOCK:
                    s.wakeLock.release();
                    break;
                // After the media server died, a service still flagged as playing skips ahead with
                // wraparound. Otherwise the current item is reopened and its successor chained
                // without starting playback.
                case MSG_RETRY_PLAYBACK:
                    if (s.isPlaying2()) {
                        s.next2(true);
                    } else {
                        s.openCurrentAndNext();
                    }
                    break;
                case MSG_FOCUS_CHANGE:
                    Logger.debug(TAG, "Received audio focus change event " + msg.arg1);
                    switch (msg.arg1) {
                        // If an earlier transient loss paused playback, it restarts from silence
                        // and the MSG_FADE_UP that play() sends ramps it back in. Otherwise any
                        // duck in progress is cancelled and the volume fades back up.
                        case AudioManager.AUDIOFOCUS_GAIN:
                            if (!s.isPlaying2() && s.paused) {
                                s.paused = false;
                                volume = 0f;
                                s.multiPlayer.setVolume(volume);
                                s.play();
                            } else {
                                // Restore loud volume
                                removeMessages(MSG_FADE_DOWN);
                                sendEmptyMessage(MSG_FADE_UP);
                            }
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            // Lost focus for a short time, but it's ok to keep playing
                            // at an attenuated level
                            removeMessages(MSG_FADE_UP);
                            sendEmptyMessage(MSG_FADE_DOWN);
                            break;
                        // Transient and permanent loss both pause. The paused flag is true only
                        // for a transient loss while playing, which is what lets a later
                        // AUDIOFOCUS_GAIN resume on its own; a permanent loss sets it false.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS:
                            if (s.isPlaying2()) {
                                s.paused = msg.arg1 == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                            }
                            s.pause2();
                            break;
                    }
                    break;
                // Starting from 1.0, steps of 0.05 every 10 ms reach the 0.2 floor after about 16
                // steps, roughly 160 ms. The level is then clamped and the message stops
                // rescheduling itself.
                case MSG_FADE_DOWN:
                    volume -= .05f;
                    if (volume > .2f) {
                        sendEmptyMessageDelayed(MSG_FADE_DOWN, 10);
                    } else {
                        volume = .2f;
                    }
                    s.multiPlayer.setVolume(volume);
                    break;
                // Steps of 0.01 every 10 ms take about 100 steps (about one second) from silence,
                // or about 80 from the ducked 0.2. The level is clamped at 1.0, so when it is
                // already full the first step ends the ramp.
                case MSG_FADE_UP:
                    volume += .01f;
                    if (volume < 1.0f) {
                        sendEmptyMessageDelayed(MSG_FADE_UP, 10);
                    } else {
                        volume = 1.0f;
                    }
                    s.multiPlayer.setVolume(volume);
                    break;
            }
        }
    }

    /**
     * In handleCommandIntent, a previous command in the first 3 s of a track goes to the previous
     * item; after that it restarts the current one. The binder's previous() always changes item.
     */
    private static final long PREVIOUS_RESTART_THRESHOLD_MS = 3000;
    private static final String TAG = Logger.tagOf(MusicPlaybackService.class);
    /**
     * Extras read from start intents in onStartCommand.
     */
    public static final String EXTRA_NOW_IN_FOREGROUND = "nowinforeground";

    public static final String EXTRA_FROM_MEDIA_BUTTON = "frommediabutton";

    public static final String EXTRA_COMMAND = "command";
    /**
     * Each of these actions is used as an outgoing broadcast from notifyChange, an incoming
     * command registered in onCreate, or both.
     */
    public static final String ACTION_PLAYSTATE_CHANGED = AppConfig.buildActionName("playstatechanged");
    public static final String ACTION_POSITION_CHANGED = AppConfig.buildActionName("positionchanged");
    public static final String ACTION_META_CHANGED = AppConfig.buildActionName("metachanged");
    public static final String ACTION_QUEUE_CHANGED = AppConfig.buildActionName("queuechanged");
    public static final String ACTION_COMMAND = AppConfig.buildActionName("musicservicecommand");
    public static final String ACTION_TOGGLE_PAUSE = AppConfig.buildActionName("togglepause");
    public static final String ACTION_PAUSE = AppConfig.buildActionName("pause");
    public static final String ACTION_STOP = AppConfig.buildActionName("stop");
    public static final String ACTION_PREVIOUS = AppConfig.buildActionName("previous");
    public static final String ACTION_NEXT = AppConfig.buildActionName("next");

    public static final String ACTION_FG_STATE_CHANGED = AppConfig.buildActionName("fgstatechanged");
    public static final String ACTION_REFRESH = AppConfig.buildActionName("refresh");
    /**
     * Only used for the alarm's PendingIntent, which brings the service back to onStartCommand to
     * shut down when idle.
     */
    private static final String ACTION_SHUTDOWN = AppConfig.buildActionName("shutdown");
    /**
     * Values of EXTRA_COMMAND carried by ACTION_COMMAND intents.
     */
    public static final String COMMAND_TOGGLE_PAUSE = "togglepause";
    public static final String COMMAND_STOP = "stop";
    public static final String COMMAND_PAUSE = "pause";
    public static final String COMMAND_PLAY = "play";
    public static final String COMMAND_PREVIOUS = "previous";
    public static final String COMMAND_NEXT = "next";
    /**
     * Message codes handled by PlayerHandler.
     */
    private static final int MSG_NEXT_TRACK = 1;
    private static final int TRACK_ENDED = 2;
    private static final int MSG_RELEASE_WAKELOCK = 3;
    private static final int MSG_RETRY_PLAYBACK = 4;
    private static final int MSG_FOCUS_CHANGE = 5;
    private static final int MSG_FADE_DOWN = 6;
    private static final int MSG_FADE_UP = 7;
    /**
     * One minute of idle time before the shutdown alarm fires.
     */
    private static final int SHUTDOWN_DELAY_MS = 1 * 60 * 1000;
    /**
     * Limit on open failures in openCurrent before it gives up.
     */
    private static final int MAX_RETRY_COUNT = 10;
    private final IBinder binder = new PlaybackBinder(this);
    /**
     * Set by onBind and onRebind, cleared by onUnbind; releaseIfIdle stops the service only while
     * this is false.
     */
    private boolean bound = false;
    /**
     * The service's own play-state flag, which isPlaying2 reports. play() sets it; pause,
     * stopPlayback(true) and reaching the end of the queue clear it. It is not read back from
     * MediaPlayer.
     */
    private boolean playing = false;
    /**
     * True only after a transient focus loss while playing. It allows resuming on focus gain and
     * keeps the service alive in releaseIfIdle and onUnbind.
     */
    private boolean paused = false;
    /**
     * Set from EXTRA_NOW_IN_FOREGROUND; while true, updateNotification hides the notification.
     */
    private boolean inForeground = false;
    private AlarmManager alarmManager;
    private PendingIntent shutdownIntent;
    /**
     * Tracks whether the shutdown alarm is armed, so cancelShutdown only cancels an alarm it set.
     */
    private boolean shutdownScheduled;
    private MultiPlayer multiPlayer;
    /**
     * Item count kept in step with playlist by insertIntoQueue; index arithmetic uses it rather
     * than playlist.size().
     */
    private int queueSize = 0;
    /**
     * -1 until a playlist is set; the getters treat a negative value as no current track.
     */
    private int queueIndex = -1;
    /**
     * Index of the chained successor, or -1 when none. TRACK_ENDED copies it into queueIndex.
     */
    private int nextQueueIndex = -1;
    /**
     * Counts consecutive open failures in openCurrent; a successful openFile resets it to 0.
     */
    private int retryCount = 0;
    /**
     * Passed to stopSelf, so the service stops only if no newer start request has arrived since.
     */
    private int lastStartId = -1;
    private AudioManager audioManager;
    private ComponentName mediaButtonReceiver;
    private RemoteControlClient remoteClient;
    private PlayerHandler handler;
    private Playlist playlist = new Playlist();

    /**
     * Held for up to 30 s across track changes that are not gapless; released by
     * MSG_RELEASE_WAKELOCK.
     */
    private PowerManager.WakeLock wakeLock;

    private String currentPath;
    private AudioPlayerNotification notification;
    private SensorManager sensorManager;
    private Sensor proximitySensor;
    private boolean sensorRegistered = false;

    /**
     * Receives the command broadcasts registered in onCreate and handles them the same way as
     * start intents.
     */
    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleCommandIntent(intent);
        }

    };

    /**
     * Focus callbacks are moved onto the handler thread as MSG_FOCUS_CHANGE, with the change code
     * in arg1.
     */
    private final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            handler.obtainMessage(MSG_FOCUS_CHANGE, focusChange, 0).sendToTarget();
        }
    };

    /**
     * A command is recognised either by its own action or by ACTION_COMMAND with a command extra;
     * the extra is read only for ACTION_COMMAND. Pause and stop clear paused afterwards, so a
     * later focus gain does not resume playback the user stopped.
     */
    private void handleCommandIntent(Intent intent) {

        final String action = intent.getAction();

        final String command = ACTION_COMMAND.equals(action) ? intent.getStringExtra(EXTRA_COMMAND) : null;
        Logger.debug(TAG, "handleCommandIntent: action = " + action + ", command = " + command);

        if (COMMAND_NEXT.equals(command) || ACTION_NEXT.equals(action)) {
            next2(true);
        } else if (COMMAND_PREVIOUS.equals(command) || ACTION_PREVIOUS.equals(action)) {
            // getPosition returns -1 when nothing is prepared, which is under the threshold and so
            // goes to the previous item. Example: 2500 ms goes to the previous item; 4000 ms seeks
            // to 0 and plays again.
            if (getPosition() < PREVIOUS_RESTART_THRESHOLD_MS) {
                previous();
            } else {
                seek(0);
                play();
            }
        } else if (COMMAND_TOGGLE_PAUSE.equals(command) || ACTION_TOGGLE_PAUSE.equals(action)) {
            if (isPlaying2()) {
                pause2();
                paused = false;
            } else {
                play();
            }
        } else if (COMMAND_PAUSE.equals(command) || ACTION_PAUSE.equals(action)) {
            pause2();
            paused = false;
        } else if (COMMAND_PLAY.equals(command)) {
            play();
        } else if (COMMAND_STOP.equals(command) || ACTION_STOP.equals(action)) {
            pause2();
            paused = false;
            seek(0);
            releaseIfIdle();
        }

    }

    /**
     * The remote control client is updated for every event, and position changes stop there. Other
     * events are broadcast with the current track JSON, subtitle, title and playing flag. A queue
     * change while playing chains the successor again, and a play-state change updates the
     * notification's play state.
     */
    private void notifyChange(String what) {
        Logger.debug(TAG, "notifyChange: what = " + what);
        updateRemoteState(what);

        if (what.equals(ACTION_POSITION_CHANGED)) {
            return;
        }

        Intent intent = new Intent(what);
        intent.putExtra("id", getCurrentTrackJson());
        intent.putExtra("artist", getArtist());
        intent.putExtra("track", getTrackTitle());
        intent.putExtra("playing", isPlaying2());
        sendBroadcast(intent);

        if (what.equals(ACTION_QUEUE_CHANGED) && isPlaying2()) {
            setNextTrack();
        }

        if (what.equals(ACTION_PLAYSTATE_CHANGED)) {
            notification.updatePlayState(isPlaying2());
        }
    }

    /**
     * Holds the service lock, stops the current player and tries to open the item at queueIndex.
     * On failure it moves to the next item without wraparound. It stops trying when the total
     * failures reach MAX_RETRY_COUNT, at once for a single-item queue, or past the last item,
     * which ends playback and schedules shutdown. Example: in a queue of 3 where items 0 and 1
     * fail, retryCount goes 0→1→2, item 2 opens and openFile resets it to 0.
     */
    private void openCurrent(boolean setNextAfter) {
        synchronized (this) {
            if (queueSize == 0) {
                return;
            }

            stopPlayback(false);

            while (true) {
                if (playlist != null) {
                    Uri uri = playlist.getItem(queueIndex).getUri();
                    String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
                    if (openFile(path)) {
                        if (setNextAfter) {
                            setNextTrack();
                        }
                        return;
                    }
                }

                if (retryCount++ >= MAX_RETRY_COUNT || queueSize <= 1) {
                    break;
                }

                final int pos = computeNextIndex(false);
                if (pos < 0) {
                    scheduleShutdown();
                    if (playing) {
                        playing = false;
                        notifyChange(ACTION_PLAYSTATE_CHANGED);
                    }
                    return;
                }
                queueIndex = pos;

                stopPlayback(false);
                queueIndex = pos;
            }

            // After giving up, the retry budget is reset so the next openCurrent call starts
            // fresh.
            retryCount = 0;
            Logger.warn(TAG, "Failed to open file for playback");
            scheduleShutdown();
            if (playing) {
                playing = false;
                notifyChange(ACTION_PLAYSTATE_CHANGED);
            }
        }
    }

    private void openCurrentNoAdvance() {
        openCurrent(false);
    }

    private void openCurrentAndNext() {
        openCurrent(true);
    }

    /**
     * Returns the next index, or at the end of the queue 0 when forced and -1 otherwise. Example:
     * with size 5, index 4 gives 0 (force) or -1, and index 2 gives 3. An empty queue with index
     * -1 also meets the end test.
     */
    private int computeNextIndex(boolean force) {
        if (queueIndex >= queueSize - 1) {
            if (force) {
                return 0;
            }
            return -1;
        }

        return queueIndex + 1;
    }

    /**
     * Idle means not playing, not paused by a transient focus loss, and no pending next-track
     * message. The notification is then hidden and focus abandoned, and the service stops only if
     * no client is bound.
     */
    private void releaseIfIdle() {

        if (!isPlaying2() && !paused && !handler.hasMessages(MSG_NEXT_TRACK)) {
            Logger.debug(TAG, "Nothing is playing anymore, releasing notification");
            notification.hide();
            audioManager.abandonAudioFocus(audioFocusListener);

            if (!bound) {
                stopSelf(lastStartId);
            }
        }
    }

    /**
     * The PendingIntent is the same every time, so each call replaces the pending alarm and pushes
     * it a minute ahead. The wakeup alarm type wakes the device to deliver it, and the resulting
     * ACTION_SHUTDOWN start leads to releaseIfIdle.
     */
    private void scheduleShutdown() {
        Logger.verbose(TAG, "Scheduling shutdown in " + SHUTDOWN_DELAY_MS + " ms");
        alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + SHUTDOWN_DELAY_MS, shutdownIntent);
        shutdownScheduled = true;
    }

    /**
     * The successor is chosen without wraparound, so the last item gets no chained player. Its
     * completion goes through MSG_NEXT_TRACK, which also ends at the last item.
     */
    private void setNextTrack() {
        nextQueueIndex = computeNextIndex(false);
        Logger.debug(TAG, "setNextTrack: next play position = " + nextQueueIndex);

        if (nextQueueIndex >= 0 && playlist != null) {
            Uri uri = playlist.getItem(nextQueueIndex).getUri();
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            multiPlayer.setNextTrack(path);
        } else {
            multiPlayer.setNextTrack(null);
        }

    }

    /**
     * Builds the legacy remote control client whose media-button PendingIntent targets the media
     * button receiver. FLAG_IMMUTABLE exists only from API 23, hence the version check. Position
     * reporting and seeking are added only when DeviceUtils.isAlwaysEnabled() is true.
     */
    private void setupRemoteControl() {
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        intent.setComponent(mediaButtonReceiver);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        remoteClient = new RemoteControlClient(pendingIntent);
        audioManager.registerRemoteControlClient(remoteClient);
        int flags = RemoteControlClient.FLAG_KEY_MEDIA_PLAY | RemoteControlClient.FLAG_KEY_MEDIA_PAUSE
                | RemoteControlClient.FLAG_KEY_MEDIA_PLAY_PAUSE
                | RemoteControlClient.FLAG_KEY_MEDIA_NEXT | RemoteControlClient.FLAG_KEY_MEDIA_PREVIOUS | RemoteControlClient.FLAG_KEY_MEDIA_STOP;
        if (DeviceUtils.isAlwaysEnabled()) {
            flags |= RemoteControlClient.FLAG_KEY_MEDIA_POSITION_UPDATE;
            remoteClient.setOnGetPlaybackPositionListener(new RemoteControlClient.OnGetPlaybackPositionListener() {
                @Override
                public long onGetPlaybackPosition() {
                    return getPosition();
                }
            });
            remoteClient.setPlaybackPositionUpdateListener(new RemoteControlClient.OnPlaybackPositionUpdateListener() {
                @Override
                public void onPlaybackPositionUpdate(long newPositionMs) {
                    seek(newPositionMs);
                }
            });
        }
        remoteClient.setTransportControlFlags(flags);
    }

    /**
     * Resets a prepared player and clears currentPath. With stopServer true this is a final stop:
     * shutdown is scheduled and playing cleared, with no broadcast. With false it is a step
     * between tracks, and the service only leaves the foreground while keeping its notification.
     */
    private void stopPlayback(boolean stopServer) {
        Logger.debug(TAG, "Stopping playback, goToIdle = " + stopServer);
        if (multiPlayer.isPrepared()) {
            multiPlayer.reset();
        }
        currentPath = null;
        if (stopServer) {
            scheduleShutdown();
            playing = false;
        } else {
            stopForeground(false);
        }
    }

    /**
     * Shown only while the app is not in the foreground and playback runs; hidden while the app is
     * in the foreground. A paused player in the background leaves the notification unchanged.
     */
    private void updateNotification() {
        if (!inForeground && isPlaying2()) {
            notification.show(getArtist(), getTrackTitle(), getCurrentArtwork(), isPlaying2());
        } else if (inForeground) {
            notification.hide();
        }
    }

    /**
     * A false playing flag is reported as paused. When position support is on, play-state and
     * position events include the current position at speed 1.0. Meta and queue events rewrite
     * artist, title, duration and artwork.
     */
    private void updateRemoteState(String what) {
        int playState = playing ? RemoteControlClient.PLAYSTATE_PLAYING : RemoteControlClient.PLAYSTATE_PAUSED;
        if (DeviceUtils.isAlwaysEnabled()
                && (what.equals(ACTION_PLAYSTATE_CHANGED) || what.equals(ACTION_POSITION_CHANGED))) {

            remoteClient.setPlaybackState(playState, getPosition(), 1.0f);
        } else if (what.equals(ACTION_PLAYSTATE_CHANGED)) {
            remoteClient.setPlaybackState(playState);
        } else if (what.equals(ACTION_META_CHANGED) || what.equals(ACTION_QUEUE_CHANGED)) {
            Bitmap artwork = getCurrentArtwork();
            if (artwork != null) {
                // Hand the remote client a copy of the cached artwork
                Bitmap.Config config = artwork.getConfig();
                if (config == null) {
                    config = Bitmap.Config.ARGB_8888;
                }
                artwork = artwork.copy(config, false);
            }

            remoteClient.editMetadata(true).putString(MediaMetadataRetriever.METADATA_KEY_ARTIST, getArtist())
                    .putString(MediaMetadataRetriever.METADATA_KEY_TITLE, getTrackTitle())
                    .putLong(MediaMetadataRetriever.METADATA_KEY_DURATION, getDuration()).putBitmap(RemoteControlClient.MetadataEditor.BITMAP_KEY_ARTWORK, artwork).apply();

            if (DeviceUtils.isAlwaysEnabled()) {
                remoteClient.setPlaybackState(playState, getPosition(), 1.0f);
            }
        }
    }

    private void insertIntoQueue(Playlist playlist, int position) {
        final int size = playlist.size();
        // A negative position means replace: the stored list starts empty, the counted size drops
        // to 0 and items go in at the front. A position past the end is clamped to append.
        if (position < 0) {
            position = 0;
            queueSize = 0;
            this.playlist = new Playlist();
        }
        if (position > queueSize) {
            position = queueSize;
        }

        for (int i = 0; i < size; i++) {
            this.playlist.insert(position + i, playlist.getItem(i));
        }

        // The size grows by the number of inserted items. ACTION_META_CHANGED is sent here only
        // when the result is empty, for example when the queue is replaced by an empty playlist.
        queueSize += size;
        if (queueSize == 0) {
            notifyChange(ACTION_META_CHANGED);
        }
    }

    private void cancelShutdown() {
        Logger.debug(TAG, "Cancelling delayed shutdown, scheduled = " + shutdownScheduled);
        if (shutdownScheduled) {
            alarmManager.cancel(shutdownIntent);
            shutdownScheduled = false;
        }
    }

    /**
     * The lists count as unchanged only with equal size and the same item objects by reference, so
     * a freshly deserialized playlist of the same size replaces the queue. A call with the stored
     * playlist itself, as the sensor handler makes, keeps it. A negative start becomes 0. After
     * the current item is opened and chained, META_CHANGED is sent only if a track was loaded
     * before and its JSON differs.
     */
    public void setPlaylist(Playlist playlist, int startPosition) {
        synchronized (this) {
            String oldId = getCurrentTrackJson();
            int listChanged = 1;
            final int queueSize = playlist.size();
            if (this.queueSize == queueSize) {
                listChanged = 0;
                for (int i = 0; i < queueSize; i++) {
                    if (this.playlist == null || playlist.getItem(i) != this.playlist.getItem(i)) {
                        listChanged = 1;
                        break;
                    }
                }
            }

            if (listChanged != 0) {
                insertIntoQueue(playlist, -1);
                notifyChange(ACTION_QUEUE_CHANGED);
            }
            if (startPosition >= 0) {
                queueIndex = startPosition;
            } else {
                queueIndex = 0;
            }

            openCurrentAndNext();
            if (oldId != null) {
                String newId = getCurrentTrackJson();
                if (!oldId.equals(newId)) {
                    notifyChange(ACTION_META_CHANGED);
                }
            }
        }
    }

    /**
     * Prepares the path synchronously without touching the queue; the binder's open() calls this
     * directly. Success resets retryCount. Failure ends playback through stopPlayback(true). A
     * null path returns false without changing anything.
     */
    public boolean openFile(String path) {
        Logger.debug(TAG, "openFile: path = " + path);
        synchronized (this) {
            if (path == null) {
                return false;
            }

            currentPath = path;

            multiPlayer.setDataSource(path);

            if (multiPlayer.isPrepared()) {
                retryCount = 0;
                return true;
            }

            stopPlayback(true);
            return false;
        }
    }

    public void stop2() {
        stopPlayback(true);
    }

    /**
     * Removing pending fade-up messages first keeps a running ramp from changing the volume after
     * the pause. Pausing, scheduling shutdown and broadcasting happen only while the playing flag
     * is set.
     */
    public void pause2() {
        Logger.debug(TAG, "Pausing playback");
        synchronized (this) {
            handler.removeMessages(MSG_FADE_UP);
            if (playing) {
                multiPlayer.pausePlayer();
                scheduleShutdown();
                playing = false;
                notifyChange(ACTION_PLAYSTATE_CHANGED);
            }
        }
    }

    /**
     * Nothing happens without audio focus. With a prepared player, the successor is chained first.
     * A track more than 2 s long that is within its last 2 s skips ahead; for example, duration
     * 180000 and position 179500 (at or past 178000) call next2(true). Then the player starts and
     * fades up. The play state is broadcast only on the change from not playing, and shutdown is
     * cancelled.
     */
    public void play() {
        int status = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        Logger.debug(TAG, "Starting playback: audio focus request status = " + status);

        if (status != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return;
        }

        audioManager.registerMediaButtonEventReceiver(new ComponentName(getPackageName(), MediaButtonIntentReceiver.class.getName()));

        if (multiPlayer.isPrepared()) {
            setNextTrack();

            long duration = multiPlayer.getDuration();
            if (duration > 2000 && multiPlayer.getPosition() >= duration - 2000) {
                next2(true);
            }

            multiPlayer.start();

            handler.removeMessages(MSG_FADE_DOWN);
            handler.sendEmptyMessage(MSG_FADE_UP);

            if (!playing) {
                playing = true;
                notifyChange(ACTION_PLAYSTATE_CHANGED);
            }

            cancelShutdown();
            updateNotification();
        }
    }

    /**
     * -1 when no player is prepared; handleCommandIntent relies on this being below the restart
     * threshold.
     */
    public long getPosition() {
        if (multiPlayer != null && multiPlayer.isPrepared()) {
            return multiPlayer.getPosition();
        }

        return -1;
    }

    /**
     * Wraps from the first item to the last; for example, size 4 and index 0 give index 3. With an
     * empty queue the index becomes -1 and openCurrent returns at once. play() and META_CHANGED
     * follow in every case.
     */
    public void previous() {
        Logger.debug(TAG, "Going to previous track");
        synchronized (this) {
            if (queueIndex > 0) {
                queueIndex--;
            } else {
                queueIndex = queueSize - 1;
            }

            stopPlayback(false);
            openCurrentNoAdvance();
            play();
            notifyChange(ACTION_META_CHANGED);
        }
    }

    /**
     * Clamps to the range 0 to duration. Example: with duration 200000, a seek to 250000 goes to
     * 200000 and -500 goes to 0. With no prepared player it returns -1 and notifies nothing; a
     * position change only updates the remote control client.
     */
    public long seek(long whereto) {
        if (multiPlayer != null && multiPlayer.isPrepared()) {
            if (whereto < 0) {
                whereto = 0;
            } else if (whereto > multiPlayer.getDuration()) {
                whereto = multiPlayer.getDuration();
            }

            long position = multiPlayer.seekTo(whereto);
            notifyChange(ACTION_POSITION_CHANGED);
            return position;
        }

        return -1;
    }

    /**
     * Binding cancels any pending shutdown and marks the service bound, so releaseIfIdle will not
     * stop it.
     */
    @Override
    public IBinder onBind(Intent arg0) {
        Logger.debug(TAG, "Service bound, intent = " + arg0);
        cancelShutdown();
        bound = true;
        return binder;
    }

    /**
     * Order matters: the handler exists before the MultiPlayer that posts to it, and the audio
     * manager before setupRemoteControl. remoteClient must exist before notifyChange. Shutdown is
     * scheduled at once, so an unused service ends after a minute. A proximity sensor, if present,
     * is registered to choose the output stream.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onCreate() {
        Logger.debug(TAG, "Creating service");
        super.onCreate();

        notification = new AudioPlayerNotification(this);

        // Background priority thread whose looper runs all PlayerHandler messages.
        HandlerThread thread = new HandlerThread("MusicPlayerHandler", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        handler = new PlayerHandler(this, thread.getLooper());
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mediaButtonReceiver = new ComponentName(getPackageName(), MediaButtonIntentReceiver.class.getName());
        audioManager.registerMediaButtonEventReceiver(mediaButtonReceiver);

        setupRemoteControl();
        multiPlayer = new MultiPlayer(this);
        multiPlayer.setHandler(handler);

        IntentFilter commandFilter = new IntentFilter();
        commandFilter.addAction(ACTION_COMMAND);
        commandFilter.addAction(ACTION_TOGGLE_PAUSE);
        commandFilter.addAction(ACTION_PAUSE);
        commandFilter.addAction(ACTION_STOP);
        commandFilter.addAction(ACTION_NEXT);
        commandFilter.addAction(ACTION_PREVIOUS);
        // From API 33 the receiver is registered as not exported, so other apps cannot send it
        // commands.
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(commandReceiver, commandFilter, Context.RECEIVER_NOT_EXPORTED); else registerReceiver(commandReceiver, commandFilter);

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
        // Not reference counted: one release frees it however many acquire calls came before, and
        // the 30 s timeout in onCompletion also limits it.
        wakeLock.setReferenceCounted(false);

        Intent shutdownIntent = new Intent(this, MusicPlaybackService.class);
        shutdownIntent.setAction(ACTION_SHUTDOWN);
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        this.shutdownIntent = PendingIntent.getService(this, 0, shutdownIntent, PendingIntent.FLAG_IMMUTABLE);
        scheduleShutdown();
        notifyChange(ACTION_META_CHANGED);

        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximitySensor != null) {
            sensorRegistered = true;
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * The effect session is closed before release2, because afterwards multiPlayer is null and the
     * session id could not be read. Handler messages are cleared so none reach the released
     * player.
     */
    @Override
    public void onDestroy() {
        Logger.debug(TAG, "Destroying service");
        super.onDestroy();

        Intent audioEffectsIntent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        audioEffectsIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
        audioEffectsIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(audioEffectsIntent);

        alarmManager.cancel(shutdownIntent);

        handler.removeCallbacksAndMessages(null);

        multiPlayer.release2();
        multiPlayer = null;

        audioManager.abandonAudioFocus(audioFocusListener);
        audioManager.unregisterRemoteControlClient(remoteClient);

        handler.removeCallbacksAndMessages(null);
        playlist = null;

        unregisterReceiver(commandReceiver);
        wakeLock.release();

        if (sensorRegistered) {
            sensorRegistered = false;
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        }
    }

    /**
     * A rebind also cancels shutdown; onUnbind returning true is what makes the system call this.
     */
    @Override
    public void onRebind(Intent arg0) {
        cancelShutdown();
        bound = true;
    }

    /**
     * A reading below the sensor's maximum range counts as near and selects the voice-call stream.
     * While playing, the position is saved and setPlaylist is called with the stored playlist and
     * index. Because the items are identical, the queue is kept but the current item is reopened
     * on the new stream, then the position is restored and play resumes. This happens on every
     * proximity event during playback.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_PROXIMITY == event.sensor.getType() && multiPlayer != null) {
            float distance = event.values[0];

            float maxSensorValue = proximitySensor.getMaximumRange();
            Logger.debug(TAG, "Distance: " + String.valueOf(distance));
            Logger.debug(TAG, "MaximumRange: " + String.valueOf(maxSensorValue));

            boolean voiceCallStream = distance < maxSensorValue;
            multiPlayer.setVoiceCallStream(voiceCallStream);
            if (isPlaying2()) {
                // Reopen the current track on the new stream at the same position
                pause2();
                long currentPosition = getPosition();
                setPlaylist(playlist, queueIndex);
                seek(currentPosition);
                play();
            }
        }
    }

    /**
     * Records startId for later stopSelf calls, and applies the foreground extra before any other
     * action. The shutdown alarm's own intent only clears the flag and releases if idle, without
     * restart. Other intents are handled as commands, then the alarm is re-armed a minute ahead.
     * Media-button intents release the wake lock held by the receiver. START_STICKY asks the
     * system to recreate the service if it is killed.
     */
    @Override
    @SuppressWarnings("deprecation")
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "Got new intent " + intent + ", startId = " + startId);

        lastStartId = startId;

        if (intent != null) {
            final String action = intent.getAction();

            if (intent.hasExtra(EXTRA_NOW_IN_FOREGROUND)) {
                inForeground = intent.getBooleanExtra(EXTRA_NOW_IN_FOREGROUND, false);
                updateNotification();
            }

            if (ACTION_SHUTDOWN.equals(action)) {
                shutdownScheduled = false;
                releaseIfIdle();
                return START_NOT_STICKY;
            }

            handleCommandIntent(intent);
        }

        scheduleShutdown();
        if (intent != null && intent.getBooleanExtra(EXTRA_FROM_MEDIA_BUTTON, false)) {
            WakefulBroadcastReceiver.completeWakefulIntent(intent);
        }

        return START_STICKY;
    }

    /**
     * When nothing is playing or paused, a queue with items or a pending next-track message
     * schedules shutdown; otherwise the service stops at once. Returning true asks for onRebind on
     * a later bind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Logger.debug(TAG, "Service unbound");
        bound = false;
        if (!playing && !paused) {
            if (queueSize > 0 || handler.hasMessages(MSG_NEXT_TRACK)) {
                scheduleShutdown();
            } else {
                stopSelf(lastStartId);
                return true;
            }
        }

        return true;
    }

    /**
     * -1 when no player is prepared.
     */
    public long getDuration() {
        if (multiPlayer != null && multiPlayer.isPrepared()) {
            return multiPlayer.getDuration();
        }

        return -1;
    }

    /**
     * Artwork is looked up only for a prepared current item that has an art URI; the URI string is
     * the cache key and also the file path used for decoding. When no image can be loaded, a grey
     * circle drawable scaled to notification size is cached under its resource id string. Without
     * an item, a prepared player or an art URI the result is null.
     */
    public Bitmap getCurrentArtwork() {
        Bitmap bitmap = null;

        synchronized (this) {
            if (queueIndex >= 0 && multiPlayer.isPrepared() && playlist != null) {
                Playlist.AudioFile audioFile = playlist.getItem(queueIndex);
                if (audioFile != null && audioFile.getImageArtUri() != null) {
                    String key = audioFile.getImageArtUri().toString();
                    if (!TextUtils.isEmpty(key)) {
                        bitmap = BitmapCache.requireInstance().get(key);
                        // Artwork files are cropped to a circle, scaled to the expanded
                        // notification size and cached under their URI string. The unscaled source
                        // is recycled once scaled, unless scaling returned the same bitmap.
                        if (bitmap == null && FileManager.getInstance().fileExists(key)) {
                            final Bitmap source = BitmapUtils.cropCircle(BitmapFactory.decodeFile(key));
                            bitmap = Bitmap.createScaledBitmap(source, getResources().getDimensionPixelSize(R.dimen.notification_expanded_width),
                                    getResources().getDimensionPixelSize(R.dimen.notification_expanded_height), true);
                            BitmapCache.requireInstance().put(key, bitmap);
                            if (source != bitmap) {
                                source.recycle();
                            }
                        }

                        if (bitmap == null) {
                            final int resId = R.drawable.circle_grey;
                            bitmap = BitmapCache.requireInstance().get(String.valueOf(resId));
                            if (bitmap == null) {
                                final Bitmap source = BitmapFactory.decodeResource(ItCBaseApplication.companion.getAppResources(), resId);
                                bitmap = Bitmap.createScaledBitmap(source, getResources().getDimensionPixelSize(R.dimen.notification_expanded_width),
                                        getResources().getDimensionPixelSize(R.dimen.notification_expanded_height), true);
                                BitmapCache.requireInstance().put(String.valueOf(resId), bitmap);
                                if (source != bitmap) {
                                    source.recycle();
                                }
                            }
                        }
                    }
                }
            }
        }

        return bitmap;
    }

    /**
     * Null unless a current item is prepared; setPlaylist compares this value before and after to
     * detect a track change.
     */
    public String getCurrentTrackJson() {
        synchronized (this) {
            if (queueIndex >= 0 && multiPlayer != null && multiPlayer.isPrepared() && playlist != null) {
                Playlist.AudioFile audioFile = playlist.getItem(queueIndex);
                if (audioFile != null) {
                    return GsonHolder.forSerialization().toJson(audioFile);
                }
            }

            return null;
        }
    }

    /**
     * Reads the session id from the current player; returns 0 if the player rejects the call.
     */
    public int getAudioSessionId() {
        synchronized (this) {
            return multiPlayer.getAudioSessionId();
        }
    }

    public String getCurrentPath() {
        synchronized (this) {
            if (queueIndex >= 0 && multiPlayer != null && multiPlayer.isPrepared() && playlist != null) {
                Playlist.AudioFile audioFile = playlist.getItem(queueIndex);
                if (audioFile != null && audioFile.getUri() != null) {
                    return audioFile.getUri().getPath();
                }
            }

            return null;
        }
    }

    public int getQueueIndex() {
        synchronized (this) {
            return queueIndex;
        }
    }

    public String getTrackTitle() {
        synchronized (this) {
            if (queueIndex >= 0 && multiPlayer != null && multiPlayer.isPrepared() && playlist != null) {
                Playlist.AudioFile audioFile = playlist.getItem(queueIndex);
                if (audioFile != null) {
                    return audioFile.getTitle();
                }
            }

            return null;
        }
    }

    /**
     * Serializes the whole playlist, even when no track is prepared.
     */
    public String getPlaylistJson() {
        synchronized (this) {
            if (playlist != null) {
                return GsonHolder.forSerialization().toJson(playlist);
            }

            return null;
        }
    }

    /**
     * Returns the current item's subtitle, which notifications, broadcasts and remote metadata use
     * as the artist.
     */
    public String getArtist() {
        synchronized (this) {
            if (queueIndex >= 0 && multiPlayer != null && multiPlayer.isPrepared() && playlist != null) {
                Playlist.AudioFile audioFile = playlist.getItem(queueIndex);
                if (audioFile != null) {
                    return audioFile.getSubtitle();
                }
            }
            return null;
        }
    }

    /**
     * An empty queue only schedules shutdown. Past the last item without force, playback ends and
     * the state is broadcast; for example, size 3 at index 2 goes to 0 when forced and stops
     * otherwise. Otherwise the item is opened and chained, played, and META_CHANGED is sent.
     */
    public void next2(boolean force) {
        Logger.debug(TAG, "Going to next track");
        synchronized (this) {
            if (queueSize <= 0) {
                Logger.debug(TAG, "No play queue");
                scheduleShutdown();
                return;
            }

            final int pos = computeNextIndex(force);
            if (pos < 0) {
                scheduleShutdown();
                if (playing) {
                    playing = false;
                    notifyChange(ACTION_PLAYSTATE_CHANGED);
                }
                return;
            }

            queueIndex = pos;

            stopPlayback(false);
            queueIndex = pos;
            openCurrentAndNext();
            play();
            notifyChange(ACTION_META_CHANGED);
        }
    }

    /**
     * Returns the service's playing flag rather than asking MediaPlayer.
     */
    public boolean isPlaying2() {
        return playing;
    }

    public void refresh() {
        notifyChange(ACTION_REFRESH);
    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
