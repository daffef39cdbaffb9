/*
 * Holds one beacon record that Gson decodes from JSON and that Android can pass between components
 * as a Parcelable. Gson fills the private fields directly through their @SerializedName keys, so
 * the empty constructor leaves every field at its default until decoding runs. writeToParcel
 * flattens the object, and the protected Parcel constructor rebuilds it by reading the same values
 * back in the same order. Nested Content, Translation, BeaconRegion, IdReference, Category and
 * Setting objects go through their own parcel code. Only getters are exposed, and the list getters
 * return the stored lists themselves.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class Beacon implements Parcelable {
    @Expose
    @SerializedName("area")
    private BeaconRegion area;

    @Expose
    @SerializedName("brand")
    private IdReference brand;

    @Expose
    @SerializedName("category")
    private Category category;

    @Expose
    @SerializedName("contents")
    private List<Content> contents;

    /**
     * Boxed Double, so a key missing from the JSON leaves null; height, originX, originY and width
     * are parcelled with writeValue so that null survives the round trip.
     */
    @Expose
    @SerializedName("height")
    private Double height;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifierName")
    private String identifierName;

    /**
     * The JSON key is "isVisible" but the field is visible; a missing key leaves false.
     */
    @Expose
    @SerializedName("isVisible")
    private boolean visible;

    /**
     * Primitive int, so a missing major or minor decodes as 0 rather than null.
     */
    @Expose
    @SerializedName("major")
    private int major;

    @Expose
    @SerializedName("minor")
    private int minor;

    @Expose
    @SerializedName("originX")
    private Double originX;

    @Expose
    @SerializedName("originY")
    private Double originY;

    @Expose
    @SerializedName("setting")
    private Setting setting;

    @Expose
    @SerializedName("translations")
    private List<Translation> translations;

    @Expose
    @SerializedName("udid")
    private String udid;

    @Expose
    @SerializedName("uniqueIdentifier")
    private String uniqueIdentifier;

    @Expose
    @SerializedName("updateDate")
    private Date updateDate;

    @Expose
    @SerializedName("width")
    private Double width;

    public Beacon() {
    }

    /**
     * A Parcel stores no field names, so this order, which is not the declaration order, is the
     * contract: Beacon(Parcel) must read in exactly this sequence, and any added or moved field
     * must change both methods together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.contents);
        // writeValue writes a type tag before the value, so a null Double reads back as null
        // instead of failing as writeDouble would on unboxing.
        dest.writeValue(this.height);
        dest.writeString(this.id);
        dest.writeString(this.identifierName);
        // Stored as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte(this.visible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeValue(this.originX);
        dest.writeValue(this.originY);
        dest.writeTypedList(this.translations);
        dest.writeValue(this.width);
        dest.writeParcelable(this.area, flags);
        dest.writeParcelable(this.brand, flags);
        dest.writeParcelable(this.category, flags);
        dest.writeParcelable(this.setting, flags);
        dest.writeString(this.udid);
        dest.writeString(this.uniqueIdentifier);
        // A null date is written as -1. For example, a date of 1000 ms is written as 1000 and
        // rebuilt as new Date(1000), while null is written as -1 and read back as null; a date of
        // exactly -1 ms also reads back as null.
        dest.writeLong(this.updateDate != null ? this.updateDate.getTime() : -1);
    }

    /**
     * Mirrors writeToParcel step for step; reading a field out of turn shifts every later value.
     */
    protected Beacon(Parcel in) {
        // Each element is built through Content.CREATOR; a null list written by writeTypedList
        // comes back as null, not as an empty list.
        this.contents = in.createTypedArrayList(Content.CREATOR);
        this.height = (Double) in.readValue(Double.class.getClassLoader());
        this.id = in.readString();
        this.identifierName = in.readString();
        this.visible = in.readByte() != 0;
        this.major = in.readInt();
        this.minor = in.readInt();
        this.originX = (Double) in.readValue(Double.class.getClassLoader());
        this.originY = (Double) in.readValue(Double.class.getClassLoader());
        this.translations = in.createTypedArrayList(Translation.CREATOR);
        this.width = (Double) in.readValue(Double.class.getClassLoader());
        // readParcelable uses the class loader to find BeaconRegion's CREATOR; the flags given to
        // writeParcelable are passed on to the nested writer.
        this.area = in.readParcelable(BeaconRegion.class.getClassLoader());
        this.brand = in.readParcelable(IdReference.class.getClassLoader());
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.setting = in.readParcelable(Setting.class.getClassLoader());
        this.udid = in.readString();
        this.uniqueIdentifier = in.readString();
        long tmpUpdateDate = in.readLong();
        this.updateDate = tmpUpdateDate == -1 ? null : new Date(tmpUpdateDate);
    }

    /**
     * Android requires this public static field to rebuild Beacon instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Beacon> CREATOR = new Parcelable.Creator<Beacon>() {
        @Override
        public Beacon createFromParcel(Parcel source) {
            return new Beacon(source);
        }

        @Override
        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }
    };

    public BeaconRegion getArea() {
        return area;
    }

    public IdReference getBrand() {
        return brand;
    }

    public Category getCategory() {
        return category;
    }

    public List<Content> getContents() {
        return contents;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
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

    public boolean isVisible() {
        return visible;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public Double getOriginX() {
        return originX;
    }

    public Double getOriginY() {
        return originY;
    }

    public Setting getSetting() {
        return setting;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public String getUdid() {
        return udid;
    }

    public String getUniqueIdentifier() {
        return uniqueIdentifier;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public Double getWidth() {
        return width;
    }
}
