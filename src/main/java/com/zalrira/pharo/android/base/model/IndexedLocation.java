/*
 * Immutable holder: all four fields are final, set once by the constructor and have no getters, so
 * being package-private they can only be read by code in base.model.
 */
package com.zalrira.pharo.android.base.model;

import android.location.Location;

/**
 * A numbered point of a route: the title and translated name of a step without an area, its
 * number along the route (from 1) and its location.
 */
public class IndexedLocation {

    final String title;
    final int index;
    final String translatedName;
    final Location location;

    public IndexedLocation(String title, int index, String translatedName, Location location) {
        this.title = title;
        this.index = index;
        this.translatedName = translatedName;
        this.location = location;
    }
}
