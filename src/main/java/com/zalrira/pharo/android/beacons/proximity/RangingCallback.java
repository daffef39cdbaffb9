/*
 * Callback for one ranging pass: the region that was ranged and the beacons found.
 */
package com.zalrira.pharo.android.beacons.proximity;

import java.util.List;

import beacon.Beacon;
import beacon.BeaconRegion;

/**
 * Ranging result callback
 *
 */
public interface RangingCallback {
    void onRanging(BeaconRegion currentRegion, List<Beacon> beaconList);
}
