/*
 * Wraps a single id string so that lists of references, such as a Content's schedules and tags,
 * can be decoded by Gson and sent through a Parcel. writeToParcel and the Parcel constructor carry
 * only that string, so a null id reads back as null.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Identifier implements Parcelable {
    @Expose
    @SerializedName("id")
    private String id;
    public Identifier() {
    }

    protected Identifier(Parcel in) {
        this.id = in.readString();
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    /**
     * Used by Content's createTypedArrayList calls to rebuild each Identifier in schedules and
     * tags.
     */
    public static final Parcelable.Creator<Identifier> CREATOR = new Parcelable.Creator<Identifier>() {
        @Override
        public Identifier createFromParcel(Parcel source) {
            return new Identifier(source);
        }

        @Override
        public Identifier[] newArray(int size) {
            return new Identifier[size];
        }
    };
}
