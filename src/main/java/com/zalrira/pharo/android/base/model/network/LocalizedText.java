/*
 * Carries a name, a description and a LocaleInfo language, mapped from JSON by Gson and editable
 * through setters, and passes through a Parcel using generic value writes. The Parcel constructor
 * casts each readValue result, so it depends on writeToParcel writing the same three fields in the
 * same order.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalizedText implements Parcelable {
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("language")
    private LocaleInfo language;

    protected LocalizedText(Parcel in) {
        // readValue returns whatever writeValue tagged, including null, which is why each result
        // is cast rather than read with a typed call.
        this.name = (String) in.readValue(String.class.getClassLoader());
        this.description = (String) in.readValue(String.class.getClassLoader());
        this.language = (LocaleInfo) in.readValue(LocaleInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.name);
        dest.writeValue(this.description);
        dest.writeValue(this.language);
    }

    public LocalizedText() { }

    public String getDescription() {
        return description;
    }

    public LocaleInfo getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setLanguage(LocaleInfo language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static final Parcelable.Creator<LocalizedText> CREATOR = new Parcelable.Creator<LocalizedText>() {
        @Override
        public LocalizedText createFromParcel(Parcel source) {
            return new LocalizedText(source);
        }

        @Override
        public LocalizedText[] newArray(int size) {
            return new LocalizedText[size];
        }
    };

    /**
     * The text itself, as read by the organization settings (title, subtitle, description).
     */
    public String getText() {
        return name;
    }

    /**
     * Like getText, this returns name; description is reached only through getDescription.
     */
    public String getValue() {
        return name;
    }
}
