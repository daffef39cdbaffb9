/*
 * Represents one translated entry with an id, a visibility flag, a name and a Language, mapped
 * from JSON by Gson; BeaconRegion, Category and LocationSettings hold lists of it. It parcels its
 * four fields in a fixed order that the Parcel constructor mirrors.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Translation implements Parcelable{
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("isVisible")
    private boolean isVisible;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("language")
    private Language language;

    public Translation(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Stored as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        // writeParcelable stores the Language's class name with it, so readParcelable can rebuild
        // it using Language's class loader, or return null if none was written.
        dest.writeParcelable(this.language, flags);
    }

    protected Translation(Parcel in) {
        this.id = in.readString();
        this.isVisible = in.readByte() != 0;
        this.name = in.readString();
        this.language = in.readParcelable(Language.class.getClassLoader());
    }

    public static final Parcelable.Creator<Translation> CREATOR = new Parcelable.Creator<Translation>() {
        @Override
        public Translation createFromParcel(Parcel source) {
            return new Translation(source);
        }

        @Override
        public Translation[] newArray(int size) {
            return new Translation[size];
        }
    };

    public String getId() {
        return id;
    }

    public Language getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return isVisible;
    }
}
