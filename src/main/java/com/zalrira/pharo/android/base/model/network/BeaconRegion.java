/*
 * Describes a beacon region as received in JSON: its identifiers, a linked detailing content id, a
 * major number, four Double values named originX, originY, width and height, and a list of
 * Translation entries. Gson fills the fields through their serialized names. The Parcel
 * constructor rebuilds the object by reading the nine fields in exactly the order writeToParcel
 * writes them.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BeaconRegion implements Parcelable{

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("identifierName")
    private String identifierName;
    @Expose
    @SerializedName("detailingContentId")
    private String detailingContentId;
    @Expose
    @SerializedName("height")
    private Double height;
    /**
     * A primitive int, so a JSON object without major leaves it at 0 rather than null, unlike the
     * Double fields around it.
     */
    @Expose
    @SerializedName("major")
    private int major;
    @Expose
    @SerializedName("originX")
    private Double originX;
    @Expose
    @SerializedName("originY")
    private Double originY;
    @Expose
    @SerializedName("translations")
    private List<Translation> translations;
    @Expose
    @SerializedName("width")
    private Double width;

    public BeaconRegion() { }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.identifierName);
        dest.writeString(this.detailingContentId);
        // writeValue writes a type tag ahead of each Double, so a null height, origin or width
        // survives as null and comes back through readValue and a cast.
        dest.writeValue(this.height);
        dest.writeInt(this.major);
        dest.writeValue(this.originX);
        dest.writeValue(this.originY);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // callers of getTranslations must allow for null.
        dest.writeTypedList(this.translations);
        dest.writeValue(this.width);
    }

    protected BeaconRegion(Parcel in) {
        this.id = in.readString();
        this.identifierName = in.readString();
        this.detailingContentId = in.readString();
        this.height = (Double) in.readValue(Double.class.getClassLoader());
        this.major = in.readInt();
        this.originX = (Double) in.readValue(Double.class.getClassLoader());
        this.originY = (Double) in.readValue(Double.class.getClassLoader());
        this.translations = in.createTypedArrayList(Translation.CREATOR);
        this.width = (Double) in.readValue(Double.class.getClassLoader());
    }

    public static final Creator<BeaconRegion> CREATOR = new Creator<BeaconRegion>() {
        @Override
        public BeaconRegion createFromParcel(Parcel source) {
            return new BeaconRegion(source);
        }

        @Override
        public BeaconRegion[] newArray(int size) {
            return new BeaconRegion[size];
        }
    };

    public String getDetailingContentId() {
        return detailingContentId;
    }

    public Double getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getIdentifierName() {
        return identifierName;
    }

    public int getMajor() {
        return major;
    }

    public Double getOriginX() {
        return originX;
    }

    public Double getOriginY() {
        return originY;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public Double getWidth() {
        return width;
    }
}
