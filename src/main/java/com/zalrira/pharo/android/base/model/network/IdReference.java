/*
 * Wraps a single id string, filled by Gson from the JSON key id and copied through a Parcel as one
 * string. Apart from Gson and the Parcel round trip, nothing in this class reads the id back,
 * since it has no getter.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdReference implements Parcelable{

    @Expose
    @SerializedName("id")
    private String id;

    public IdReference() { }

    protected IdReference(Parcel in) {
        this.id = in.readString();
    }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
    }

    public static final Creator<IdReference> CREATOR = new Creator<IdReference>() {
        @Override
        public IdReference createFromParcel(Parcel source) {
            return new IdReference(source);
        }

        @Override
        public IdReference[] newArray(int size) {
            return new IdReference[size];
        }
    };
}
