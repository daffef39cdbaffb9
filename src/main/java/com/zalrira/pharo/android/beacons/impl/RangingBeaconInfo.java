/*
 * Collects the sightings of one beacon over a scan window, each with a priority weight.
 * updateAccuracy turns them into a weighted mean distance, stored as accuracy, and a ratio, nur,
 * of sightings that have a positive distance to the window size. A window with no sightings marks
 * the entry for deletion by recording emptySince. The usual cycle is addBeacon for each sighting,
 * then updateAccuracy, then clearBeacons. BY_DISTANCE sorts entries by ascending accuracy.
 */
package com.zalrira.pharo.android.beacons.impl;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import beacon.Beacon;

/**
 * Represents a Beacon whose distance has been estimated
 */
public class RangingBeaconInfo {

    /**
     * Parallel to weights: the weight at index i belongs to the beacon at index i, so both lists
     * must change together.
     */
    private List<Beacon> beacons = new ArrayList<>(0);
    private List<Integer> weights = new ArrayList<>(0);
    private double accuracy;
    private Integer major, minor;
    private UUID uuid;
    private float nur;
    private int windowSize;
    private Date emptySince;

    public static final Comparator<RangingBeaconInfo> BY_DISTANCE = (e1, e2) -> compareByDistance(e1, e2);

    /**
     * Identity is taken from the first beacon added and taken again from later beacons while any
     * of uuid, major or minor is still null; a null beacon is ignored.
     */
    public void addBeacon(Beacon beacon, int priority) {
        if (beacon == null) {
            return;
        }
        if (uuid == null || major == null || minor == null) {
            uuid = beacon.getUuid();
            major = beacon.getMajor();
            minor = beacon.getMinor();
        }

        beacons.add(beacon);
        weights.add(priority);
    }

    /**
     * With weights 0 and 10 the factors are 1.0 and 2.0; distances 2 and 5 then give total 12 and
     * den 3, so accuracy is 4.0. Non-positive distances are skipped, and if none is positive the
     * passed fallback accuracy is used. With no beacons, emptySince is set only when not already
     * set, and the fallback is stored. If size is 0 or less, accuracy stays -1 and nur stays 0.
     */
    public void updateAccuracy(int size, float accuracy) {
        this.windowSize = size;
        nur = 0;
        this.accuracy = -1.0;

        if (beacons.size() == 0) {

            if (!isMarkedForDeletion()) {
                emptySince = new Date();
            }
            this.accuracy = accuracy;

            return;
        } else {
            emptySince = null;
        }

        if (size > 0) {
            int calculated = 0;
            double total = 0.0;
            float den = 0.0f;

            for (int i = 0; i < beacons.size(); i++) {
                Beacon beacon = beacons.get(i);
                double factor = 0.1f * weights.get(i) + 1;

                double distance = beacon.getDistance();

                if (distance > 0) {
                    calculated++;
                    total += distance * factor;
                    den += factor;
                }
            }
            nur = calculated / size;
            this.accuracy = total > 0 ? total / den : accuracy;
        }
    }

    /**
     * Keeps the identity and the computed values, so a following updateAccuracy with no new
     * sightings marks this entry for deletion.
     */
    public void clearBeacons() {
        beacons.clear();
        weights.clear();
    }

    /**
     * Clears the computed values and the deletion mark but keeps the beacons and the identity.
     */
    public void reset() {
        accuracy = -1f;
        windowSize = 0;
        nur = 0;
        emptySince = null;
    }

    @Override
    public String toString() {
        return "RangingBeaconInfo [" + BeaconAdapter.buildKey(uuid, major, minor) + ", beacons: " + beacons.size() +
                ", NUR: " + String.valueOf(nur)
                + ", accuracy: " + String.valueOf(accuracy)
                + ", willDelete: " + String.valueOf(isMarkedForDeletion()) + "]";
    }

    /**
     * An accuracy of -1 sorts before any real distance.
     */
    private static int compareByDistance(RangingBeaconInfo e1, RangingBeaconInfo e2) {
        double a2 = e1.getAccuracy();
        double a1 = e2.getAccuracy();
        return Double.compare(a2, a1);
    }

    public double getAccuracy() {
        return accuracy;
    }

    public Beacon getFirstBeacon() {
        return beacons.isEmpty() ? null : beacons.get(0);
    }

    public Date getEmptySince() {
        return emptySince;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isMarkedForDeletion() {
        return emptySince != null;
    }

    /**
     * Usable when there is a positive distance estimate or when more than 0.3 of the window had
     * positive distances.
     */
    public boolean isUsable() {
        return accuracy > 0 || nur > 0.3f;
    }
}
