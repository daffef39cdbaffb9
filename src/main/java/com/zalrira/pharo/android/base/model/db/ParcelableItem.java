/*
 * A LocatedModel that is Selectable and Parcelable, holding lazily loaded lists, a wrapped trail,
 * two wrapped related entities and a sort order. getDetails and getItems query the database by
 * this identifier on demand, and isActive derives its answer from the trail and keeps it. The
 * Parcel form holds the parent state, sortOrder and the three entities, which the protected
 * constructor reads back in the same order; the lists are not included. BY_IDENTIFIER orders items
 * by identifierName.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Comparator;
import java.util.List;

public class ParcelableItem extends LocatedModel implements Selectable {

    /**
     * Nulls first at both levels: null items sort before all others, then items whose
     * identifierName is null; the rest use case-sensitive String.compareTo, so "Zoo" sorts before
     * "apple" because uppercase letters have lower char values.
     */
    public static final Comparator<ParcelableItem> BY_IDENTIFIER = (left, right) -> compareByIdentifier(left, right);

    List<Visit> details;
    com.raizlabs.android.dbflow.structure.container.b_2<Content> beacon;
    int sortOrder;
    List<Localization> tags;
    Boolean cachedHasBeacon;
    com.raizlabs.android.dbflow.structure.container.b_2<ContentItem> primaryEntity;
    com.raizlabs.android.dbflow.structure.container.b_2<MonitoredRegion> secondaryEntity;

    public ParcelableItem() {}

    public static com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllColumnProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{
            MapElementTable.IDENTIFIER.q0(),
            MapElementTable.IDENTIFIER_NAME.q0(),
            MapElementTable.IS_VISIBLE.q0(),
            MapElementTable.HEIGHT.q0(),
            MapElementTable.ORIGIN_X.q0(),
            MapElementTable.ORIGIN_Y.q0(),
            MapElementTable.WIDTH.q0(),
            MapElementTable.MAJOR.q0(),
        };
    }

    private static int compareByIdentifier(ParcelableItem left, ParcelableItem right) {
        if ( left == null && right == null ) {
            return 0;
        } else if ( left == null ) {
            return -1;
        } else if ( right == null ) {
            return 1;
        }
        String identifier1 = left.getIdentifierName();
        String identifier2 = right.getIdentifierName();
        if ( identifier1 == null && identifier2 == null ) {
            return 0;
        } else if ( identifier1 == null ) {
            return -1;
        } else if ( identifier2 == null ) {
            return 1;
        }
        return identifier1.compareTo(identifier2);
    }


    public List<Visit> getDetails() {
        // Visit rows whose BeaconColumns2.areaIdentifier equals this identifier, with h applied to
        // identifierName and true; an empty result is not kept, so later calls query again until
        // rows exist or setDetails supplies a non-empty list.
        if ( details == null || details.isEmpty() ) {
            details = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Visit.class)
                    .W(BeaconColumns2.areaIdentifier.p0(identifier))
                    .h(BeaconColumns2.identifierName, true)
                    .w0();
        }
        return details;
    }

    @Override
    public List<Localization> getItems() {
        // Localization rows matching ContentProperties.areaProperty, with the same re-query rule
        // for null or empty lists as getDetails.
        if ( tags == null || tags.isEmpty() ) {
            tags = com.raizlabs.android.dbflow.sql.language.v_2.i().c(Localization.class)
                    .W(ContentProperties.areaProperty.p0(identifier))
                    .w0();
        }
        return tags;
    }

    @Override
    public boolean isActive() {
        // Worked out from getTrail on the first call only and then returned as stored; later
        // setTrail calls leave cachedHasBeacon as it is.
        if ( cachedHasBeacon == null ) {
            cachedHasBeacon = getTrail() != null;
        }
        return cachedHasBeacon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (parent, sortOrder, trail, primary, secondary) is the order the Parcel
        // constructor reads, so a new field must go at the same position in both.
        super.writeToParcel(dest, flags);
        dest.writeInt(sortOrder);
        dest.writeParcelable(getTrail(), flags);
        dest.writeParcelable(getPrimaryEntity(), flags);
        dest.writeParcelable(getSecondaryEntity(), flags);
    }

    public static final Parcelable.Creator<ParcelableItem> CREATOR
            = new Parcelable.Creator<ParcelableItem>() {
        @Override
        public ParcelableItem createFromParcel(Parcel parcel) {
            return new ParcelableItem(parcel);
        }

        @Override
        public ParcelableItem[] newArray(int size) {
            return new ParcelableItem[size];
        }
    };

    protected ParcelableItem(Parcel in) {
        super(in);
        sortOrder = in.readInt();
        // Each entity is read with its own class's loader; a null entry skips the setter, so the
        // wrapped field stays null and its getter returns null.
        Parcelable childBeacon = in.readParcelable(Content.class.getClassLoader());
        if ( null != childBeacon ) {
            setTrail((Content)childBeacon);
        }
        Parcelable tempPrimary = in.readParcelable(ContentItem.class.getClassLoader());
        if ( tempPrimary != null ) {
            setPrimaryEntity((ContentItem)tempPrimary);
        }
        Parcelable tempSecondary = in.readParcelable(MonitoredRegion.class.getClassLoader());
        if ( tempSecondary != null ) {
            setSecondaryEntity((MonitoredRegion)tempSecondary);
        }
    }

    @Override
    public void setItems(List<Localization> items) {
        this.tags = items;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public ContentItem getPrimaryEntity() {
        return primaryEntity != null ? primaryEntity.h() : null;
    }

    public MonitoredRegion getSecondaryEntity() {
        return secondaryEntity != null ? secondaryEntity.h() : null;
    }

    public void setDetails(List<Visit> details) {
        this.details = details;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public void setTrail(Content moi) {
        // The trail is held only as the wrapper from FlowManager.c(Content.class).Z; getTrail
        // unwraps it with h(), and writeToParcel writes that unwrapped value.
        this.beacon = FlowManager.c(Content.class).Z(moi);
    }

    @Override
    public Content getTrail() {
        return beacon != null ? beacon.h() : null;
    }

    public void setPrimaryEntity(ContentItem primaryEntity) {
        this.primaryEntity = FlowManager.c(ContentItem.class).Z(primaryEntity);
    }

    public void setSecondaryEntity(MonitoredRegion secondaryEntity) {
        this.secondaryEntity = FlowManager.c(MonitoredRegion.class).Z(secondaryEntity);
    }

}
