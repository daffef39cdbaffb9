/*
 * Ordered, parcelable list of AudioFile tracks with a cursor index that starts at -1, before any
 * track is current. next and previous move the cursor one step and return the track there,
 * optionally wrapping at either end, while hasNext and hasPrevious report whether a step stays in
 * range without wrapping. Equality and hashing use the track list only, so two playlists at
 * different positions are equal. AudioFile identifies a track by its Uri for equals, hashCode and
 * compareTo.
 */
package com.zalrira.pharo.android.base.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Playlist implements Parcelable {

    private List<AudioFile> tracks;
    /**
     * Cursor into tracks, where -1 means no track is current yet; on a non-empty list the first
     * next() lands on index 0.
     */
    private int index;

    public Playlist() {
        tracks = new ArrayList<>(0);
        index = -1;
    }

    /**
     * Reads fields in the order writeToParcel writes them: tracks first, then index.
     */
    protected Playlist(Parcel in) {
        tracks = in.createTypedArrayList(AudioFile.CREATOR);
        index = in.readInt();
    }

    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel in) {
            return new Playlist(in);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };

    /**
     * Uses List.add(int, E), so position must be within 0..size() or the list throws
     * IndexOutOfBoundsException. The cursor index is not adjusted, so inserting at or before it
     * changes which track sits at the cursor.
     */
    public void insert(int position, AudioFile trackFile) {
        if (tracks == null) {
            tracks = new ArrayList<>(1);
        }
        tracks.add(position, trackFile);
    }

    public void add(AudioFile trackFile) {
        if (tracks == null) {
            tracks = new ArrayList<>(1);
        }
        tracks.add(trackFile);
    }

    public AudioFile getItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..size()-1; it returns null only
        // when there is no list.
        return (tracks != null) ? tracks.get(index) : null;
    }

    public AudioFile getCurrent() {
        // Returns the track at the cursor; an empty list gives null.
        return ((tracks != null) && (tracks.size() > 0)) ? tracks.get(index) : null;
    }

    /**
     * Advance current track to the next and move current index to the next place
     *
     * @param loop if true and current track is the last one, then return the first one, <code>null</code> otherwise
     * @return the next track
     */
    public AudioFile next(boolean loop) {
        // An empty or missing list returns null without moving the cursor. Worked example with
        // three tracks: from index 2, next(true) wraps to index 0 and returns the first track, and
        // from index 0 it moves to 1.
        if ((tracks == null) || (tracks.size() <= 0)) {
            return null;
        } else {
            int nextIndex = index + 1;
            AudioFile result;
            if (nextIndex >= this.tracks.size()) {
                if (loop) {
                    nextIndex = 0;
                    result = tracks.get(nextIndex);
                } else {
                    result = null;
                }
            } else {
                result = tracks.get(nextIndex);
            }

            index = nextIndex;
            return result;
        }
    }

    /**
     * Move current track to the previous and move current index to the previous place
     *
     * @param loop if true and current track is the first one, then return the last one, <code>null</code> otherwise
     * @return the previous track
     */
    public AudioFile previous(boolean loop) {
        if ((tracks == null) || (tracks.size() <= 0)) {
            return null;
        } else {
            // With three tracks at index 0, previous(true) wraps to index 2 and returns the last
            // track; at index 2 it moves to 1.
            int prevIndex = index - 1;
            AudioFile result;
            if (prevIndex < 0) {
                if (loop) {
                    prevIndex = this.tracks.size() - 1;
                    result = this.tracks.get(prevIndex);
                } else {
                    result = null;
                }
            } else {
                result = this.tracks.get(prevIndex);
            }

            index = prevIndex;
            return result;
        }
    }

    public boolean hasNext(){
        // True while a forward step needs no wrap: with three tracks, index -1, 0 or 1 gives true
        // and index 2 gives false.
        return (tracks != null) && (tracks.size() > 0) && (index < (tracks.size() - 1));
    }

    public boolean hasPrevious(){
        // Index 0 gives false even though a track is current, since stepping back from it would
        // need a wrap.
        return (tracks != null) && (tracks.size() > 0) && (index > 0);
    }


    public boolean remove(AudioFile trackFile) {
        if ((tracks != null) && (tracks.size() > 0)) {
            // Removes the first track that is equal by Uri, per AudioFile.equals; the cursor index
            // is not adjusted.
            return tracks.remove(trackFile);
        } else {
            return false;
        }
    }

    public int size() {
        return (tracks != null) ? tracks.size() : 0;
    }

    public int getIndex() {
        return index;
    }

    public List<AudioFile> getTracks() {
        // Returns the list itself, so changes made by callers affect this playlist directly.
        return tracks;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        Playlist that = (Playlist) o;

        // index is not compared, so playlists with the same tracks are equal whatever their
        // cursor.
        return this.tracks.equals(that.tracks);
    }

    @Override
    public int hashCode() {
        return tracks.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: the typed list first, then index.
        dest.writeTypedList(tracks);
        dest.writeInt(index);
    }


    /**
     * Track entry identified by its Uri; title, subtitle and art Uri are display data that equals,
     * hashCode and compareTo ignore.
     */
    public static class AudioFile implements Parcelable, Comparable<AudioFile> {

        private Uri uri;
        private String title;
        private String subtitle;
        private Uri imageArtUri;

        public AudioFile() {

        }

        protected AudioFile(Parcel in) {
            // Reads in writeToParcel order: uri, title, subtitle, art Uri.
            this.uri = in.readParcelable(Uri.class.getClassLoader());
            this.title = in.readString();
            this.subtitle = in.readString();
            this.imageArtUri = in.readParcelable(Uri.class.getClassLoader());
        }

        /**
         * The uri, title and subtitle setters are package-private, so code outside this package
         * can set them only through this factory.
         */
        public static AudioFile create(Uri uri, String title, String subtitle, Uri imageArtUri) {
            AudioFile audioFile = new AudioFile();
            audioFile.setUri(uri);
            audioFile.setTitle(title);
            audioFile.setSubtitle(subtitle);
            audioFile.setImageArtUri(imageArtUri);

            return audioFile;
        }

        public static final Creator<AudioFile> CREATOR = new Creator<AudioFile>() {
            @Override
            public AudioFile createFromParcel(Parcel in) {
                return new AudioFile(in);
            }

            @Override
            public AudioFile[] newArray(int size) {
                return new AudioFile[size];
            }
        };

        public Uri getImageArtUri() {
            return imageArtUri;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public Uri getUri() {
            return uri;
        }

        public void setImageArtUri(Uri imageArtUri) {
            this.imageArtUri = imageArtUri;
        }

        void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        void setTitle(String title) {
            this.title = title;
        }

        void setUri(Uri uri) {
            this.uri = uri;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            AudioFile audioFile = (AudioFile) o;

            // Equality depends on uri alone, so uri must be non-null before instances are compared
            // or hashed.
            return uri.equals(audioFile.uri);
        }

        @Override
        public int hashCode() {
            return uri.hashCode();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.uri, flags);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
            dest.writeParcelable(this.imageArtUri, flags);
        }

        @Override
        public int compareTo(AudioFile o) {
            // A null argument sorts this track after it; otherwise the order follows
            // Uri.compareTo.
            if (this == o) {
                return 0;
            } else if (o == null) {
                return 1;
            }

            return uri.compareTo(o.uri);
        }

        @Override
        public String toString() {
            return "AudioFile{" +
                    "mImageArtUri='" + imageArtUri + '\'' +
                    ", mUri=" + uri +
                    ", mTitle='" + title + '\'' +
                    ", mSubtitle='" + subtitle + '\'' +
                    '}';
        }

    }


}
