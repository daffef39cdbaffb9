/*
 * A BaseVisit that also carries two lazily loaded lists and three optional related entities, and
 * can travel through a Parcel. The lists are filled from the database on first access by matching
 * rows against this object's identifier. The entities are stored wrapped and unwrapped on each
 * read. Only the parent's state and the three entities go into the Parcel, so the lists are
 * queried again after unparcelling.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class ParcelableBundle extends BaseVisit {

    List<Localization> tags;

    List<Content> items;
    com.raizlabs.android.dbflow.structure.container.b_2<ContentItem> primaryEntity;
    com.raizlabs.android.dbflow.structure.container.b_2<RangeAnnotation> secondaryEntity;
    com.raizlabs.android.dbflow.structure.container.b_2<RangeAnnotation> tertiaryEntity;

    public ParcelableBundle() {}

    /**
     * Loads Content rows whose trailBeaconIdentifier equals this identifier; since an empty list
     * also triggers the query, a bundle with no matching rows queries on every call, and an empty
     * list given to setItems2 is replaced.
     */
    public List<Content> getItems2() {
        if ( items == null || items.isEmpty() ) {
            items = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Content.class)
                    .W(ItemProperties.trailBeaconIdentifier.p0(identifier))
                    .w0();
        }
        return items;
    }

    @Override
    public List<Localization> getItems() {
        // Same caching rule as getItems2, over Localization rows filtered on
        // ContentProperties.trailBeaconProperty.
        if ( tags == null || tags.isEmpty() ) {
            tags = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Localization.class)
                    .W(ContentProperties.trailBeaconProperty.p0(identifier))
                    .w0();
        }
        return tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent data comes first, then primary, secondary and tertiary in that order; the Parcel
        // constructor reads them back in exactly this order, so both must change together.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(getPrimaryEntity(), flags);
        dest.writeParcelable(getSecondaryEntity(), flags);
        dest.writeParcelable(getTertiaryEntity(), flags);
    }

    public static final Parcelable.Creator<ParcelableBundle> CREATOR
            = new Parcelable.Creator<ParcelableBundle>() {
        @Override
        public ParcelableBundle createFromParcel(Parcel parcel) {
            return new ParcelableBundle(parcel);
        }

        @Override
        public ParcelableBundle[] newArray(int size) {
            return new ParcelableBundle[size];
        }
    };

    protected ParcelableBundle(Parcel in) {
        super(in);
        // A null read skips the setter and leaves the field null, so the matching getter keeps
        // returning null for an entity that was absent when written.
        Parcelable tempPrimary = in.readParcelable(ContentItem.class.getClassLoader());
        if ( tempPrimary != null ) {
            setPrimaryEntity((ContentItem)tempPrimary);
        }
        Parcelable tempSecondary = in.readParcelable(RangeAnnotation.class.getClassLoader());
        if ( tempSecondary != null ) {
            setSecondaryEntity((RangeAnnotation)tempSecondary);
        }
        Parcelable tempTertiary = in.readParcelable(RangeAnnotation.class.getClassLoader());
        if ( tempTertiary != null ) {
            setTertiaryEntity((RangeAnnotation)tempTertiary);
        }
    }

    @Override
    public void setItems(List<Localization> tags) {
        this.tags = tags;
    }

    /**
     * The entity is kept only in the form returned by FlowManager.c(ContentItem.class).Z;
     * getPrimaryEntity unwraps it with h() and returns null when nothing was set.
     */
    public void setPrimaryEntity(ContentItem primaryEntity) {
        this.primaryEntity = FlowManager.c(ContentItem.class).Z(primaryEntity);
    }

    public void setSecondaryEntity(RangeAnnotation secondaryEntity) {
        this.secondaryEntity = FlowManager.c(RangeAnnotation.class).Z(secondaryEntity);
    }

    public void setTertiaryEntity(RangeAnnotation tertiaryEntity) {
        this.tertiaryEntity = FlowManager.c(RangeAnnotation.class).Z(tertiaryEntity);
    }

    public ContentItem getPrimaryEntity() {
        return primaryEntity != null ? primaryEntity.h() : null;
    }

    public RangeAnnotation getSecondaryEntity() {
        return secondaryEntity != null ? secondaryEntity.h() : null;
    }

    public RangeAnnotation getTertiaryEntity() {
        return tertiaryEntity != null ? tertiaryEntity.h() : null;
    }

    public void setItems2(List<Content> items) {
        this.items = items;
    }

    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
