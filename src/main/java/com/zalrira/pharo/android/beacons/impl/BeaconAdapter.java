/*
 * Adapts an AltBeacon library beacon to the app's Beacon interface by reading its first three
 * identifiers as UUID, major and minor. It also builds string keys that join whichever of those
 * values are present with underscores. An adapter can be wrapped around an existing library beacon
 * or built from raw values, and getRegion turns its identifiers into a region adapter.
 */
package com.zalrira.pharo.android.beacons.impl;

import android.text.TextUtils;

import com.zalrira.pharo.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import beacon.Beacon;
import beacon.BeaconRegion;

import org.altbeacon.beacon.Identifier;

/**
 * {@link Beacon} adapter class
 */
public class BeaconAdapter extends org.altbeacon.beacon.Beacon implements Beacon {

    public BeaconAdapter(org.altbeacon.beacon.Beacon beacon) {
        super(beacon);
    }

    /**
     * Adds the uuid, then major and minor only when they are non-null and non-zero, joined with
     * "_"; for example uuid U, major 0 and minor 7 give "U_7", and all-null input gives null
     * rather than an empty string.
     */
    public static String buildKey(UUID uuid, Integer major, Integer minor) {
        List<String> numbers = new ArrayList<>();

        if (uuid != null) {
            numbers.add(String.valueOf(uuid));
        }

        if (major != null && major != 0) {
            numbers.add(String.valueOf(major));
        }

        if (minor != null && minor != 0) {
            numbers.add(String.valueOf(minor));
        }

        return CollectionUtils.isNotEmpty(numbers) ? TextUtils.join("_", numbers) : null;
    }

    /**
     * Applies the same rules as buildKey to values read from the beacon, so equal values give
     * equal keys; source must not be null.
     */
    public static String buildKeyFrom(Beacon source) {
        List<String> numbers = new ArrayList<>();

        UUID uuid = source.getUuid();
        if (uuid != null) {
            numbers.add(String.valueOf(uuid));
        }

        Integer major = source.getMajor();
        if (major != null && major != 0) {
            numbers.add(String.valueOf(major));
        }

        Integer minor = source.getMinor();
        if (minor != null && minor != 0) {
            numbers.add(String.valueOf(minor));
        }

        return CollectionUtils.isNotEmpty(numbers) ? TextUtils.join("_", numbers) : null;
    }

    @Override
    public Integer getMajor() {
        Identifier id = getId2();

        return (id != null) ? id.toInt() : null;
    }

    @Override
    public Integer getMinor() {
        Identifier id = getId3();

        return (id != null) ? id.toInt() : null;
    }

    @Override
    public UUID getUuid() {
        Identifier id = getId1();

        return (id != null) ? id.toUuid() : null;
    }

    /**
     * Only present values are appended, in uuid, major, minor order; an empty uuid string is
     * skipped rather than parsed.
     */
    public BeaconAdapter(String uuid, Integer major, Integer minor) {
        if (!TextUtils.isEmpty(uuid)) {
            mIdentifiers.add(Identifier.parse(uuid));
        }
        if (major != null) {
            mIdentifiers.add(Identifier.fromInt(major));
        }
        if (minor != null) {
            mIdentifiers.add(Identifier.fromInt(minor));
        }
    }

    @Override
    public BeaconRegion getRegion() {
        // The region's unique id comes from this object's hashCode, not from its key, while its
        // identifiers come from this beacon.
        return new BeaconRegionAdapter("From Beacon " + String.valueOf(hashCode()), getUuid(), getMajor(), getMinor());
    }

}
