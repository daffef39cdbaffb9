package com.zalrira.pharo.android.beacons.proximity;

import com.zalrira.pharo.android.beacons.impl.RangingBeaconInfo;

import java.util.HashMap;
import java.util.Map;

/*
 * Caches fetched data by their beacon identifier
 *
 */
class CachingBeaconFetcher implements BeaconFetcher {

    /**
     * Keys are matched by RangingBeaconInfo's equals and hashCode.
     */
    private Map<RangingBeaconInfo, Object> cache;

    private BeaconFetcher fetcher;

    public CachingBeaconFetcher(BeaconFetcher fetcher) {
        super();
        this.cache = new HashMap<>();
        this.fetcher = fetcher;
    }


    private void cacheAndDeliver(RangingBeaconInfo beacon, ResultCallback callback, Object result) {
        this.cache.put(beacon, result);
        callback.onResult(result);
    }

    @Override
    public void fetch(RangingBeaconInfo beacon, ResultCallback callback) {
        // Each result from the wrapped fetcher is stored under its beacon, replacing any earlier
        // entry, before the caller's callback runs.
        this.fetcher.fetch(beacon, result -> cacheAndDeliver(beacon, callback, result));
    }
}
