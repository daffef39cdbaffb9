package com.zalrira.pharo.android.beacons.proximity;

import com.zalrira.pharo.android.beacons.impl.RangingBeaconInfo;

/**
 * Fetcher used to fetch data by Beacon identifiers
 */
public interface BeaconFetcher {

    /**
     * Fetch data related to the beacon
     *
     * @param beacon
     * @param onResultCallback
     */
    void fetch(RangingBeaconInfo beacon, ResultCallback onResultCallback);


    /**
     * Passed to fetch. The result Object reaches ProximityManager's ResultListener unchanged,
     * after CachingBeaconFetcher has stored it.
     */
    interface ResultCallback {

        /**
         * Data delivery callback
         *
         * @param result
         */
        void onResult(Object result);
    }
}
