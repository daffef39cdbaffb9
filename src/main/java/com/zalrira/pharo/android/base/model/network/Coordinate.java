/*
 * Carries a nullable x/y pair from the JSON keys x and y and round-trips it through a Parcel in
 * x-then-y order.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coordinate
        implements Parcelable {

    /**
     * A boxed Double rather than a double, so a missing or null key in the JSON stays null instead
     * of becoming 0.0.
     */
    @SerializedName("x")
    @Expose
    private Double posX;
    @SerializedName("y")
    @Expose
    private Double posY;

    protected Coordinate(Parcel in) {
        // readValue reads back the type tag that writeValue stored, so a null coordinate written
        // in writeToParcel comes back as null; x must be read before y to match the write order.
        this.posX = (Double) in.readValue(Double.class.getClassLoader());
        this.posY = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Parcelable.Creator<Coordinate> CREATOR = new Parcelable.Creator<Coordinate>() {
        @Override
        public Coordinate createFromParcel(Parcel source) {
            return new Coordinate(source);
        }

        @Override
        public Coordinate[] newArray(int size) {
            return new Coordinate[size];
        }
    };

    public Coordinate() {
    }

    public Double getPosX() {
        return posX;
    }

    public Double getPosY() {
        return posY;
    }

    public void setPosX(Double posX) {
        this.posX = posX;
    }

    public void setPosY(Double posY) {
        this.posY = posY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.posX);
        dest.writeValue(this.posY);
    }
}
