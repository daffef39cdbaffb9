/*
 * Holds the version numbers and store link that Gson reads from a JSON payload, and lets Android
 * pass them between components as a Parcelable by writing and reading the same three fields in one
 * fixed order.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppVersion
        implements Parcelable {

    /**
     * Gson fills this from the key named here; if the key is absent the int stays at its default
     * of 0, not null.
     */
    @SerializedName("currentVersionAndroid")
    @Expose
    protected int currentVersion;
    @SerializedName("updatingVersionAndroid")
    @Expose
    protected int updatingVersion;
    @SerializedName("storeUrlAndroid")
    @Expose
    protected String storeUrl;

    public AppVersion() {
    }

    public int getCurrentVersion() {
        return currentVersion;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public int getUpdatingVersion() {
        return updatingVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        this.currentVersion = currentVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setStoreUrl(String storeUrl) {
        this.storeUrl = storeUrl;
    }

    public void setUpdatingVersion(int updatingVersion) {
        this.updatingVersion = updatingVersion;
    }

    //@formatter:off
    @Override public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format: the Parcel constructor below must read int, int,
        // String in exactly this sequence, or values shift into the wrong fields.
        dest.writeInt(this.currentVersion);
        dest.writeInt(this.updatingVersion);
        dest.writeString(this.storeUrl);
    }

    protected AppVersion(Parcel in) {
        this.currentVersion = in.readInt();
        this.updatingVersion = in.readInt();
        this.storeUrl = in.readString();
    }

    public static final Parcelable.Creator<AppVersion> CREATOR = new Parcelable.Creator<AppVersion>() {
        @Override public AppVersion createFromParcel(Parcel source) {
            return new AppVersion(source);
        }

        @Override public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };
    //@formatter:on
}
