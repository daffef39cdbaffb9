/*
 * Holds one key/value text entry tied to a Language, stored as a DBFlow model and passed through
 * Android Parcels. The language is kept as a b_2 container, and getLanguage turns it back into a
 * Language; equals, hashCode, toString and writeToParcel all read it that way. The Parcel
 * constructor reads back language, key and value in the order writeToParcel writes them.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;

public class ContentRules extends com.raizlabs.android.dbflow.structure.b_2 implements Parcelable {

    String key;

    String value;

    com.raizlabs.android.dbflow.structure.container.b_2<Language> language;

    public ContentRules(){
    }

    public void setLanguage(Language l){
        // This stores what the Language adapter's Z returns for l, not l itself; getLanguage
        // returns h() of that container.
        this.language = FlowManager.c(Language.class).Z(l);
    }

    public String getKey() {
        return this.key;
    }

    public Language getLanguage() {
        return this.language != null ? this.language.h() : null;
    }

    public String getValue() {
        return this.value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ContentRules label = (ContentRules) o;

        // Languages are compared through getLanguage, so equality depends on the resolved Language
        // objects, not on the containers.
        if (language != null ? !getLanguage().equals(label.getLanguage()) : label.language != null)
            return false;
        if (key != null ? !key.equals(label.key) : label.key != null) return false;
        return value != null ? value.equals(label.value) : label.value == null;
    }

    @Override
    public int hashCode() {
        // The 31-multiplier combination gives 0 when language, key and value are all null.
        int result = language != null ? getLanguage().hashCode() : 0;
        result = 31 * result + (key != null ? key.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        Language l = getLanguage();
        return "Label{" +
                "language=" + (l != null ? l.getLocale().toString() : null) +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor; swapping key and value on one
        // side would swap them after a round trip.
        dest.writeParcelable(this.getLanguage(), flags);
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    protected ContentRules(Parcel in) {
        Language language = in.readParcelable(Language.class.getClassLoader());
        // A null language is skipped, which leaves the container null so getLanguage returns null.
        if(language != null){
            setLanguage(language);
        }
        this.key = in.readString();
        this.value = in.readString();
    }

    public static final Parcelable.Creator<ContentRules> CREATOR = new Parcelable.Creator<ContentRules>() {
        @Override
        public ContentRules createFromParcel(Parcel source) {
            return new ContentRules(source);
        }

        @Override
        public ContentRules[] newArray(int size) {
            return new ContentRules[size];
        }
    };
}
