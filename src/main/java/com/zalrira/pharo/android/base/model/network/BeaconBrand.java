/*
 * Holds a brand's id and identifierName, mapped from JSON by Gson, and carries them through a
 * Parcel as the nested object inside AppConfig.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeaconBrand implements Parcelable{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("identifierName")
    private String identifierName;

    /**
     * No-arg constructor for deserialization; both fields stay null until Gson fills them.
     */
    public BeaconBrand(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the two strings back in this order; swapping only one side
        // would put id into identifierName and the reverse.
        dest.writeString(this.id);
        dest.writeString(this.identifierName);
    }

    protected BeaconBrand(Parcel in) {
        this.id = in.readString();
        this.identifierName = in.readString();
    }

    public static final Creator<BeaconBrand> CREATOR = new Creator<BeaconBrand>() {
        @Override
        public BeaconBrand createFromParcel(Parcel source) {
            return new BeaconBrand(source);
        }

        @Override
        public BeaconBrand[] newArray(int size) {
            return new BeaconBrand[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getIdentifierName() {
        return identifierName;
    }
}
