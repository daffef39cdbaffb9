/*
 * Its parcel form is empty: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so CREATOR always yields a fresh Setting with no state, and any field added later must be
 * written and read in the same order in both.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A beacon's settings object as the server sends it. The app reads none of its fields.
 */
public class Setting implements Parcelable {

    public Setting() {
    }

    protected Setting(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Setting> CREATOR = new Creator<Setting>() {
        @Override
        public Setting createFromParcel(Parcel source) {
            return new Setting(source);
        }

        @Override
        public Setting[] newArray(int size) {
            return new Setting[size];
        }
    };
}
