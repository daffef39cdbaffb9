/*
 * Android Parcelable model for a language row, holding its codes, descriptions, label version and
 * a lazily filled list of Label translations. Equality and hashing use identifier alone, so two
 * instances with the same identifier but different locales compare equal. writeToParcel and the
 * Parcel constructor write and read six scalar fields in one fixed order. Translations never
 * travel in the parcel: getTranslations fetches them again after unparceling.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.sql.language.v_2;
import com.raizlabs.android.dbflow.structure.b_2;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class Language  extends b_2 implements Parcelable {

    String countryCode;

    String identifier;

    String locale;

    String localeDescription;

    String localeDescriptionEn;

    int labelsVersion;

    List<Label> translations;


    /**
     * Left empty, so fields start as null and labelsVersion as 0 until the setters fill them.
     */
    public Language() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Language language = (Language) o;

        // A null identifier equals only another null identifier, and hashCode returns 0 in that
        // case, so the two stay consistent.
        return identifier != null ? identifier.equals(language.identifier) : language.identifier == null;
    }

    @SuppressWarnings("unused")
    public String getIdentifier() {
        return identifier;
    }

    @SuppressWarnings("unused")
    public String getCountryCode() {
        return countryCode;
    }

    @SuppressWarnings("unused")
    public int getLabelsVersion() {
        return labelsVersion;
    }

    @SuppressWarnings("unused")
    public String getLocale() {
        return locale;
    }

    public String getLocaleDescription() {
        return localeDescription;
    }

    public String getLocaleDescriptionEn() {
        return localeDescriptionEn;
    }

    @SuppressWarnings("unused")
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @SuppressWarnings("unused")
    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    @SuppressWarnings("unused")
    public void setLocaleDescription(String localeDescription) {
        this.localeDescription = localeDescription;
    }

    public void setLocaleDescriptionEn(String localeDescriptionEn) {
        this.localeDescriptionEn = localeDescriptionEn;
    }

    @SuppressWarnings("unused")
    public void setLabelsVersion(int labelsVersion) {
        this.labelsVersion = labelsVersion;
    }

    @SuppressWarnings("unused")
    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * A non-empty list set here is returned as is by getTranslations, with no fetch; a null or
     * empty list makes the next call fetch.
     */
    public void setTranslations(List<Label> translations) {
        this.translations = translations;
    }

    @Override
    public int hashCode() {
        return identifier != null ? identifier.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Language{" +
                "countryCode='" + countryCode + '\'' +
                ", identifier='" + identifier + '\'' +
                ", locale='" + locale + '\'' +
                ", localeDescription='" + localeDescription + '\'' +
                ", localeDescriptionEn='" + localeDescriptionEn + '\'' +
                ", labelsVersion=" + labelsVersion +
                '}';
    }

    /**
     * The fetch runs when translations is null or empty, and its result is kept in the field. A
     * locale with no labels yields an empty list, so the fetch repeats on every call. The lookup
     * is keyed by locale through TranslationColumns.localeForeignKey, not by identifier.
     */
    public List<Label> getTranslations() {
        if (translations == null || translations.isEmpty()) {
            translations = v_2.i().c(Label.class)
                    .W(TranslationColumns.localeForeignKey.p0(locale))
                    .w0();
        }
        return translations;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor exactly: countryCode, identifier, locale,
        // localeDescription, localeDescriptionEn, then labelsVersion. Reordering either side
        // shifts every later value into the wrong field.
        dest.writeString(this.countryCode);
        dest.writeString(this.identifier);
        dest.writeString(this.locale);
        dest.writeString(this.localeDescription);
        dest.writeString(this.localeDescriptionEn);
        dest.writeInt(this.labelsVersion);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; translations stays null, so the
     * first getTranslations call fetches it.
     */
    protected Language(Parcel in) {
        this.countryCode = in.readString();
        this.identifier = in.readString();
        this.locale = in.readString();
        this.localeDescription = in.readString();
        this.localeDescriptionEn = in.readString();
        this.labelsVersion = in.readInt();
    }

    public static final Parcelable.Creator<Language> CREATOR = new Parcelable.Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };
}
