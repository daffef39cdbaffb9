/*
 * Gives static access to a music playback service through an AIDL binder interface. bindPlayback
 * starts and binds the service, and when the connection arrives, ServiceConnectionProxy stores the
 * interface in remotePlayer, which the player queries and commands then use. While no player is
 * connected, or when a remote call throws, queries return 0, null, false or an empty playlist and
 * commands do nothing. unbindPlayback drops a binding and clears remotePlayer once none remain,
 * and setForeground counts foreground clients and notifies the service only when that count leaves
 * or reaches zero.
 */
package com.zalrira.pharo.android.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.aidl.MusicPlaybackService2;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.model.Playlist;
import com.zalrira.pharo.android.service.MusicPlaybackService;
import com.pelvaren.session.utils.GsonHolder;

import java.util.WeakHashMap;

public final class MusicPlayerManager {

    private static final String TAG = Logger.tagOf(MusicPlayerManager.class);

    /**
     * Set by ServiceConnectionProxy on connect and cleared on disconnect or when the last binding
     * is released. The methods that use it check it for null first.
     */
    public static MusicPlaybackService2 remotePlayer = null;
    private static int clientCount = 0;
    /**
     * Maps each binding's context wrapper to its connection so unbindPlayback can find what to
     * unbind. Keys are held weakly, while the ServiceBinding returned to the caller keeps its
     * wrapper reachable.
     */
    private static final WeakHashMap<Context, ServiceConnectionProxy> bindings;
    private static final Playlist EMPTY_PLAYLIST;

    static {
        bindings = new WeakHashMap<>();
        EMPTY_PLAYLIST = new Playlist();
    }

    @Nullable
    public static final ServiceBinding bindPlayback(@NonNull final Context context, @Nullable final ServiceConnection callback) {
        // The context must be an Activity. An activity hosted inside a parent activity binds
        // through the parent.
        final Context realActivity = ((Activity) context).getParent() == null ? (Activity) context : ((Activity) context).getParent();
        // Bind to the service
        final ContextWrapper cw = new ContextWrapper(realActivity);
        // The service is started before binding because bindService below passes flags 0, which
        // does not create a service that is not already running.
        cw.startService(new Intent(cw, MusicPlaybackService.class));
        final ServiceConnectionProxy sc = new ServiceConnectionProxy(callback);
        final boolean succ = cw.bindService(new Intent().setClass(cw, MusicPlaybackService.class), sc, 0);
        // A failed bind stores nothing and returns null, and unbindPlayback accepts that null and
        // does nothing.
        if (succ) {
            bindings.put(cw, sc);
            return new ServiceBinding(cw);
        }

        return null;
    }

    public static final long getDuration() {
        if (remotePlayer != null) {
            try {
                return remotePlayer.getDuration();
            } catch (final Exception ignored) {
            }
        }

        return 0;
    }

    @Nullable
    public static final String getCurrentUri() {
        if (remotePlayer != null) {
            try {
                return remotePlayer.getPath3();
            } catch (final Exception ignored) {
            }
        }

        return null;
    }

    @Nullable
    public static final String getCurrentPath() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getAlbumArt();
            }
        } catch (final Exception ignored) {
        }

        return null;
    }

    /**
     * The service delivers the playlist as JSON from getArtist. An empty string or a parse error
     * gives null, and the empty playlist is returned only when no player is connected or the
     * remote call throws.
     */
    @Nullable
    public static final Playlist getPlaylist() {
        try {
            if (remotePlayer != null) {
                Playlist playlist = null;

                String jsonPlaylist = remotePlayer.getArtist();
                if (!TextUtils.isEmpty(jsonPlaylist)) {
                    try {
                        playlist = GsonHolder.forDeserialization().fromJson(jsonPlaylist, Playlist.class);
                    } catch (final Exception e) {
                        Logger.errorWithCause(TAG, "Error during deserialize AudioPlaylist", e);
                    }
                }

                return playlist;
            }
        } catch (final Exception ignored) {
        }

        return EMPTY_PLAYLIST;
    }

    public static final int getCurrentIndex() {
        try {
            if (remotePlayer != null) {
                return remotePlayer.getAudioSessionId();
            }
        } catch (final Exception ignored) {
        }
        return 0;
    }

    @Nullable
    public static final String getTitle() {
        if (remotePlayer != null) {
            try {
                return remotePlayer.getTitle();
            } catch (final Exception ignored) {
            }
        }

        return null;
    }

    public static final boolean isPlaying() {
        if (remotePlayer != null) {
            try {
                return remotePlayer.isPlaying();
            } catch (final Exception ignored) {
            }
        }

        return false;
    }

    @NonNull
    public static final String formatDuration(@NonNull Context context, long durationInSeconds) {
        // For 3725 seconds this gives 1 h, 2 min and 5 s and picks the long format. For 125
        // seconds it gives 0 h and picks the short format, which still receives hours as its first
        // argument.
        long hours = durationInSeconds / 3600;
        long seconds1 = durationInSeconds - hours * 3600L;
        long minutes = seconds1 / 60;
        long seconds = seconds1 - minutes * 60;

        String format = context.getResources().getString(hours == 0 ? R.string.durationformatshort : R.string.durationformatlong);
        return String.format(format, hours, minutes, seconds);
    }

    public static void skipToNext() {
        try {
            if (remotePlayer != null) {
                remotePlayer.next();
            }
        } catch (final Exception ignored) {
        }
    }

    // app foreground state management
    public static void setForeground(@NonNull final Context context, final boolean isInForeground) {
        // For example, going from 0 to 1 sends true, going from 2 to 1 sends nothing, and going
        // from 1 to 0 sends false. Only these zero crossings reach the service.
        int currentCount = clientCount;

        if (isInForeground) {
            clientCount++;
        } else {
            clientCount--;
        }

        if (currentCount == 0 || clientCount == 0) {
            Intent intent = new Intent(context, MusicPlaybackService.class);
            intent.setAction(MusicPlaybackService.ACTION_FG_STATE_CHANGED);
            intent.putExtra("nowinforeground", clientCount != 0);
            context.startService(intent);
        }
    }

    public static void playItem(@NonNull final Context context, @Nullable final Playlist.AudioFile playableItem) {
        // Does nothing without a connected player. Otherwise it wraps the item in a one-entry
        // playlist and starts it at index 0.
        if (playableItem == null || remotePlayer == null) return;

        Playlist oneItemPlaylist = new Playlist();
        oneItemPlaylist.add(playableItem);
        playPlaylist(context, oneItemPlaylist, 0);
    }

    public static void playPlaylist(@NonNull final Context context, @Nullable final Playlist playlist, final int startPosition) {
        if (playlist == null || playlist.size() == 0 || remotePlayer == null) return;
        try {

            // If we requested the same playlist, just resume playback
            String pathOrId = remotePlayer.getAlbum();
            int currentPlaylistPosition = getCurrentIndex();
            // Resumes instead of reloading only when the index, the current item and the tracks
            // reported by CollectionUtils all match, and a start position of -1 always forces a
            // reload. Any exception here or below is printed, and the request is dropped.
            if (startPosition != -1
                    && currentPlaylistPosition == startPosition
                    && pathOrId != null && pathOrId.equals(playlist.getItem(startPosition))
                    && CollectionUtils.haveSameElements(getPlaylist().getTracks(), playlist.getTracks())) {
                remotePlayer.play();
                return;
            }

            int realStartPosition = startPosition;
            // A negative start position falls back to the first track.
            if (realStartPosition < 0) {
                realStartPosition = 0;
            }

            // Stops the current track, hands the service the new playlist as JSON with the start
            // index, and then starts playback.
            remotePlayer.stop();
            remotePlayer.openAt(GsonHolder.forSerialization().toJson(playlist), realStartPosition);
            remotePlayer.play();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void togglePlayPause() {
        try {
            if (remotePlayer != null) {
                if (remotePlayer.isPlaying()) {
                    remotePlayer.pause();
                } else {
                    remotePlayer.play();
                }
            }
        } catch (final Exception ignored) {
        }
    }

    public static final long getPlaybackPosition() {
        if (remotePlayer != null) {
            try {
                return remotePlayer.position();
            } catch (final Exception ignored) {
            }
        }

        return 0;
    }

    public static void skipToPrevious(@NonNull final Context context) {
        // Goes through a service intent instead of remotePlayer, so it does not depend on a
        // connected binder.
        Intent intent = new Intent(context, MusicPlaybackService.class);
        intent.setAction(MusicPlaybackService.ACTION_PREVIOUS);
        context.startService(intent);
    }

    public static void resetPlayer() {
        try {
            if (remotePlayer != null) {
                remotePlayer.rewind();
            }
        } catch (final Exception e) {
            // Ignore
        }
    }

    public static void seekTo(final long where) {
        if (remotePlayer != null) {
            try {
                remotePlayer.seek(where);
            } catch (final Exception e) {
                // Ignore
            }
        }
    }

    public static void stopIfPlaying() {
        try {
            if (remotePlayer != null && remotePlayer.isPlaying()) {
                remotePlayer.stop();
            }
        } catch (final Exception e) {
            // Ignore
        }
    }

    public static void unbindPlayback(@Nullable final ServiceBinding binding) {
        if (binding == null) return;

        final ContextWrapper contextWrapper = binding.context;
        // Unbinds only a wrapper that bindPlayback registered. Removing it first makes a second
        // call with the same binding a no-op.
        final ServiceConnectionProxy conn = bindings.remove(contextWrapper);
        if (conn == null) return;

        contextWrapper.unbindService(conn);
        // remotePlayer is cleared only after the last registered binding is released.
        if (bindings.isEmpty()) {
            remotePlayer = null;
        }
    }

    /**
     * Handle returned by bindPlayback; its context is the key unbindPlayback looks up.
     */
    public static final class ServiceBinding {

        public ContextWrapper context;

        public ServiceBinding(@Nullable ContextWrapper cw) {
            this.context = cw;
        }

    }

    public static final class ServiceConnectionProxy implements ServiceConnection {

        private final ServiceConnection delegate;

        public ServiceConnectionProxy(@Nullable final ServiceConnection delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onServiceConnected(final ComponentName classname, final IBinder obj) {
            // The interface is stored before the delegate runs, so the delegate can already use
            // the static playback methods.
            remotePlayer = MusicPlaybackService2.Stub.asInterface(obj);
            if (delegate != null) {
                delegate.onServiceConnected(classname, obj);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName classname) {
            if (delegate != null) {
                delegate.onServiceDisconnected(classname);
            }
            // Cleared after the delegate runs, so remotePlayer is still set while the delegate
            // handles the disconnect.
            remotePlayer = null;
        }

    }
}
