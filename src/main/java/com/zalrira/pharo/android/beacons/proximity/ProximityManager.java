/*
 * Connects a beacon service, a proximity tracker and a fetcher so that each nearest-beacon update
 * becomes fetched data for a result listener. The constructor wraps the given fetcher in a cache,
 * initializes the service and routes the tracker's notifications through dispatchNearestBeacon.
 * That method fetches data for a beacon, or delivers null directly when there is none.
 * startScanning registers the ranging restart with the service, while startRanging only starts
 * monitoring.
 */
package com.zalrira.pharo.android.beacons.proximity;

import android.app.Application;

import com.zalrira.pharo.android.beacons.impl.RangingBeaconInfo;

import java.util.List;

import beacon.Beacon;
import beacon.BeaconRegion;
import beacon.BeaconService;

/**
 * Manages short distance ranging.
 *
 */
public class ProximityManager {

    private ResultListener resultListener;
    private BeaconProximityTracker tracker;

    /**
     * Construct a new ProximityManager instance
     */
    public ProximityManager(Application application, BeaconRegion region, BeaconService beaconService,
                            BeaconFetcher beaconFetcher) {
        super();
        // One caching fetcher lives as long as the manager, so a beacon fetched once is answered
        // from the cache on later updates.
        CachingBeaconFetcher cachingFetcher = new CachingBeaconFetcher(beaconFetcher);
        beaconService.initialize(application);
        this.tracker = new BeaconProximityTracker(region);
        this.tracker.setBeaconManager(beaconService);
        this.tracker.setNearestListener(beacon -> dispatchNearestBeacon(cachingFetcher, beacon));
    }

    private void dispatchNearestBeacon(CachingBeaconFetcher beaconFetcher, RangingBeaconInfo beacon) {
        // With no listener set, the update is dropped: no fetch is made and no cache entry is
        // added.
        if (this.resultListener == null) {
            return;
        }
        if (beacon != null) {
            beaconFetcher.fetch(beacon, result -> deliverResult(result));
        } else {
            resultListener.onResult(null);
        }
    }

    /*
     * Stops scanning and clears references.
     *
     */
    public void destroy() {
        // Releases the service before stopping it; once resultListener is null, later
        // nearest-beacon updates are dropped by the check in dispatchNearestBeacon.
        this.tracker.getBeaconManager().release();
        this.tracker.stop();
        this.resultListener = null;
    }

    /**
     * Delivers fetched result
     *
     * @param result
     */
    private void deliverResult(Object result) {
        this.resultListener.onResult(result);
    }

    public void pause() {
        this.tracker.pause();
    }

    public void resume() {
        this.tracker.resume();
    }

    /**
     * Sets the beacons to keep during the ranging phase
     *
     * @param rangedBeacons
     */
    public void setFilterBeacons(List<Beacon> rangedBeacons) {
        this.tracker.setFilterBeacons(rangedBeacons);
    }

    /**
     * Sets results listener.
     *
     * @param resultListener
     */
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Schedules ranging to be (re)started by the beacon service.
     */
    public void startScanning() {
        this.tracker.scheduleRestart();
    }


    /**
     * Start ranging
     */
    public void startRanging() {
        this.tracker.startRanging();
    }
}
