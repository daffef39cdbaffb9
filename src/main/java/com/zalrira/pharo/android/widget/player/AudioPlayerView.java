/*
 * Bottom-bar audio player that turns a Content's main sections into a queue on the bound music
 * service and mirrors that service's state in its controls. setContent first checks which section
 * files are on disk. If some are missing, it posts a download batch tagged with the playlist's
 * hash code and waits for the matching QueueFinishedEvent; otherwise it marks a refresh that runs
 * once the service is connected. The refresh enqueues the sections that have a path and starts a
 * Handler loop that keeps the seek bar and time labels current. setup() must run first, since it
 * creates that handler and binds the service.
 */
package com.zalrira.pharo.android.widget.player;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.zalrira.aidl.MusicPlaybackService2;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.base.model.Playlist;
import com.zalrira.pharo.android.base.model.db.Content;
import com.zalrira.pharo.android.base.model.db.ResourceEntity;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.io.events.queue.QueueFinishedEvent;
import com.zalrira.pharo.android.service.MusicPlaybackService;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.MusicPlayerManager;
import com.zalrira.pharo.android.util.ViewAnimations;
import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.EventBus;
import com.pelvaren.core.events.rx.annotations.Produce;
import com.pelvaren.core.presenter.PresenterRegistry;

import app.sync.events.UriBatchEvent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AudioPlayerView extends LinearLayout implements ServiceConnection,
        SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    /**
     * The only message type ProgressHandler handles; removing it cancels the queued tick.
     */
    private static final int MSG_UPDATE_PROGRESS = 1;

    /**
     * Rotation of the expand icon in degrees: flipped while the full panel is open, upright when
     * it is collapsed.
     */
    private static final float ROTATION_EXPANDED = 180;
    private static final float ROTATION_COLLAPSED = 0;

    private ViewGroup compactContainer;
    private ViewGroup fullContainer;

    private View expandIcon;

    private PlayPauseButton playButton;
    /**
     * Second play/pause button in the compact header; it is scaled out while the full panel is
     * shown.
     */
    private PlayPauseButton headerPlayButton;
    private RepeatingImageButton previousButton;
    private RepeatingImageButton nextButton;

    private TextView trackNameView;
    private TextView artistNameView;

    private SeekBar seekBar;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private ProgressBar loadingIndicator;

    /**
     * Binding al servizio di playback
     */
    private MusicPlayerManager.ServiceBinding playbackCallback;

    /**
     * Mevento utilizzato per updaterare la progress bar e gli indicatori di tempo
     */
    private ProgressHandler progressHandler;
    /**
     * Position in ms that updateProgress shows instead of the player's own position during a seek;
     * -1 means there is no override.
     */
    private long seekPosition = -1;
    /**
     * Track position captured on the first repeat of a long press on previous/next; every seek
     * target in that press is measured from it.
     */
    private long basePosition = 0;
    /**
     * Throttle marker with two meanings: seekBackward/seekForward store the last seek distance
     * applied, while onProgressChanged stores an elapsedRealtime timestamp. Both the first repeat
     * and onStartTrackingTouch reset it to 0.
     */
    private long lastSeekUpdate;
    /**
     * Time of the last label-only update during a drag, which limits those updates to one every 5
     * ms.
     */
    private long lastTouchUpdate;

    /**
     * Playlist corrente
     */
    private Content playlist;

    /**
     * When true, scheduleProgressUpdate stops re-queuing ticks, and that ends the progress loop.
     */
    private boolean updatesPaused = false;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; it suppresses blinking and keeps
     * seekPosition in place during the drag.
     */
    private boolean isTracking = false;

    /**
     * Window-attached flag. setContent sends download requests only while it is true, because the
     * EventBus registration that receives QueueFinishedEvent happens on attach.
     */
    private final AtomicBoolean attached = new AtomicBoolean(false);
    /**
     * Set when missing files were found while detached; onAttachedToWindow consumes it once.
     */
    private final AtomicBoolean missingAudioPending = new AtomicBoolean(false);

    /**
     * Long-press repeats on previous/next go to seekBackward/seekForward with the hold duration
     * and repeat count.
     */
    private final RepeatingImageButton.RepeatListener previousRepeatListener = (view, duration, repeatCount) -> onPreviousRepeat(view, duration, repeatCount);
    private final RepeatingImageButton.RepeatListener nextRepeatListener = (view, duration, repeatCount) -> onNextRepeat(view, duration, repeatCount);

    /**
     * Set once the playlist is ready to enqueue; until then refreshIfPending does nothing.
     */
    private boolean refreshPending = false;
    private int playlistIndex = -1;

    /**
     * Each flag is true from animation start to animation end, so expand/collapse calls made
     * during an animation are ignored.
     */
    private boolean isCollapsing = false;
    private boolean isExpanding = false;


    public AudioPlayerView(Context context) {
        super(context);

        initView(context, null, 0);
    }


    public AudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs, 0);
    }

    public AudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
    }


    /**
     * Refresha le info di una possibile pending playlist
     */
    private void refreshIfPending() {
        // The refresh needs both a ready playlist and, through the callers' checks, a connected
        // service. It is reached from setContent, onServiceConnected and the download-finished
        // event.
        if (!refreshPending)
            return;

        loadPlaylistAudios();
        updatePlayButtons();
        updateTrackInfo();
    }

    /**
     * Inserisce un nuovo event per updateare il seekbar
     */
    private void scheduleProgressUpdate(long delay) {
        // progressHandler exists only after setup(), so every path that reaches this point needs
        // setup to have run.
        if (updatesPaused)
            return;

        Message msg = progressHandler.obtainMessage(MSG_UPDATE_PROGRESS);

        // Clearing first keeps at most one tick queued, so calls from several places never run
        // parallel loops.
        progressHandler.removeMessages(MSG_UPDATE_PROGRESS);
        progressHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * Toggla in stato collapsed se expanded, e viceversa
     */
    private void toggleExpanded() {
        // The full panel's visibility is the open/closed state; the animation flags are checked
        // inside expand/collapse.
        if (View.VISIBLE == fullContainer.getVisibility())
            collapse();
        else
            expand();
    }

    /**
     * Updata seekbar e tempo corrente in base alla traccia attualmente in esecuzione e restituisce
     * il delay del prossimo update
     */
    private long updateProgress() {
        // update della progress bar e dei timestamp

        if (null == MusicPlayerManager.remotePlayer) {
            // fallback
            return 500;
        }

        final long delay;

        try {
            // A pending seek position wins over the player's, so the bar follows the finger or a
            // long press before the service catches up.
            long position = seekPosition < 0 ? MusicPlayerManager.getPlaybackPosition() : seekPosition;

            if (position >= 0 && MusicPlayerManager.getDuration() > 0) {
                updateCurrentTime(position);

                // Progress is in thousandths of the duration: position 30000 of 120000 ms gives
                // 250.
                int progress = (int) (1000 * position / MusicPlayerManager.getDuration());

                seekBar.setProgress(progress);

                // While dragging, blinking is skipped and a fixed 500 ms tick is used.
                if (isTracking)
                    return 500;

                // When paused, toggling visibility on each 500 ms tick makes the current time
                // blink.
                if (!MusicPlayerManager.isPlaying()) {
                    int visibility = currentTimeView.getVisibility();

                    // in pausa il tempo corrente lampeggia
                    currentTimeView.setVisibility(View.INVISIBLE != visibility ? View.INVISIBLE : View.VISIBLE);
                    return 500;
                } else
                    currentTimeView.setVisibility(View.VISIBLE);
            } else {
                // If the position or duration is unknown, the bar shows a placeholder time and is
                // set full.
                currentTimeView.setText("--:--");

                seekBar.setProgress(1000);
            }

            // There is 1 second resolution, so update at the next second at most
            delay = 1000 - (position % 1000);

            // The next tick lands on the next whole second, so position 30400 gives a delay of
            // 600. The tick is then narrowed to the ms one pixel of bar represents, bounded to the
            // range 20 to delay.
            int width = seekBar.getWidth();

            // Width is 0 before layout, so 320 px is assumed.
            if (0 == width)
                width = 320;

            // Example with delay 600. Duration 120000 over 600 px gives 200, which is returned.
            // 600000 gives 1000, which is capped to 600. 6000 gives 10, which is raised to 20, and
            // duration 0 also ends at 20.
            final long pixel2MsRatio = MusicPlayerManager.getDuration() / width;

            if (pixel2MsRatio > delay)
                return delay;
            if (pixel2MsRatio < 20)
                return 20;

            return pixel2MsRatio;
        } catch (Exception e) {
            // Ignore
        }

        // A failed call to the service falls back to a 500 ms tick, so the loop keeps running.
        return 500;
    }

    /**
     * Seek backward
     */
    private void seekBackward(int count, long deltaDown) {
        // Long-press handler for previous. Count 0 records the start, positive counts seek further
        // back as the hold lasts, and -1 arrives on release.
        if (null == MusicPlayerManager.remotePlayer) {
            return;
        }

        // Seek distance grows with hold time: ten times the hold up to 5 s, then forty times
        // beyond. A 2000 ms hold gives 20000 ms; a 7000 ms hold gives 50000 + 2000*40 = 130000 ms.
        final long seekDiff = 0 == count ? 0 : deltaDown < 5000 ? deltaDown * 10 : 50000 + (deltaDown - 5000) * 40;
        long target;

        if (0 == count) {
            // First repeat: remember where playback was and reset the throttle.
            basePosition = MusicPlayerManager.getPlaybackPosition();
            lastSeekUpdate = 0;
        } else {
            target = basePosition - seekDiff;

            // Going before the track start skips to the previous track. Base and target then shift
            // by the duration reported after the skip, so the rest of the distance is taken from
            // that track's end.
            if (target < 0) {
                MusicPlayerManager.skipToPrevious(getContext());
                final long duration = MusicPlayerManager.getDuration();

                basePosition += duration;
                target += duration;
            }

            // Don't seek too often to avoid performance issues
            if (seekDiff - lastSeekUpdate > 250 || count < 0) {
                // The seek is issued only after the distance has moved more than 250 ms past the
                // last applied one, or on release (-1), so the final target is always reached.
                MusicPlayerManager.seekTo(target);
                lastSeekUpdate = seekDiff;
            }

            // On release the override is cleared so progress reads the real position again;
            // otherwise the target is shown at once.
            seekPosition = count < 0 ? -1 : target;
            updateProgress(); // Touch update
        }
    }

    /**
     * Seek forward
     */
    private void seekForward(int count, long deltaDown) {
        if (null == MusicPlayerManager.remotePlayer) {
            return;
        }

        final long seekDiff = 0 == count ? 0 : deltaDown < 5000 ? deltaDown * 10 : 50000 + (deltaDown - 5000) * 40;
        long target;

        if (0 == count) {
            basePosition = MusicPlayerManager.getPlaybackPosition();
            lastSeekUpdate = 0;
        } else {
            target = basePosition + seekDiff;

            final long duration = MusicPlayerManager.getDuration();

            // Mirror of the backward wrap. With base 100000, distance 30000 and duration 120000,
            // the target is 130000, so playback goes to the next track at 10000 with base -20000.
            if (target >= duration) {
                basePosition -= duration;
                target -= duration;
                MusicPlayerManager.skipToNext();
            }

            // Don't seek too often to avoid performance issues
            if (seekDiff - lastSeekUpdate > 250 || count < 0) {
                MusicPlayerManager.seekTo(target);
                lastSeekUpdate = seekDiff;
            }

            seekPosition = count < 0 ? -1 : target;
            updateProgress(); // Touch update
        }
    }

    /**
     * Filtra le sezioni della playlist che hanno un path e le accoda al player
     */
    private void loadPlaylistAudios() {
        // Without content nothing is enqueued.
        if (playlist == null)
            return;

        final List<ResourceEntity> mainSections = playlist.getMainSections();

        // Sections with a non-empty path are filtered on a computation thread and collected.
        // enqueuePlaylist then runs on the main thread with both the full list and the filtered
        // one; errors are dropped.
        Observable.from(mainSections)
                .filter(AudioPlayerView::hasPath)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .toList()
                .subscribe(
                        cached -> AudioPlayerView.this.enqueuePlaylist(mainSections, cached)
                        , AudioPlayerView::ignoreError
                );
    }

    /**
     * Aggiorna titolo, artista e durata totale della traccia corrente
     */
    private void updateTrackInfo() {
        // track name
        trackNameView.setText(MusicPlayerManager.getTitle());
        // The selected state lets the title scroll if the layout uses marquee ellipsizing. The
        // artist line shows the current URI, the duration is converted to seconds before
        // formatting, and a 1 ms first tick starts the progress loop.
        trackNameView.setSelected(true);

        // author name
        artistNameView.setText(MusicPlayerManager.getCurrentUri());

        // total time
        totalTimeView.setText(
                MusicPlayerManager.formatDuration(getContext(),
                        MusicPlayerManager.getDuration() / 1000L));

        // avvia l'aggiornamento della progress
        scheduleProgressUpdate(1);
    }

    /**
     * Aggiorna l'icona dei tasti play/pause
     */
    private void updatePlayButtons() {
        playButton.updatePlayPauseIcon();
        headerPlayButton.updatePlayPauseIcon();
    }

    /**
     * Restituisce gli URI degli audio della playlist non presenti su disco
     */
    private List<URI> getMissingAudios() {
        // Empty when there is no content or no sections. Otherwise it holds one URI, built from
        // the section's URL, for each section whose path is not found on disk.
        final List<URI> missingFiles = new ArrayList<>(0);

        if (playlist != null && playlist.hasMainSections()) {
            final List<ResourceEntity> mainSections = playlist.getMainSections();

            if (CollectionUtils.isNotEmpty(mainSections)) {
                final int size = mainSections.size();

                for (int i = 0; i < size; i++) {
                    final ResourceEntity sfx = mainSections.get(i);

                    if (!FileManager.getInstance().fileExists(sfx.getPathString())) {
                        missingFiles.add(URI.create(sfx.getUrlString()));
                    }
                }
            }
        }

        return missingFiles;
    }

    /**
     * Request di file mancanti
     */
    private void requestMissingDownload(List<URI> missingAudios) {
        // The loading indicator appears only when there is something to fetch; onConsumeEvent
        // hides it when the matching queue finishes.
        if (playlist != null && CollectionUtils.isNotEmpty(missingAudios)) {
            showLoading();

            // The batch is tagged with this class's simple name. playlist.hashCode() goes in as
            // its size and is later matched against QueueFinishedEvent.getQueueId in
            // onConsumeEvent.
            final UriBatchEvent event = new UriBatchEvent(AudioPlayerView.class.getSimpleName());

            event.setSize(playlist.hashCode());
            event.setUris(missingAudios);

            EventBus.post(event);
        }
    }

    /**
     * Abilita o disabilita i controlli del player
     */
    private void setControlsEnabled(boolean enabled) {
        playButton.setEnabled(enabled);
        headerPlayButton.setEnabled(enabled);
        previousButton.setEnabled(enabled);
        nextButton.setEnabled(enabled);
        seekBar.setEnabled(enabled);
    }


    private void initView(final Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.layout_audio_player, this, true);

        // trova tutti gli elementi
        compactContainer = (ViewGroup) findViewById(R.id.audio_player_compact);
        fullContainer = (ViewGroup) findViewById(R.id.audio_player_full);

        expandIcon = findViewById(R.id.audio_player_compact_expand_icon);

        playButton = (PlayPauseButton) findViewById(R.id.action_button_play);
        headerPlayButton = (PlayPauseButton) findViewById(R.id.action_button_play_in_header);

        previousButton = (RepeatingImageButton) findViewById(R.id.action_button_previous);
        nextButton = (RepeatingImageButton) findViewById(R.id.action_button_next);

        trackNameView = (TextView) findViewById(R.id.audio_player_track_name);
        artistNameView = (TextView) findViewById(R.id.audio_player_artist_name);

        seekBar = (SeekBar) findViewById(R.id.audio_player_progress);
        currentTimeView = (TextView) findViewById(R.id.audio_player_current_time);
        totalTimeView = (TextView) findViewById(R.id.audio_player_total_time);

        loadingIndicator = (ProgressBar) findViewById(R.id.progressbar);

        // setup il layout params & il layout elevation
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        setOrientation(VERTICAL);

        ViewCompat
                .setElevation(this, getResources().getDimensionPixelSize(R.dimen.bottombar_elevation));

        // Layout previews stop here, before control state and the loading animation are touched.
        if (isInEditMode())
            return;

        // Controls stay disabled until enqueuePlaylist finds paths to play.
        setControlsEnabled(false);

        hideLoading();

        // click sull'header compatto per espandere/comprimere
        compactContainer.setOnClickListener(this);
    }

    /**
     * Inizializza il service del player
     */
    private void initPlayback() {
        // connect al service
        playbackCallback = MusicPlayerManager.bindPlayback(getContext(), this);

        // Handler() binds to the calling thread's looper, so progress ticks run on the thread that
        // called setup.
        progressHandler = new ProgressHandler(this);
    }

    /**
     * Comincia ad applicare i listener
     */
    private void attachListeners() {
        // previous & next
        previousButton.setRepeatListener(previousRepeatListener);
        nextButton.setRepeatListener(nextRepeatListener);

        // on seek on the progress bar
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Inserisce i sfx di una playlist sul servizio di playback assieme ai dati del libro corrente a
     * cui appartiene la playlist
     */
    private void enqueuePlaylist(final List sfx, final List cachedSfxs) {
        // Paths are collected with the same non-empty-path rule as hasPath, so index i here lines
        // up with index i of cachedSfxs.
        final List<String> pathsToSfxs = new ArrayList<String>(0);
        final int sfxLen;

        sfxLen = sfx != null ? sfx.size() : 0;

        for (int i = 0; i < sfxLen; i++) {
            final ResourceEntity sfxRef = (ResourceEntity) sfx.get(i);
            if (!TextUtils.isEmpty(sfxRef.getPathString()))
                pathsToSfxs.add(sfxRef.getPathString());
        }

        // With no playable paths, the controls stay disabled and nothing is sent to the service.
        if (CollectionUtils.isNullOrEmpty(pathsToSfxs))
            return;

        playlistIndex = 0;

        setControlsEnabled(true);

        // genera la playlist da mandare
        final Playlist elements = new Playlist();
        final Uri bookDatapath;
        final ResourceEntity sfxRef;

        // - h1. cerca la path base del libro (o chapter) corrente
        sfxRef = playlist.getFirstSecondarySection();
        // The first secondary section's path is passed as the base Uri of every file; it is null
        // when there is no such section.
        bookDatapath = sfxRef != null ? Uri.parse(sfxRef.getPathString()) : null;

        Playlist.AudioFile elem;
        ResourceEntity sectionRef;
        for (int i = 0, size = pathsToSfxs.size(); i < size; i++) {
            // - h1. cerca il nome del libro corrente
            final String bookName = playlist.getDisplayName();
            // The section comes from the sections with a path, in step with the paths. Its id is
            // sent only when it has a first item; otherwise an empty string is sent.
            sectionRef = (ResourceEntity) cachedSfxs.get(i);
            // Each path becomes a file Uri, and every entry carries the same display name.
            elem = Playlist.AudioFile.create(Uri.fromFile(new File(pathsToSfxs.get(i))),
                    bookName,
                    sectionRef != null && sectionRef.getFirstItem() != null ? sectionRef.getId() : "",
                    bookDatapath);
            elements.add(elem);
        }

        // Playback always starts from the first entry.
        MusicPlayerManager.playPlaylist(getContext(), elements, 0);

        // refresh di track info
        updateTrackInfo();
    }

    /**
     * Start del lettore
     */
    public void setup() {
        // setup() has to run before setContent can reach the service and before detachPlayback,
        // since both rely on the handler and binding created here.
        attachListeners();

        initPlayback();
    }

    /**
     * Rilascia lo stato del servizio dal lettore
     */
    public void detachPlayback() {
        // The pending tick is removed. Unbinding happens only while a remote player is set.
        updatesPaused = false;

        progressHandler.removeMessages(MSG_UPDATE_PROGRESS);

        if (null != MusicPlayerManager.remotePlayer) {
            MusicPlayerManager.unbindPlayback(playbackCallback);
            playbackCallback = null;
        }
    }

    /**
     * Refresha l'interfaccia utente in base all'attuale stato di playback
     */
    public void refreshUi() {
        updatePlayButtons();
        updateTrackInfo();
    }

    /**
     * Contenuto da pushare in esecuzione al MediaPlayer
     */
    public void setContent(Content content) {
        // Missing files trigger a download right away if attached, or else on attach. If no file
        // is missing, a refresh is marked and runs now if the service is connected, or later in
        // onServiceConnected.
        this.playlist = content;

        if (this.playlist != null && this.playlist.hasMainSections() && CollectionUtils.isNotEmpty(this.playlist.getMainSections())) {
            // file mp3 mancanti
            final List<URI> missingAudios = getMissingAudios();

            if (CollectionUtils.isNotEmpty(missingAudios)) { // se ci sono mp3 mancanti
                if (attached.get()) {
                    this.requestMissingDownload(missingAudios);
                } else
                    this.missingAudioPending.set(true);
            } else { // tutte le mp3 sono presenti, significa che la playlist è pronta
                this.refreshPending = true;

                if (null != MusicPlayerManager.remotePlayer) {
                    refreshIfPending();
                }
            }
        }
    }

    // ==================================================
    // Dichiarazioni override: Lifecycle
    // ==================================================

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration lets onConsumeEvent receive download completions. It is undone in
        // onDetachedFromWindow, together with the paired retain/release calls.
        EventBus.register(this);
        PresenterRegistry.retain(1);

        attached.set(true);

        if (missingAudioPending.get()) {
            // The flag is cleared before the request so the deferred request runs once. The
            // missing list is recomputed at this point rather than reused.
            missingAudioPending.set(false); // cambio di stato
            requestMissingDownload(getMissingAudios());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.unregister(this);
        PresenterRegistry.release(1);

        attached.set(false);
    }


    // ==================================================
    // Dichiarazioni override: onClickListener
    // ==================================================

    @Override
    public void onClick(View v) {
        // Only the compact header is registered for clicks, in initView.
        if (R.id.audio_player_compact == v.getId()) {
            toggleExpanded();
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as setProgress in updateProgress, are ignored here.
        if (!fromUser || null == MusicPlayerManager.remotePlayer)
            return;

        final long now = SystemClock.elapsedRealtime();

        // Don't seek too often to avoid performance issues
        if (now - lastSeekUpdate > 250) {
            // At most one real seek happens per 250 ms; progress 250 with duration 120000 seeks to
            // 30000. In between, only the time label changes, and seekPosition is kept for the
            // final seek on release.
            lastSeekUpdate = now;
            lastTouchUpdate = now;
            MusicPlayerManager.seekTo(seekPosition = MusicPlayerManager.getDuration() * progress / 1000);

            // Outside a drag the override is dropped at once, so the bar goes back to the player's
            // position.
            if (!isTracking)
                seekPosition = -1;
        } else if (now - lastTouchUpdate > 5) {
            lastTouchUpdate = now;
            updateCurrentTime(seekPosition = MusicPlayerManager.getDuration() * progress / 1000);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Zeroed so the first movement seeks without waiting. The time label is forced visible in
        // case blinking had hidden it.
        lastSeekUpdate = 0;
        isTracking = true;
        currentTimeView.setVisibility(VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The last remembered position is applied on release, covering moves that fell inside the
        // 250 ms throttle.
        if (seekPosition != -1)
            MusicPlayerManager.seekTo(seekPosition);

        seekPosition = -1;
        isTracking = false;
    }

    /**
     * Riceve la fine della coda di download della playlist corrente
     */
    @Produce
    public void onConsumeEvent(QueueFinishedEvent event) {
        // Only the queue whose id equals this playlist's hash code counts; completions for other
        // batches are ignored.
        if (playlist == null || event.getQueueId() != playlist.hashCode())
            return;

        refreshPending = true;

        hideLoading();
        refreshIfPending();
    }

    // - h2. lifecycle di repeating prev/next button

    private void onPreviousRepeat(View v, long duration, int repeatCount) {
        seekBackward(repeatCount, duration);
    }

    private void onNextRepeat(View v, long duration, int repeatCount) {
        seekForward(repeatCount, duration);
    }

    // - h2. service lifecycle

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The static remotePlayer is what every null check in this class tests; a pending playlist
        // is enqueued as soon as it is set.
        MusicPlayerManager.remotePlayer = MusicPlaybackService2.Stub.asInterface(service);

        refreshIfPending();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Once it is cleared, progress ticks fall back to 500 ms and the seek handlers return
        // early.
        MusicPlayerManager.remotePlayer = null;
    }

    public void startProgressUpdates() {
        // Runs one update now and queues the next one after the delay it returns.
        scheduleProgressUpdate(updateProgress());

        MusicPlayerManager.setForeground(getContext(), true);
    }

    public void reset() {
    }

    private void updateCurrentTime(long position) {
        // Position is passed in whole seconds, so 30400 ms is formatted as 30 s.
        currentTimeView.setText(MusicPlayerManager.formatDuration(getContext(), position / 1000));
    }


    /**
     * The same non-empty-path test that enqueuePlaylist applies when it builds its path list.
     */
    private static Boolean hasPath(ResourceEntity sfx) {
        return !TextUtils.isEmpty(sfx.getPathString());
    }

    private static void ignoreError(Throwable throwable) {

    }

    private void showLoading() {
        ViewAnimations.fadeInShort(loadingIndicator);
    }

    private void hideLoading() {
        ViewAnimations.fadeOutShort(loadingIndicator);
    }

    /**
     * Espande la sezione co musica con animazione
     */
    public void expand() {
        // Ignored if the panel is already open or already expanding. The header play button is
        // scaled out as the full panel grows.
        if (fullContainer.getVisibility() == View.VISIBLE || isExpanding)
            return;

        expandIcon.animate()
                .setDuration(ViewAnimations.getMediumAnimTime())
                .rotation(ROTATION_EXPANDED)
                .start();

        ViewAnimations.scaleOut(headerPlayButton, ViewAnimations.getShortAnimTime());
        ViewAnimations.expandHeight(
                fullContainer,
                0,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isExpanding = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isExpanding = false;
                        // Listeners learn the new state only when the animation has ended.
                        EventBus.post(ExpandedStateEvent.of(true));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }
        );
    }

    /**
     * Compatta la sezione co musica con animazione
     */
    public void collapse() {
        // Ignored if the panel is already closed or already collapsing.
        if (fullContainer.getVisibility() != View.VISIBLE || isCollapsing)
            return;

        expandIcon.animate()
                .setDuration(ViewAnimations.getMediumAnimTime())
                .rotation(ROTATION_COLLAPSED)
                .start();

        // The header play button comes back as the full panel shrinks.
        ViewAnimations.scaleIn(headerPlayButton, ViewAnimations.getShortAnimTime(), 0);
        ViewAnimations.collapseHeight(
                fullContainer,
                0,
                new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isCollapsing = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        isCollapsing = false;
                        EventBus.post(ExpandedStateEvent.of(false));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }
        );
    }

    /**
     * Handler che aggiorna periodicamente la progress del player
     */
    private static final class ProgressHandler extends Handler {
        /**
         * A weak reference, so queued messages don't keep the view reachable.
         */
        private final WeakReference<AudioPlayerView> viewRef;

        public ProgressHandler(AudioPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_PROGRESS:
                    // Each tick updates the display and re-queues itself with the returned delay.
                    // The loop ends when the message is removed or updates are paused.
                    long next = viewRef.get().updateProgress();

                    viewRef.get().scheduleProgressUpdate(next);
                    break;
            }
        }
    }


    /**
     * Evento UI che indica il cambio di stato expand/collapse del player
     */
    @Event(type = Event.Type.UI)
    public static final class ExpandedStateEvent {

        private boolean expanded;

        ExpandedStateEvent(boolean expanded) {
            this.expanded = expanded;
        }


        /**
         * Instances are created only here and carry a fixed flag: true after expand, false after
         * collapse.
         */
        public static ExpandedStateEvent of(boolean expanded) {
            return new ExpandedStateEvent(expanded);
        }


        public boolean isExpanded() {
            return expanded;
        }
    }

    /**
     * Receiver degli intent di stato del playback
     */
    public static final class PlaybackReceiver extends BroadcastReceiver {
        /**
         * Weak owner reference, as in ProgressHandler.
         */
        private final WeakReference<AudioPlayerView> ownerRef;

        public PlaybackReceiver(AudioPlayerView owner) {
            ownerRef = new WeakReference<AudioPlayerView>(owner);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();

            // A track change refreshes the title, URI and duration; a play-state change refreshes
            // the icons of both buttons. Other actions are ignored.
            if (action.equals(MusicPlaybackService.ACTION_META_CHANGED)) {
                // Track cambiata, updata tutte le info
                ownerRef.get().updateTrackInfo();
            } else if (action.equals(MusicPlaybackService.ACTION_PLAYSTATE_CHANGED)) {
                // Play/Pause cambiato, aggiornare i button
                ownerRef.get().playButton.updatePlayPauseIcon();
                ownerRef.get().headerPlayButton.updatePlayPauseIcon();
            }
        }
    }
}
