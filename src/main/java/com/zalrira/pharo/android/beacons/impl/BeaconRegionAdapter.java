package com.zalrira.pharo.android.beacons.impl;

import com.zalrira.pharo.android.base.model.db.Visit;

import java.util.UUID;

import beacon.BeaconRegion;

import org.altbeacon.beacon.m_2;
import org.altbeacon.beacon.s_2;

/**
 * {@link s_2} adapter class
 */
public class BeaconRegionAdapter extends s_2 implements BeaconRegion {

    /**
     * Copies the name and the three identifiers of another region.
     */
    public BeaconRegionAdapter(s_2 region) {
        super(region.l(), region.g(), region.h(), region.i());
    }

    @Override
    public Integer getMajor() {
        m_2 identifier = h();

        return (identifier != null) ? identifier.u() : null;
    }

    @Override
    public Integer getMinor() {
        m_2 id = i();

        return (id != null) ? id.u() : null;
    }

    @Override
    public UUID getUuid() {
        m_2 id = g();

        return (id != null) ? id.w() : null;
    }

    /**
     * The uuid is always wrapped. A null major or minor stays null.
     */
    public BeaconRegionAdapter(String title, UUID uuid, Integer major, Integer minor) {
        super(title,
                m_2.f(uuid),
                major != null ? m_2.c(major) : null,
                minor != null ? m_2.c(minor) : null);
    }

    @Override
    public String getIdentifier() {
        return l();
    }

    /**
     * The visit code must be a UUID string, and the session token names the region. Priority and
     * count become major and minor, the same mapping as BeaconUtils.toBeacon.
     */
    public BeaconRegionAdapter(Visit border) {
        super(border.getSessionToken(), m_2.f(UUID.fromString(border.getCode())),
                m_2.c(border.getPriority()),
                m_2.c(border.getCount()));
    }
}
