/*
 * Represents a region keyed by a string identifier, stored through the base class and passed
 * between components as a Parcelable. Identifiers are built by joining up to three parts with "_",
 * either directly or from an AltBeacon Region, and split back with splitIdentifier. Three related
 * models are held in containers set through setMapElement, setDetailingContent and setMap. The
 * list of Content items is loaded lazily from the database by identifier. Equality and hashing use
 * the identifier alone, and writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.Logger;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.List;

public class MonitoredRegion extends com.raizlabs.android.dbflow.structure.b_2 implements Parcelable {

    public static final Creator<MonitoredRegion> CREATOR = new Creator<MonitoredRegion>() {
        @Override
        public MonitoredRegion createFromParcel(Parcel in) {
            return new MonitoredRegion(in);
        }

        @Override
        public MonitoredRegion[] newArray(int size) {
            return new MonitoredRegion[size];
        }
    };

    // Joins the non-empty parts with "_"; returns null when every part is empty or zero.
    public static String joinIdentifier(String identifier, int major, int minor) {
        // For example, ("abc", 5, 0) gives "abc_5" and (null, 0, 7) gives "7". Because zero parts
        // are dropped, the result alone cannot show which position a part came from.
        List<String> splitIds = new ArrayList<>();
        if (!TextUtils.isEmpty(identifier)) {
            splitIds.add(identifier);
        }
        if (major != 0) {
            splitIds.add(String.valueOf(major));
        }
        if (minor != 0) {
            splitIds.add(String.valueOf(minor));
        }
        return CollectionUtils.isNotEmpty(splitIds) ? TextUtils.join("_", splitIds) : null;
    }

    /**
     * Reads the Region's first id as a string and the second and third as ints. Any exception
     * while doing so, such as a null first id, is logged and null is returned.
     */
    public static String buildIdentifier2(org.altbeacon.beacon.Region region) {
        try {
            return joinIdentifier(
                    region.getId1().toString(),
                    region.getId2().toInt(), region.getId3().toInt()
            );
        } catch (Exception e) {
            Logger.warn("MonitoredRegion", "Error during parsing Region (" + region + ") at MonitoredRegion#buildIdentifier(Region)!");
        }
        return null;
    }

    /**
     * Key used by equals, hashCode, the items query and the parcel.
     */
    String identifier;

    /**
     * Each container stays null until its setter runs, and the matching getter returns null until
     * then.
     */
    com.raizlabs.android.dbflow.structure.container.b_2<ParcelableItem> mapElementContainer;

    com.raizlabs.android.dbflow.structure.container.b_2<InstallationDetails> detailingContentContainer;

    com.raizlabs.android.dbflow.structure.container.b_2<ModelWithRelations> mapContainer;

    /**
     * Cache for getItems. It is not written to the parcel, so a copy rebuilt from a Parcel loads
     * it again.
     */
    List<Content> items;

    public MonitoredRegion() {
    }

    /**
     * Returns a new four-element array of ContentProperties2 properties, each passed through q0.
     */
    public static com.raizlabs.android.dbflow.sql.language.property.f_2[] getProperties() {
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[] {
                ContentProperties2.identifierProperty.q0(), ContentProperties2.areaProperty.q0(), ContentProperties2.categoryCustomProperty.q0(), ContentProperties2.categoryDefaultProperty.q0()
        };
    }

    /**
     * Walks the items in order and returns the session token of the first complete one. It returns
     * null when the region is null, has no items, or has no complete item. Calling it may run the
     * items query.
     */
    public static String getFirstIdentifier(MonitoredRegion monitoredRegion) {
        if (monitoredRegion != null) {
            List<Content> publicationList = monitoredRegion.getItems();
            if (CollectionUtils.isNotEmpty(publicationList)) {
                for (Content publication : publicationList) {
                    if (publication.isComplete()) {
                        return publication.getMeta().getSessionToken();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Same walk as getFirstIdentifier, but returns the identifier name of the first complete item.
     */
    public static String getFirstIdentifierName(MonitoredRegion monitoredRegion) {
        if (monitoredRegion != null) {
            List<Content> publicationList = monitoredRegion.getItems();
            if (CollectionUtils.isNotEmpty(publicationList)) {
                for (Content publication : publicationList) {
                    if (publication.isComplete()) {
                        return publication.getMeta().getIdentifierName();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Reverses joinIdentifier for the parts it kept, so "abc_5" gives ["abc", "5"]. Null or empty
     * input gives null.
     */
    public static String[] splitIdentifier(String identifier) {
        if (!TextUtils.isEmpty(identifier)) {
            return TextUtils.split(identifier, "_");
        } else {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MonitoredRegion that = (MonitoredRegion) o;

        // Two regions with null identifiers are equal, which matches hashCode returning 0 for
        // null.
        return identifier != null ? identifier.equals(that.identifier) : that.identifier == null;

    }

    // Lazily loads the items linked to this region when none are cached.
    public List<Content> getItems() {
        // An empty cached list counts as not loaded. A region with no items therefore queries
        // again on every call, and an empty list set through setItems is replaced.
        if (items == null || items.isEmpty()) {
            items = com.raizlabs.android.dbflow.sql.language.v_2.i()
                       .c(Content.class).W(ItemProperties.monitoredRegionIdentifier.p0(identifier))
                       .w0();
        }
        return items;
    }

    /**
     * The order here must match the Parcel constructor: identifier, map element, detailing
     * content, map. A getter returning null writes a null parcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeParcelable(getMapElement(), flags);
        dest.writeParcelable(getDetailingContent(), flags);
        dest.writeParcelable(getMap(), flags);
    }

    protected MonitoredRegion(Parcel in) {
        identifier = in.readString();
        Parcelable mapElementParcelable = in.readParcelable(ParcelableItem.class.getClassLoader());
        // A null entry leaves the container unset instead of wrapping null.
        if (mapElementParcelable != null) {
            setMapElement((ParcelableItem) mapElementParcelable);
        }
        Parcelable detailedCategoryCustomParcelable = in.readParcelable(InstallationDetails.class.getClassLoader());
        if (detailedCategoryCustomParcelable != null) {
            setDetailingContent((InstallationDetails) detailedCategoryCustomParcelable);
        }
        Parcelable detailedCategoryDefaultParcelable = in.readParcelable(ModelWithRelations.class.getClassLoader());
        if (detailedCategoryDefaultParcelable != null) {
            setMap((ModelWithRelations) detailedCategoryDefaultParcelable);
        }
    }

    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        return identifier != null ? identifier.hashCode() : 0;
    }


    /**
     * Each setter replaces any earlier container with a new one built from the given model.
     */
    public void setMapElement(ParcelableItem mapElement) {
        this.mapElementContainer = FlowManager.c(ParcelableItem.class).Z(mapElement);
    }

    public void setDetailingContent(InstallationDetails detailingContent) {
        this.detailingContentContainer = FlowManager.c(InstallationDetails.class).Z(detailingContent);
    }

    public void setMap(ModelWithRelations map) {
        this.mapContainer = FlowManager.c(ModelWithRelations.class).Z(map);
    }

    public ParcelableItem getMapElement() {
        return mapElementContainer != null ? mapElementContainer.h() : null;
    }

    public InstallationDetails getDetailingContent() {
        return detailingContentContainer != null ? detailingContentContainer.h() : null;
    }

    public ModelWithRelations getMap() {
        return mapContainer != null ? mapContainer.h() : null;
    }

    public void setItems(List<Content> items) {
        this.items = items;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
