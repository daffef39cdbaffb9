/*
 * Describes a span from startIndex to endIndex with a label and up to two linked ParcelableBundle
 * objects, and can be sent through an Android Parcel. The setters wrap each bundle in a container
 * and the getters unwrap it. writeToParcel and the Parcel constructor must keep the same field
 * order after the base entity's data.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class RangeAnnotation extends BaseEntity {

    short startIndex;

    short endIndex;

    String label;

    /**
     * Holds the first link; it stays null until setFirstLink runs, and until then getFirstLink
     * returns null.
     */
    com.raizlabs.android.dbflow.structure.container.b_2<ParcelableBundle> firstLinkContainer;

    com.raizlabs.android.dbflow.structure.container.b_2<ParcelableBundle> secondLinkContainer;

    public RangeAnnotation() {
    }


    @Override
    public void setItems(List<Localization> items) {

    }

    @Override
    public List<Localization> getItems() {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * After the base data, the order is start, end, label, first link, second link, and the Parcel
     * constructor reads in that order. An unset link is written as null through its getter.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The shorts widen to int for the parcel and the constructor narrows them back, which
        // loses nothing because they began as shorts: -5 goes out and comes back as -5.
        dest.writeInt(this.startIndex);
        dest.writeInt(this.endIndex);
        dest.writeString(this.label);
        dest.writeParcelable(this.getFirstLink(), flags);
        dest.writeParcelable(this.getSecondLink(), flags);
    }

    protected RangeAnnotation(Parcel in) {
        super(in);
        this.startIndex = (short) in.readInt();
        this.endIndex = (short) in.readInt();
        this.label = in.readString();
        // A null bundle read from the parcel leaves the container null instead of wrapping a null
        // value.
        ParcelableBundle aux = in.readParcelable(ParcelableBundle.class.getClassLoader());
        if(aux != null) {
            setFirstLink(aux);
        }
        aux = in.readParcelable(ParcelableBundle.class.getClassLoader());
        if(aux != null) {
            setSecondLink(aux);
        }
    }

    /**
     * Rebuilds instances through the protected Parcel constructor, so the read order there must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<RangeAnnotation> CREATOR = new Parcelable.Creator<RangeAnnotation>() {
        @Override
        public RangeAnnotation createFromParcel(Parcel source) {
            return new RangeAnnotation(source);
        }

        @Override
        public RangeAnnotation[] newArray(int size) {
            return new RangeAnnotation[size];
        }
    };

    public short getStartIndex() {
        return startIndex;
    }

    public short getEndIndex() {
        return endIndex;
    }

    public void setFirstLink(ParcelableBundle parcelableBundle) {
        this.firstLinkContainer = FlowManager.c(ParcelableBundle.class).Z(parcelableBundle);
    }

    public void setSecondLink(ParcelableBundle parcelableBundle) {
        this.secondLinkContainer = FlowManager.c(ParcelableBundle.class).Z(parcelableBundle);
    }

    /**
     * Equality delegates to BaseEntity; this class does not itself compare startIndex, endIndex,
     * label or the links, and hashCode below follows the same rule.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public String getLabel() {
        return label;
    }

    public ParcelableBundle getFirstLink() {
        return firstLinkContainer != null ? firstLinkContainer.h() : null;
    }

    public ParcelableBundle getSecondLink() {
        return secondLinkContainer != null ? secondLinkContainer.h() : null;
    }

    public void setStartIndex(short startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(short endIndex) {
        this.endIndex = endIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
