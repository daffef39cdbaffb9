/*
 * Describes a language as delivered in JSON: id, labels version, locale, two descriptions and a
 * country code. The fields are protected, so subclasses can read them directly. It parcels the six
 * fields in one fixed order that the Parcel constructor reads back the same way. GlobalVersion and
 * SupportedLanguage each embed one through writeParcelable.
 */
package com.zalrira.pharo.android.base.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Language implements Parcelable {

    @Expose
    @SerializedName("id")
    protected String languageId;

    @Expose
    @SerializedName("labelsVersion")
    protected int labelsVersion;

    @Expose
    @SerializedName("locale")
    protected String locale;

    @Expose
    @SerializedName("description")
    protected String description;

    @Expose
    @SerializedName("descriptionEn")
    protected String descriptionEn;

    @Expose
    @SerializedName("countryCode")
    protected String countryCode;

    /**
     * Leaves every field null or 0 for Gson or the setters to fill.
     */
    public Language() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionEn() {
        return descriptionEn;
    }

    public String getLanguageId() {
        return languageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, labelsVersion, locale, description, descriptionEn, countryCode; the
        // constructor must read them in exactly this order or values land in the wrong fields.
        dest.writeString(this.languageId);
        dest.writeInt(this.labelsVersion);
        dest.writeString(this.locale);
        dest.writeString(this.description);
        dest.writeString(this.descriptionEn);
        dest.writeString(this.countryCode);
    }

    /**
     * Reads five strings around one int in the written order; labelsVersion is the only non-string
     * value and must be read second.
     */
    protected Language(Parcel in) {
        this.languageId = in.readString();
        this.labelsVersion = in.readInt();
        this.locale = in.readString();
        this.description = in.readString();
        this.descriptionEn = in.readString();
        this.countryCode = in.readString();
    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };

    public int getLabelsVersion() {
        return labelsVersion;
    }

    public String getLocale() {
        return locale;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionEn(String descriptionEn) {
        this.descriptionEn = descriptionEn;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public void setLabelsVersion(int labelsVersion) {
        this.labelsVersion = labelsVersion;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Prints the two descriptions, the country code and the locale; id and labelsVersion are left
     * out.
     */
    @Override
    public String toString() {
        return "Language{" +
                "description='" + description + '\'' +
                ", descriptionEn='" + descriptionEn + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", locale='" + locale + '\'' +
                '}';
    }
}
