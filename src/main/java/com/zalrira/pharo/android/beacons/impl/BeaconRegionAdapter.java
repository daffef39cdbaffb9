/*
 * Wraps an AltBeacon Region as the app's BeaconRegion, reading its first three identifiers as
 * uuid, major and minor and its unique id as its identifier. It can copy an existing region, be
 * built from values, or be built from a stored Visit.
 */
package com.zalrira.pharo.android.beacons.impl;

import com.zalrira.pharo.android.base.model.db.Visit;

import java.util.UUID;

import beacon.BeaconRegion;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

/**
 * {@link Region} adapter class
 */
public class BeaconRegionAdapter extends Region implements BeaconRegion {

    public BeaconRegionAdapter(Region region) {
        super(region.getUniqueId(), region.getId1(), region.getId2(), region.getId3());
    }

    @Override
    public Integer getMajor() {
        Identifier identifier = getId2();

        return (identifier != null) ? identifier.toInt() : null;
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
     * A null major or minor becomes a null identifier, which leaves that field unconstrained when
     * the region is matched.
     */
    public BeaconRegionAdapter(String title, UUID uuid, Integer major, Integer minor) {
        super(title,
                Identifier.fromUuid(uuid),
                major != null ? Identifier.fromInt(major) : null,
                minor != null ? Identifier.fromInt(minor) : null);
    }

    @Override
    public String getIdentifier() {
        return getUniqueId();
    }

    /**
     * The visit's code must be a UUID string, or UUID.fromString throws; priority becomes major,
     * count becomes minor, and the session token becomes the unique id.
     */
    public BeaconRegionAdapter(Visit border) {
        super(border.getSessionToken(), Identifier.fromUuid(UUID.fromString(border.getCode())),
                Identifier.fromInt(border.getPriority()),
                Identifier.fromInt(border.getCount()));
    }
}
