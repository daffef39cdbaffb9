/*
 * Gson fills the five fields from JSON by their serialized names, and the Parcelable methods let a
 * whole tag, with its Identifier and Translation list, be passed between components. Only getters
 * are public, so a parsed or unparcelled tag cannot be changed from outside.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A tag of an installation, read from JSON: its category and the content that details it are
 * given by id.
 */
public class Tag implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("category")
    private Identifier category;

    @Expose
    @SerializedName("content")
    private String content;

    @Expose
    @SerializedName("translations")
    private List<Translation> translations;

    public Tag() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Identifier getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A parcel carries no field names, so the Parcel constructor must read id, name, category,
        // content and translations in exactly this order; swapping two writes would put values in
        // the wrong fields.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeParcelable(this.category, flags);
        dest.writeString(this.content);
        dest.writeTypedList(this.translations);
    }

    protected Tag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // Identifier's class loader is passed so the parcel can instantiate the app's Identifier
        // class, which the default loader may not find.
        this.category = in.readParcelable(Identifier.class.getClassLoader());
        this.content = in.readString();
        // createTypedArrayList mirrors writeTypedList, so a null list written above comes back as
        // null, not empty.
        this.translations = in.createTypedArrayList(Translation.CREATOR);
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel source) {
            return new Tag(source);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };
}
