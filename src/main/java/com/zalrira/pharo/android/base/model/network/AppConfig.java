/*
 * Holds the configuration values Gson maps from the JSON keys appId, appToken and beaconBrand, and
 * lets the object travel between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle the three fields in the same order, and the nested BeaconBrand goes
 * through its own Parcelable code.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppConfig implements Parcelable{

    @Expose
    @SerializedName("appId")
    private String appId;

    @Expose
    @SerializedName("appToken")
    private String appToken;

    @Expose
    @SerializedName("beaconBrand")
    private BeaconBrand beaconBrand;

    public AppConfig(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeString(this.appToken);
        // writeParcelable records the class name ahead of the fields, so a null brand comes back
        // as null and readParcelable below can rebuild a present one with BeaconBrand's class
        // loader.
        dest.writeParcelable(this.beaconBrand, flags);
    }

    protected AppConfig(Parcel in) {
        this.appId = in.readString();
        this.appToken = in.readString();
        this.beaconBrand = in.readParcelable(BeaconBrand.class.getClassLoader());
    }

    public static final Creator<AppConfig> CREATOR = new Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel source) {
            return new AppConfig(source);
        }

        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };

    public String getAppId() {
        return appId;
    }

    public String getAppToken() {
        return appToken;
    }

    public BeaconBrand getBeaconBrand() {
        return beaconBrand;
    }
}
