/*
 * Holds a route's id, name, description and notes and carries them across Android Parcels, with
 * the Parcel constructor reading the four values in the same order that writeToParcel writes them.
 * A related route point is kept separately, as a container that FlowManager builds when
 * setRoutePoint is called.
 */
package com.zalrira.pharo.android.base.model.db;

import android.os.Parcel;
import android.os.Parcelable;

import com.raizlabs.android.dbflow.config.FlowManager;

public class RouteItem extends com.raizlabs.android.dbflow.structure.b_2 implements Parcelable {

    protected RouteItem(Parcel in) {
        // The cast unboxes the Long that writeValue stored for id, so reordering these reads
        // against writeToParcel would break the cast or swap the strings.
        id = (long) in.readValue(long.class.getClassLoader());
        name = (String) in.readValue(String.class.getClassLoader());
        description = (String) in.readValue(String.class.getClassLoader());
        notes = (String) in.readValue(String.class.getClassLoader());
    }

    public RouteItem() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeValue(notes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RouteItem> CREATOR = new Parcelable.Creator<RouteItem>() {
        @Override
        public RouteItem createFromParcel(Parcel in) {
            return new RouteItem(in);
        }

        @Override
        public RouteItem[] newArray(int size) {
            return new RouteItem[size];
        }
    };

    private long id;

    private String name;

    private String description;

    private String notes;

    /**
     * This container is not written to the parcel, so an item rebuilt from a Parcel starts with it
     * null.
     */
    com.raizlabs.android.dbflow.structure.container.b_2<LocalizedPoint> routePointContainer;

    public String getName() {
        return name;
    }

    public void setRoutePoint(LocalizedPoint routePoint) {
        routePointContainer = FlowManager.c(LocalizedPoint.class).Z(routePoint);
    }

    public String getDescription() {
        return description;
    }

    public String getNotes() {
        return notes;
    }

    public long getId() {
        return id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

}
