// Stand-in for jcplayer (com.example.jean.jcplayer), which no registry here serves. Written from
// its caller (ContentDetailActivity), under the names it uses, on the parts of the library the app
// holds (app.player: the view binding, PlaybackInfo, TimeFormatter). A player view for a playlist:
// play / pause, previous / next, repeat and random, a seek bar with times, and a compact mode that
// shows only the title and one play / pause button.
// E = set the playlist, v = play it from its first track, I = is playing, S = pause,
// J = stop (back to the start of the track), W = stop and let go of the player,
// z = show previous / next, K = speak a text into a file to play.
package com.example.jean.jcplayer.view;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.example.jean.jcplayer.model.JcAudio;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.player.PlaybackInfo;
import app.player.TimeFormatter;
import app.player.databinding.ViewJcplayerBinding;

public class JcPlayerView extends FrameLayout {

    private static final long PROGRESS_INTERVAL_MS = 500;

    private final ViewJcplayerBinding binding;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<JcAudio> playlist = new ArrayList<>();
    private final PlaybackInfo status = new PlaybackInfo();
    private final Random random = new Random();
    /**
     * The view owns its MediaPlayer here, and playback makes no listener calls and no
     * notification. The library plays through its own service, can show a playback notification
     * and reports events to a manager listener.
     */
    private MediaPlayer mediaPlayer;
    private int currentIndex;
    private boolean repeat;
    private boolean shuffle;
    private boolean compact;
    private boolean showNavigation = true;

    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && status.getState() == PlaybackInfo.PlayerState.PLAYING) {
                status.setPosition(mediaPlayer.getCurrentPosition());
                showProgress();
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public JcPlayerView(Context context) {
        this(context, null);
    }

    public JcPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JcPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewJcplayerBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnPlay.setOnClickListener(v -> play());
        binding.btnPlay2.setOnClickListener(v -> play());
        binding.btnPause.setOnClickListener(v -> S());
        binding.btnPause2.setOnClickListener(v -> S());
        binding.btnNext.setOnClickListener(v -> next());
        binding.btnPrev.setOnClickListener(v -> previous());
        binding.btnRepeat.setOnClickListener(v -> {
            repeat = !repeat;
            showButtons();
        });
        binding.btnRandom.setOnClickListener(v -> {
            shuffle = !shuffle;
            showButtons();
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser && mediaPlayer != null && status.getState() != PlaybackInfo.PlayerState.PREPARING) {
                    mediaPlayer.seekTo(progress);
                    status.setPosition(progress);
                    showProgress();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        status.setState(PlaybackInfo.PlayerState.STOP);
        showButtons();
    }

    /** Sets the playlist; nothing plays until v(). */
    public void E(List<JcAudio> tracks) {
        W();
        playlist.clear();
        if (tracks != null) {
            playlist.addAll(tracks);
        }
        currentIndex = 0;
        showButtons();
    }

    /** Plays the playlist from its first track. */
    public void v() {
        if (!playlist.isEmpty()) {
            playTrack(0);
        }
    }

    public boolean I() {
        return status.getState() == PlaybackInfo.PlayerState.PLAYING;
    }

    /** Pauses. */
    public void S() {
        if (mediaPlayer != null && I()) {
            mediaPlayer.pause();
            status.setState(PlaybackInfo.PlayerState.PAUSE);
            handler.removeCallbacks(progressUpdater);
            showButtons();
        }
    }

    /** Stops: the track goes back to its start. */
    public void J() {
        if (mediaPlayer != null && status.getState() != PlaybackInfo.PlayerState.PREPARING) {
            if (I()) {
                mediaPlayer.pause();
            }
            mediaPlayer.seekTo(0);
        }
        handler.removeCallbacks(progressUpdater);
        status.setPosition(0);
        status.setState(PlaybackInfo.PlayerState.STOP);
        showProgress();
        showButtons();
    }

    /** Stops and lets go of the media player. */
    public void W() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        status.setPosition(0);
        status.setState(PlaybackInfo.PlayerState.STOP);
        showButtons();
    }

    /** Shows or hides the previous and next buttons. */
    public void z(boolean show) {
        showNavigation = show;
        showButtons();
    }

    public void setShowCompactPlayer(boolean compact) {
        this.compact = compact;
        showButtons();
    }

    /**
     * Has the engine speak the text into a file in the cache folder, named after the utterance, and
     * returns its path, or null when the engine refused.
     */
    public String K(TextToSpeech textToSpeech, String utteranceName, String text) {
        File file = new File(getContext().getCacheDir(), utteranceName + ".wav");
        int result = textToSpeech.synthesizeToFile(text, new Bundle(), file, utteranceName);
        return result == TextToSpeech.SUCCESS ? file.getAbsolutePath() : null;
    }

    private void play() {
        if (mediaPlayer != null && (status.getState() == PlaybackInfo.PlayerState.PAUSE
                || status.getState() == PlaybackInfo.PlayerState.STOP)) {
            mediaPlayer.start();
            status.setState(PlaybackInfo.PlayerState.PLAYING);
            handler.post(progressUpdater);
            showButtons();
        } else if (mediaPlayer == null && !playlist.isEmpty()) {
            playTrack(currentIndex);
        }
    }

    private void next() {
        if (playlist.isEmpty()) {
            return;
        }
        if (shuffle && playlist.size() > 1) {
            playTrack(random.nextInt(playlist.size()));
        } else if (currentIndex + 1 < playlist.size()) {
            playTrack(currentIndex + 1);
        } else if (repeat) {
            playTrack(0);
        } else {
            J();
        }
    }

    private void previous() {
        if (playlist.isEmpty()) {
            return;
        }
        playTrack(currentIndex > 0 ? currentIndex - 1 : (repeat ? playlist.size() - 1 : 0));
    }

    private void playTrack(int index) {
        W();
        currentIndex = index;
        JcAudio audio = playlist.get(index);
        status.setSource(audio);
        status.setDuration(0);
        status.setState(PlaybackInfo.PlayerState.PREPARING);
        binding.txtCurrentMusic.setText(audio.getTitle());
        showProgress();
        showButtons();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            status.setDuration(mp.getDuration());
            mp.start();
            status.setState(PlaybackInfo.PlayerState.PLAYING);
            handler.post(progressUpdater);
            showProgress();
            showButtons();
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                next();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                W();
            }
            return true;
        });
        try {
            player.setDataSource(audio.getPath());
            player.prepareAsync();
        } catch (Exception e) {
            W();
        }
    }

    private void showProgress() {
        int duration = (int) status.getDuration();
        int position = (int) status.getPosition();
        binding.seekBar.setMax(duration);
        binding.seekBar.setProgress(position);
        binding.txtDuration.setText(TimeFormatter.formatTime(duration));
        binding.txtCurrentDuration.setText(TimeFormatter.formatTime(position));
    }

    private void showButtons() {
        PlaybackInfo.PlayerState state = status.getState();
        boolean preparing = state == PlaybackInfo.PlayerState.PREPARING;
        boolean playing = state == PlaybackInfo.PlayerState.PLAYING;
        binding.progressBarPlayer.setVisibility(!compact && preparing ? VISIBLE : GONE);
        binding.progressBarPlayer2.setVisibility(compact && preparing ? VISIBLE : GONE);
        binding.btnPlay.setVisibility(!compact && !preparing && !playing ? VISIBLE : GONE);
        binding.btnPause.setVisibility(!compact && !preparing && playing ? VISIBLE : GONE);
        binding.btnPlay2.setVisibility(compact && !preparing && !playing ? VISIBLE : GONE);
        binding.btnPause2.setVisibility(compact && !preparing && playing ? VISIBLE : GONE);
        int full = compact ? GONE : VISIBLE;
        int navigation = !compact && showNavigation ? VISIBLE : GONE;
        binding.btnNext.setVisibility(navigation);
        binding.btnPrev.setVisibility(navigation);
        binding.btnRepeat.setVisibility(navigation);
        binding.btnRandom.setVisibility(navigation);
        binding.btnRepeatIndicator.setVisibility(!compact && showNavigation && repeat ? VISIBLE : GONE);
        binding.btnRandomIndicator.setVisibility(!compact && showNavigation && shuffle ? VISIBLE : GONE);
        // The repeat-one mark stays hidden because repeat here only toggles looping the playlist,
        // while the library's repeat button also has a mode that repeats the current track.
        binding.btnRepeatOne.setVisibility(GONE);
        binding.seekBar.setVisibility(full);
        binding.txtDuration.setVisibility(full);
        binding.txtCurrentDuration.setVisibility(full);
        binding.viewStub.setVisibility(full);
    }

    public void setAccessibilityLabelNext(CharSequence label) {
        binding.btnNext.setContentDescription(label);
    }

    public void setAccessibilityLabelPrev(CharSequence label) {
        binding.btnPrev.setContentDescription(label);
    }

    public void setAccessibilityLabelPlay(CharSequence label) {
        binding.btnPlay.setContentDescription(label);
        binding.btnPlay2.setContentDescription(label);
    }

    public void setAccessibilityLabelPause(CharSequence label) {
        binding.btnPause.setContentDescription(label);
        binding.btnPause2.setContentDescription(label);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(progressUpdater);
        super.onDetachedFromWindow();
    }
}
