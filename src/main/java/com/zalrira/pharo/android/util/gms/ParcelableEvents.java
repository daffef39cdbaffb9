/*
 * Defines four Parcelable event types, each marked as a context event for the event bus, so they
 * can travel in Bundles and Intents. EmptyEvent and ResetEvent carry no data, ErrorEvent carries
 * an int code and a message, and ValueEvent carries one int. Each class writes its fields in
 * writeToParcel and reads them back in the same order in its Parcel constructor. Its static
 * CREATOR calls that constructor when Android rebuilds the object.
 */
package com.zalrira.pharo.android.util.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvaren.core.events.Event;

public class ParcelableEvents {
    private ParcelableEvents() {
    }

    /**
     * Carries no fields, so nothing is written or read and the Parcel round trip only restores the
     * type.
     */
    @Event(type = Event.Type.CONTEXT)
    public static final class EmptyEvent implements Parcelable {
        public EmptyEvent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected EmptyEvent(Parcel in) {
        }

        /**
         * Android looks up this exact static field by reflection when unparcelling, so it must
         * stay public, static and named CREATOR; newArray supplies typed arrays of the requested
         * size.
         */
        public static final Creator<EmptyEvent> CREATOR = new Creator<EmptyEvent>() {
            @Override
            public EmptyEvent createFromParcel(Parcel in) {
                return new EmptyEvent(in);
            }

            @Override
            public EmptyEvent[] newArray(int size) {
                return new EmptyEvent[size];
            }
        };
    }


    /**
     * Pairs a numeric error code with a message; the message may be null, since Parcel.writeString
     * and readString both carry null.
     */
    @Event(type = Event.Type.CONTEXT)
    public static final class ErrorEvent implements Parcelable {

        private int code;
        private String message;

        public ErrorEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The code is written before the message, and the Parcel constructor reads them in
            // that order; changing one side alone would read the int from the string's bytes.
            dest.writeInt(this.code);
            dest.writeString(this.message);
        }

        protected ErrorEvent(Parcel in) {
            this.code = in.readInt();
            this.message = in.readString();
        }

        public static final Creator<ErrorEvent> CREATOR = new Creator<ErrorEvent>() {
            @Override
            public ErrorEvent createFromParcel(Parcel source) {
                return new ErrorEvent(source);
            }

            @Override
            public ErrorEvent[] newArray(int size) {
                return new ErrorEvent[size];
            }
        };
    }

    /**
     * Has the same empty shape as EmptyEvent, so receivers can tell the two apart only by class.
     */
    @Event(type = Event.Type.CONTEXT)
    public static final class ResetEvent implements Parcelable {
        public ResetEvent() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected ResetEvent(Parcel in) {
        }

        public static final Creator<ResetEvent> CREATOR = new Creator<ResetEvent>() {
            @Override
            public ResetEvent createFromParcel(Parcel in) {
                return new ResetEvent(in);
            }

            @Override
            public ResetEvent[] newArray(int size) {
                return new ResetEvent[size];
            }
        };
    }

    @Event(type = Event.Type.CONTEXT)
    public static final class ValueEvent implements Parcelable {
        private int value;

        public ValueEvent(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The single int is the whole payload, so the Parcel constructor reads exactly one
            // readInt back.
            dest.writeInt(this.value);
        }

        protected ValueEvent(Parcel in) {
            this.value = in.readInt();
        }

        public static final Creator<ValueEvent> CREATOR = new Creator<ValueEvent>() {
            @Override
            public ValueEvent createFromParcel(Parcel in) {
                return new ValueEvent(in);
            }

            @Override
            public ValueEvent[] newArray(int size) {
                return new ValueEvent[size];
            }
        };
    }
}
