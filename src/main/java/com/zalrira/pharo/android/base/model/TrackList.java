/*
 * Parcelable list of MediaSource entries, each holding an integer id, a list of java.net.URI
 * candidates and a duration in which -1 means not yet known. The list stays null until the first
 * add, so in that state size() reports 0, get() returns null and getTracks() returns null.
 * anyHasDuration looks for a strictly positive duration, so both -1 and 0 count as none.
 */
package com.zalrira.pharo.android.base.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.pharo.android.util.CollectionUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class TrackList implements Parcelable {

    private List<MediaSource> tracks;

    public TrackList() {
    }

    protected TrackList(Parcel in) {
        tracks = in.createTypedArrayList(MediaSource.CREATOR);
    }

    public void add(MediaSource trackFile) {
        if (tracks == null) {
            tracks = new ArrayList<>(1);
        }
        tracks.add(trackFile);
    }

    public static final Creator<TrackList> CREATOR = new Creator<TrackList>() {
        @Override
        public TrackList createFromParcel(Parcel in) {
            return new TrackList(in);
        }

        @Override
        public TrackList[] newArray(int size) {
            return new TrackList[size];
        }
    };


    public MediaSource get(int index) {
        if (tracks != null) {
            // With a non-null list, an out-of-range index throws IndexOutOfBoundsException.
            return tracks.get(index);
        }
        return null;
    }

    // true if at least one source has a positive duration
    public boolean anyHasDuration() {
        // Example: durations -1, 0 and 1500 give true at the third entry, while -1 and 0 alone
        // give false.
        if (this.size() > 0) {
            for (MediaSource mediaSource : tracks) {
                if (mediaSource.getDuration() > 0L) {
                    return true;
                }
            }
        }
        return false;
    }

    public int size() {
        return (tracks != null) ? tracks.size() : 0;
    }

    public List<MediaSource> getTracks() {
        return tracks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the list; the Parcel constructor reads it back with MediaSource.CREATOR.
        dest.writeTypedList(tracks);
    }

    /**
     * Utility class to hold info for Media player source
     */
    public static class MediaSource implements Parcelable {
        /**
         * id stays 0 when the no-argument constructor is used.
         */
        private int id;
        /**
         * Null until addUri or setUris is called, while the Parcel constructor always creates a
         * non-null list, even one that ends up empty.
         */
        private List<URI> uris;
        private long duration;

        /**
         * Reads id, uris and duration in the exact order writeToParcel writes them; a mismatch
         * would misread every later field.
         */
        protected MediaSource(Parcel in) {
            id = in.readInt();
            uris = new ArrayList<>();
            in.readList(uris, URI.class.getClassLoader());
            duration = in.readLong();
        }

        public static final Creator<MediaSource> CREATOR = new Creator<MediaSource>() {
            @Override
            public MediaSource createFromParcel(Parcel in) {
                return new MediaSource(in);
            }

            @Override
            public MediaSource[] newArray(int size) {
                return new MediaSource[size];
            }
        };

        public MediaSource(int id) {
            // -1 marks the duration as unknown for hasDuration.
            this.duration = -1l;
            this.id = id;
        }

        public MediaSource() {
            this.duration = -1l;
        }

        public void addUri(URI uri) {
            if (uris == null) {
                uris = new ArrayList<>(1);
            }
            uris.add(uri);
        }

        public int getId() {
            return this.id;
        }

        public long getDuration() {
            return duration;
        }

        public boolean hasUris() {
            return !CollectionUtils.isNullOrEmpty(uris);
        }

        public boolean hasDuration(){
           // Any value other than -1, including 0, counts as having a duration here, unlike
           // anyHasDuration, which needs a value above 0.
           return duration != -1l;
        }

        public List<URI> getUris() {
            return uris;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setUris(List<URI> uris) {
            // Stores the given list reference itself, which may be null.
            this.uris = uris;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeList(uris);
            dest.writeLong(duration);
        }
    }

}
