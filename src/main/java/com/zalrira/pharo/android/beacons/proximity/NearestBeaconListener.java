package com.zalrira.pharo.android.beacons.proximity;

import com.zalrira.pharo.android.beacons.impl.RangingBeaconInfo;

/**
 * Notifies about the nearest {@link RangingBeaconInfo}.
 *
 */
public interface NearestBeaconListener {

    /**
     * Called after each ranging update. If no nearest beacon is found null is passed.
     *
     * @param data the nearest beacon info
     */
    void onNearestBeaconChanged(RangingBeaconInfo data);
}
