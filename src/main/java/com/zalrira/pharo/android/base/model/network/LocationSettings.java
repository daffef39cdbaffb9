/*
 * Holds a location's settings as received in JSON: its identifiers, a translated label, three
 * flags named for beacon, GPS and map-only location, and lists of Category, content types and
 * Translation. Gson fills the fields by their serialized names. The three flags have package
 * access, so code in the same package can set them directly. writeToParcel writes nine fields, and
 * the Parcel constructor reads them back in the same order, rebuilding each list through the
 * CREATOR of its element type.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationSettings implements Parcelable {
    @Expose
    @SerializedName("categories")
    private List<Category> categories;
    @Expose
    @SerializedName("contentTypes")
    private List<Content.ContentType> contentTypes;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("identifierName")
    private String identifierName;
    @Expose
    @SerializedName("labelTranslated")
    private String labelTranslated;
    /**
     * Unlike the other fields, these flags are not private; when a JSON key is absent, its flag
     * stays false.
     */
    @Expose
    @SerializedName("locationBeaconEnabled")
    boolean locationBeaconEnabled;
    @Expose
    @SerializedName("locationGPSEnabled")
    boolean locationGPSEnabled;
    @Expose
    @SerializedName("locationMapOnlyEnabled")
    boolean locationMapOnlyEnabled;
    @Expose
    @SerializedName("translations")
    private List<Translation> translations;

    public LocationSettings(){ }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each typed list is written either as a length followed by its elements or as a null
        // marker, and is read back with the matching CREATOR. Reordering these calls without
        // mirroring the change in the constructor would misread every later field.
        dest.writeTypedList(this.categories);
        dest.writeTypedList(this.contentTypes);
        dest.writeString(this.id);
        dest.writeString(this.identifierName);
        dest.writeString(this.labelTranslated);
        // Each flag takes one byte, 1 for true and 0 for false, and is read back as true for any
        // nonzero byte.
        dest.writeByte(this.locationBeaconEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locationGPSEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.locationMapOnlyEnabled ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.translations);
    }

    protected LocationSettings(Parcel in) {
        this.categories = in.createTypedArrayList(Category.CREATOR);
        this.contentTypes = in.createTypedArrayList(Content.ContentType.CREATOR);
        this.id = in.readString();
        this.identifierName = in.readString();
        this.labelTranslated = in.readString();
        this.locationBeaconEnabled = in.readByte() != 0;
        this.locationGPSEnabled = in.readByte() != 0;
        this.locationMapOnlyEnabled = in.readByte() != 0;
        this.translations = in.createTypedArrayList(Translation.CREATOR);
    }

    public static final Creator<LocationSettings> CREATOR = new Creator<LocationSettings>() {
        @Override
        public LocationSettings createFromParcel(Parcel source) {
            return new LocationSettings(source);
        }

        @Override
        public LocationSettings[] newArray(int size) {
            return new LocationSettings[size];
        }
    };

    public List<Category> getCategories() {
        return categories;
    }

    public List<Content.ContentType> getContentTypes() {
        return contentTypes;
    }

    public String getId() {
        return id;
    }

    public String getIdentifierName() {
        return identifierName;
    }

    public String getLabelTranslated() {
        return labelTranslated;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public boolean isLocationBeaconEnabled() {
        return locationBeaconEnabled;
    }

    public boolean isLocationGPSEnabled() {
        return locationGPSEnabled;
    }

    public boolean isLocationMapOnlyEnabled() {
        return locationMapOnlyEnabled;
    }
}
