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
        // A cached result is delivered directly; otherwise the wrapped fetcher's result is stored
        // under its beacon before the caller's callback runs.
        if (this.cache.containsKey(beacon)) {
            callback.onResult(this.cache.get(beacon));
            return;
        }
        this.fetcher.fetch(beacon, result -> cacheAndDeliver(beacon, callback, result));
    }
}
