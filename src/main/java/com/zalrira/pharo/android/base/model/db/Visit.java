/*
 * Visit model that also serves as a LocationProvider, building its user id, device id, provider
 * name and position from the beacon fields it inherits. Steps, active steps and localization items
 * are loaded lazily from the database and cached in transient fields. Driver, team, vehicle and
 * mission are held as wrappers built by their setters. Only the inherited fields and those four
 * related models go through Parcel; the cached lists are not written, so an unparcelled Visit
 * queries them again on first use.
 */
package com.zalrira.pharo.android.base.model.db;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalrira.pharo.android.service.location.LocationProvider;
import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

public class Visit extends BaseVisit implements LocationProvider {

    /**
     * Transient caches. A null or empty list counts as not loaded, so a lookup that finds nothing
     * runs its query again on every call.
     */
    transient List<Content> activeSteps;
    transient List<Content> steps;
    transient List<Localization> notes;
    transient com.raizlabs.android.dbflow.structure.container.b_2<ParcelableItem> driver;
    transient com.raizlabs.android.dbflow.structure.container.b_2<InstallationDetails> team;
    transient com.raizlabs.android.dbflow.structure.container.b_2<ModelWithRelations> vehicle;
    transient com.raizlabs.android.dbflow.structure.container.b_2<ContentItem> mission;

    public Visit() {
    }

    /**
     * Returns the properties of all columns of this model's table.
     */
    public static com.raizlabs.android.dbflow.sql.language.property.f_2[] getAllColumns() {
        // Fifteen BeaconColumns2 properties, each passed through q0 before it goes into the new
        // array.
        return new com.raizlabs.android.dbflow.sql.language.property.f_2[]{BeaconColumns2.identifier.q0(), BeaconColumns2.identifierName.q0(), BeaconColumns2
                .isVisible.q0(), BeaconColumns2.height.q0(), BeaconColumns2.originX.q0(), BeaconColumns2.originY.q0
                (), BeaconColumns2.width.q0(), BeaconColumns2.major.q0(), BeaconColumns2.minor.q0(), BeaconColumns2
                .udid.q0(), BeaconColumns2.uniqueIdentifier.q0(), BeaconColumns2.areaIdentifier.q0(), BeaconColumns2
                .categoryCustomIdentifier.q0(), BeaconColumns2.categoryDefaultIdentifier.q0(), BeaconColumns2
                .mapIdentifier.q0()};
    }

    @androidx.annotation.NonNull
    @Override
    public String getUserId() {
        // Takes the display name of the first step, or an empty string when there are no steps.
        List<Content> items = getSteps();
        if (items != null && items.size() > 0) {
            return items.get(0).getDisplayName();
        }
        return "";
    }

    /**
     * Returns the steps, loading them from the database when none are cached.
     */
    public List<Content> getSteps() {
        // An empty cache is treated like a missing one; the query matches steps whose
        // contentBeaconIdentifier equals this visit's identifier.
        if (steps == null || steps.isEmpty()) {
            steps = com.raizlabs.android.dbflow.sql.language.v_2.i()
                    .c(Content.class)
                    .W(ItemProperties.contentBeaconIdentifier.p0(identifier))
                    .w0();

        }
        return steps;
    }

    public Content getActiveStep() {
        // Calls getActiveSteps up to three times; while no active steps exist, each of those calls
        // queries again.
        return getActiveSteps() == null || getActiveSteps().isEmpty() ? null : getActiveSteps().get(0);
    }

    public List<Content> getActiveSteps() {
        // The chain gives the INNER join with Visit, the pairing of the beacon identifier column
        // with BeaconColumns2.identifier, this visit's identifier, the visibility flag and two
        // sort keys, with orderIndexForBeacon before identifierName.
        if (activeSteps == null || activeSteps.isEmpty()) {
            // Visible steps linked to this visit, in display order.
            com.raizlabs.android.dbflow.sql.language.q_2 query = com.raizlabs.android.dbflow.sql.language.v_2.i(Content.getAllProperties())
                    .c(Content.class)
                    .R(Visit.class, com.raizlabs.android.dbflow.sql.language.q_2.a_2.INNER);
            com.raizlabs.android.dbflow.sql.language.property.a_2 beaconIdentifier = ItemProperties.contentBeaconIdentifier;
            this.activeSteps = query
                    .d(((com.raizlabs.android.dbflow.sql.language.property.j_2) beaconIdentifier.q0()).l(BeaconColumns2.identifier.q0()))
                    .W(((com.raizlabs.android.dbflow.sql.language.property.j_2) beaconIdentifier.q0()).p0(identifier))
                    .s(ItemProperties.isVisible.q0().p0(true))
                    .h(ItemProperties.orderIndexForBeacon.q0(), true)
                    .h(ItemProperties.identifierName.q0(), true)
                    .w0();
        }
        return activeSteps;
    }

    public Boolean isSingleStep() {
        Boolean isSingleStep = false;
        // Both lists must be present. The result is true only when exactly one step exists and the
        // active step's media has version 3. For example, one step at version 3 gives true, while
        // two steps or version 2 give false.
        if (getActiveStep() != null && getSteps() != null) {
            isSingleStep = getSteps().size() == 1
                    && getActiveStep().getMedia().version == 3;
        }
        return isSingleStep;
    }

    @Override
    public List<Localization> getItems() {
        // Localization items are matched on contentBeaconProperty against this visit's identifier,
        // so calling setItems with an empty list leads to a fresh query here.
        if (notes == null || notes.isEmpty()) {
            notes = com.raizlabs.android.dbflow.sql.language.v_2.i()
                    .c(Localization.class)
                    .W(ContentProperties.contentBeaconProperty.p0(identifier))
                    .w0();
        }
        return notes;
    }

    @Override
    public void setItems(List<Localization> items) {
        this.notes = items;
    }

    @androidx.annotation.NonNull
    @Override
    public String getDeviceId() {
        return identifier;
    }

    @androidx.annotation.NonNull
    @Override
    public String getProviderName() {
        // Joins the two names with a spaced dash; for example, identifier B7 and name Lobby give
        // B7 - Lobby.
        return identifier + " - " + identifierName;
    }

    @Override
    @androidx.annotation.Nullable
    public Location getPosition() {
        // A new Location is built on each call, with latitude from startY and longitude from endX.
        Location location = new Location("");
        location.setLatitude(startY);
        location.setLongitude(endX);
        return location;
    }

    public void setDriver(ParcelableItem driver) {
        // Each setter stores the wrapper that Z returns for the given model. Each getter unwraps
        // it with h and returns null while nothing has been set.
        this.driver = FlowManager.c(ParcelableItem.class).Z(driver);
    }

    public void setTeam(InstallationDetails team) {
        this.team = FlowManager.c(InstallationDetails.class).Z(team);
    }

    public void setVehicle(ModelWithRelations vehicle) {
        this.vehicle = FlowManager.c(ModelWithRelations.class).Z(vehicle);
    }

    public void setMission(ContentItem mission) {
        this.mission = FlowManager.c(ContentItem.class).Z(mission);
    }

    public ParcelableItem getDriver() {
        return driver != null ? driver.h() : null;
    }

    public InstallationDetails getTeam() {
        return team != null ? team.h() : null;
    }

    public ModelWithRelations getVehicle() {
        return vehicle != null ? vehicle.h() : null;
    }

    public ContentItem getMission() {
        return mission != null ? mission.h() : null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The four related models follow the inherited fields in the order driver, team, vehicle,
        // mission, which the parcel constructor mirrors; a null one is written as null.
        dest.writeParcelable(getDriver(), flags);
        dest.writeParcelable(getTeam(), flags);
        dest.writeParcelable(getVehicle(), flags);
        dest.writeParcelable(getMission(), flags);
    }

    public void setSteps(List<Content> steps) {
        this.steps = steps;
    }

    protected Visit(Parcel in) {
        super(in);
        // Each read uses the class loader of its own type, and a null entry skips the setter, so
        // that field stays null.
        Parcelable tmp = in.readParcelable(ParcelableItem.class.getClassLoader());
        if (tmp != null) {
            setDriver((ParcelableItem) tmp);
        }
        tmp = in.readParcelable(InstallationDetails.class.getClassLoader());
        if (tmp != null) {
            setTeam((InstallationDetails) tmp);
        }
        tmp = in.readParcelable(ModelWithRelations.class.getClassLoader());
        if (tmp != null) {
            setVehicle((ModelWithRelations) tmp);
        }
        tmp = in.readParcelable(ContentItem.class.getClassLoader());
        if (tmp != null) {
            setMission((ContentItem) tmp);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Visit> CREATOR = new Parcelable.Creator<Visit>() {
        @Override
        public Visit createFromParcel(Parcel in) {
            return new Visit(in);
        }

        @Override
        public Visit[] newArray(int size) {
            return new Visit[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
