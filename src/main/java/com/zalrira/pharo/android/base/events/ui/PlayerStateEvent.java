/*
 * UI-flagged event extending EventBase that carries a snapshot of player state: track position and
 * duration, shuffle and playing flags, and artist, album and title text. It is built empty and
 * filled through setters, so any field left unset keeps its Java default: 0 for the numbers, false
 * for the flags and null for the strings.
 */
package com.zalrira.pharo.android.base.events.ui;

import com.pelvaren.core.events.Event;
import com.pelvaren.core.events.base.EventBase;

@Event(type = Event.Type.UI)
public class PlayerStateEvent extends EventBase {

    /**
     * Position and duration are plain ints, and no unit or range is enforced here.
     */
    private int position;
    private boolean shuffle;
    private String artist;
    private String album;
    private int duration;
    private boolean playing;
    private String title;

    public PlayerStateEvent(){

    }

    public int getPosition() {
        return position;
    }

    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public boolean getShuffle() {
        return shuffle;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShuffle(boolean shuffle) {
        this.shuffle = shuffle;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
