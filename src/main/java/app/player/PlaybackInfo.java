package app.player;

import com.example.jean.jcplayer.model.JcAudio;

/**
 * This class holds the information of the music that is being played: {@link #source},
 * {@link #state}, {@link #position} and {@link #duration}.
 * <p>
 * The {@link #source} field is a {@link com.example.jean.jcplayer.model.JcAudio}
 * representing the music source.
 * <p>
 * The {@link #state} field is an enum that represents the current playback state,
 * such as playing, paused, or stopped. The {@link #position} field represents the
 * current position of the playback, and the {@link #duration} field
 * represents the total duration of the track.
 *
 */
public class PlaybackInfo {

    /**
     * PLAY and PLAYING are separate values, as are PAUSE and CONTINUE, so any code comparing
     * states has to name the exact one it means.
     */
    public enum PlayerState {
        PLAY, PAUSE, STOP, CONTINUE, PREPARING, PLAYING
    }

    /**
     * The default constructor leaves this null, so getSource can return null.
     */
    private JcAudio source;
    private PlayerState state;
    /**
     * Position and duration are stored as given, with no unit or range check, and are never
     * compared with each other.
     */
    private long position;
    private long duration;

    /**
     * Default constructor.
     */
    public PlaybackInfo() {
        // A fresh instance has no source, zero position and duration, and starts in PREPARING
        // rather than STOP.
        this(null, 0, 0, PlayerState.PREPARING);
    }

    /**
     * Param constructor.
     * @param source music source.
     * @param position player position.
     * @param duration music duration.
     * @param state player current state.
     */
    public PlaybackInfo(JcAudio source, long position, long duration, PlayerState state) {
        this.source = source;
        this.position = position;
        this.duration = duration;
        this.state = state;
    }

    /**
     * Get the music being played full duration.
     * @return full duration.
     */
    public long getDuration() {
        return duration;
    }

    /**
     * Get actual playback position.
     * @return position.
     */
    public long getPosition() {
        return position;
    }

    /**
     * Get music source file.
     * @return source.
     */
    public JcAudio getSource() {
        return source;
    }

    /**
     * Get actual state.
     * @return {@link PlayerState}.
     */
    public PlayerState getState() {
        return state;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setSource(JcAudio source) {
        this.source = source;
    }

    public void setState(PlayerState state) {
        this.state = state;
    }
}
