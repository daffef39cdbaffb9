/*
 * Model that extends NodeCategory with related records and can be passed through a Parcel. Three
 * list getters fill inherited fields on demand by querying rows whose category column matches this
 * identifier. Three single related objects (trail, installation, detail) are each kept in a
 * container made through FlowManager for their model class. The setters fill those containers, the
 * getters read them, and the Parcel constructor reads the three objects in the same order
 * writeToParcel writes them.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * this subclass of nodeCategory embeds relationships.
 */
public class InstallationDetails extends NodeCategory implements Selectable{

    /**
     * Each container starts null, and its getter returns null until the matching setter has run.
     */
    com.raizlabs.android.dbflow.structure.container.b_2<ContentDetail> installationContainer;
    com.raizlabs.android.dbflow.structure.container.b_2<Content> siteContainer;
    com.raizlabs.android.dbflow.structure.container.b_2<MonitoredRegion> detailContainer;
    /**
     * A Boolean, so that null means "not worked out yet". setTrail does not clear it, so once
     * isActive has run, a later trail change does not alter its answer.
     */
    Boolean siteCached;


    /**
     * A null list and an empty list are treated the same. If no rows match, the query runs again
     * on every call.
     */
    public List<Localization> getItems() {
        if (localizations == null || localizations.isEmpty()) {
            localizations =
                    com.raizlabs.android.dbflow.sql.language.v_2.i()
                            .c(Localization.class)
                            .W(ContentProperties.nodeCategoryCustomProperty.p0(identifier))
                            .w0();
        }
        return localizations;
    }

    /**
     * Same lazy load as getItems, querying DetailedTag rows by the category identifier column.
     */
    public List<DetailedTag> getTrailList() {
        if (detailedTags == null || detailedTags.isEmpty()) {
            detailedTags =
                    com.raizlabs.android.dbflow.sql.language.v_2.i()
                            .c(DetailedTag.class)
                            .W(TagProperties.categoryCustomIdentifier.p0(identifier))
                            .w0();
        }
        return detailedTags;
    }

    /**
     * Same lazy load, filling the inherited beacons field with Visit rows for this identifier.
     */
    public List<Visit> getWaypoints() {
        if (beacons == null || beacons.isEmpty()) {
            beacons =
                    com.raizlabs.android.dbflow.sql.language.v_2.i()
                            .c(Visit.class)
                            .W(BeaconColumns2.categoryCustomIdentifier.p0(identifier))
                            .w0();
        }
        return beacons;
    }


    public ContentDetail getInstallation() {
        return installationContainer != null ? installationContainer.h() : null;
    }

    public MonitoredRegion getDetail() {
            return detailContainer != null ? detailContainer.h() : null;
    }


    @Override
    public boolean isActive() {
        // Worked out once, on the first call: true if getTrail returned an object, false if it
        // returned null.
        if (siteCached == null) {
            siteCached = (getTrail() == null) ? false : true;
        }
        return siteCached;
    }



    /**
     * Properties for the identifier, name, visibility and major columns.
     */
    public  static com.raizlabs.android.dbflow.sql.language.property.f_2[] getPropertyArray() {
        // The array order is identifier, name, visibility, then major.
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[] {
                ContentProperties3.identifier.q0(), ContentProperties3.identifierName.q0(), ContentProperties3.isVisible.q0(), ContentProperties3.major.q0()
        };
    }

    /**
     * The read order must match writeToParcel: superclass fields first, then trail, installation
     * and detail. A null entry skips its setter, so that container stays null.
     */
    protected InstallationDetails(Parcel in) {
        super(in);

        Parcelable siteParcelable = in.readParcelable(Content.class.getClassLoader());
        if (siteParcelable != null) {
            this.setTrail((Content)siteParcelable);
        }

        Parcelable installationParcelable = in.readParcelable(ContentDetail.class.getClassLoader());
        if (installationParcelable != null) {
            this.setInstallation((ContentDetail) installationParcelable);
        }
        Parcelable mrParcelable = in.readParcelable(MonitoredRegion.class.getClassLoader());
        if (mrParcelable != null) {
            this.setDetail((MonitoredRegion) mrParcelable);
        }


    }
    public static final Creator<InstallationDetails> CREATOR = new Creator<InstallationDetails>() {
        @Override
        public InstallationDetails createFromParcel(Parcel in) {
            return new InstallationDetails(in);
        }

        @Override
        public InstallationDetails[] newArray(int size) {
            return new InstallationDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // Any of the three may be null, which the constructor reads back as null.
        dest.writeParcelable(this.getTrail(),flags);
        dest.writeParcelable(this.getInstallation(),flags);
        dest.writeParcelable(this.getDetail(),flags);
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hashing defer to NodeCategory and ignore the three related objects.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public Content getTrail() {
        return siteContainer !=null ? siteContainer.h() : null;
    }

    public InstallationDetails() {
        super();
    }

    @Override
    public void setTrail(Content trail) {
        // Each call replaces the container, so the last trail set is the one returned.
        siteContainer =  FlowManager.c(Content.class).Z(trail);
    }

    public void setInstallation(ContentDetail installation) {
        installationContainer = FlowManager.c(ContentDetail.class).Z(installation);
    }

    public void setDetail(MonitoredRegion detail) {
        detailContainer = FlowManager.c(MonitoredRegion.class).Z(detail);
    }
}
