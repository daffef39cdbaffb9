/*
 * Wraps one locale string, read from JSON under the key "locale", so it can be passed between
 * components as a Parcelable.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocaleInfo implements Parcelable {

    public LocaleInfo() {
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Expose
    @SerializedName("locale")
    private String locale;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the string, so readValue in the constructor gives
        // back a String again, or null if none was set, which the cast relies on.
        dest.writeValue(this.locale);
    }

    protected LocaleInfo(Parcel in) {
        this.locale = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Creator<LocaleInfo> CREATOR = new Creator<LocaleInfo>() {
        @Override
        public LocaleInfo createFromParcel(Parcel source) {
            return new LocaleInfo(source);
        }

        @Override
        public LocaleInfo[] newArray(int size) {
            return new LocaleInfo[size];
        }
    };
}
