/*
 * Holds a category's identifiers, a detailing content id, a visibility flag, a major number and
 * its Translation list, filled by Gson from the named JSON keys. The Parcel constructor rebuilds
 * it field by field in the order writeToParcel uses, and LocationSettings carries a list of these
 * objects.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Category implements Parcelable{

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
    @SerializedName("isVisible")
    private boolean isVisible;
    @Expose
    @SerializedName("major")
    private int major;
    @Expose
    @SerializedName("translations")
    private List<Translation> translations;

    public Category(){}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.identifierName);
        dest.writeString(this.detailingContentId);
        // The flag is stored as one byte, 1 for true and 0 for false; the constructor reads any
        // nonzero byte as true.
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        dest.writeInt(this.major);
        dest.writeTypedList(this.translations);
    }

    protected Category(Parcel in) {
        this.id = in.readString();
        this.identifierName = in.readString();
        this.detailingContentId = in.readString();
        this.isVisible = in.readByte() != 0;
        this.major = in.readInt();
        this.translations = in.createTypedArrayList(Translation.CREATOR);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public String getDetailingContentId() {
        return detailingContentId;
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

    public List<Translation> getTranslations() {
        return translations;
    }

    /**
     * Named after the JSON key isVisible; when the key is absent, the primitive stays false.
     */
    public boolean isVisible() {
        return isVisible;
    }
}
