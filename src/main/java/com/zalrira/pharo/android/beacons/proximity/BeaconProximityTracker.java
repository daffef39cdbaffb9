/*
 * Ranges beacons in one region and, after each ranging result, reports the nearest beacon to a
 * listener. A result comes in through the ranging callback and is cut to the filter list. It is
 * then recorded as samples in a per-key map of RangingBeaconInfo and turned into a sorted list
 * whose first element becomes the nearest beacon. Map entries survive statistic resets and are
 * removed only by the expiry check in calculateStatistics. The beacon service and the filter list
 * must be set before ranging results arrive, and ranging itself starts only when the service calls
 * the listener added by scheduleRestart.
 */
package com.zalrira.pharo.android.beacons.proximity;

import com.zalrira.pharo.android.beacons.impl.BeaconAdapter;
import com.zalrira.pharo.android.beacons.impl.RangingBeaconInfo;
import com.zalrira.pharo.android.util.CollectionUtils;
import com.zalrira.pharo.android.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import beacon.Beacon;
import beacon.BeaconRegion;
import beacon.BeaconService;

/*
 * Is responsible for ranging beacons in a BeaconRegion and figure out which one is the nearest.
 * The listener is notified with the nearest beacon after each ranging update.
 *
 */
class BeaconProximityTracker {

    private static final String TAG = "BeaconMagic";

    public static final int MIN_DISTANCE = 0;
    /**
     * Passed to updateAccuracy and used as the cut-off in calculateStatistics: a beacon whose
     * accuracy is above 30 is left out of the sorted list.
     */
    public static final int MAX_DISTANCE = 30;

    /**
     * A beacon marked for deletion whose emptySince is more than 15000 ms old is removed from
     * beaconStats; one empty for 16 s is removed, one empty for 10 s is kept.
     */
    public static final int MAX_AGE_MILLIS = 15000;
    /**
     * First element of the latest sorted list, or null when no beacon qualified.
     */
    private RangingBeaconInfo nearestBeacon;

    private NearestBeaconListener nearestListener;

    private BeaconService beaconManager;
    private BeaconRegion region;
    /**
     * Keyed by BeaconAdapter.buildKeyFrom; as a ConcurrentHashMap it lets calculateStatistics
     * remove entries while iterating its key set without a ConcurrentModificationException.
     */
    private Map<String, RangingBeaconInfo> beaconStats;

    private List<Beacon> filterBeacons;
    private RangingCallback rangingCallback;
    /**
     * Count of non-empty scans recorded since the last reset; it is the sample index given to
     * addBeacon and the count given to updateAccuracy.
     */
    private int sampleCount;
    /**
     * Set only by resetStatistics; updateNearestBeacon depends on restartRanging having reset
     * before any ranging callback arrives.
     */
    private Date lastResetTime;

    /**
     * Constructs a new instance of this engine.
     *
     * @param region
     */
    public BeaconProximityTracker(BeaconRegion region) {
        super();
        // Bound once, so every startRanging call hands the service the same callback object.
        this.rangingCallback = this::onRangingResult;
        this.beaconStats = new ConcurrentHashMap<>();
        this.region = region;
    }

    private List<RangingBeaconInfo> calculateStatistics() {
        Logger.debug(TAG, "Calculating statistics...");
        /** calculate statistics **/
        List<RangingBeaconInfo> stats = new ArrayList<>(0);
        Set<String> keys = beaconStats.keySet();
        if (!keys.isEmpty()) {
            for (String key : keys) {
                RangingBeaconInfo beaconInfo = beaconStats.get(key);
                // Accuracy is recomputed from this interval's sample count before any check; after
                // one non-empty scan, sampleCount is 1 here.
                beaconInfo.updateAccuracy(sampleCount, MAX_DISTANCE);

                boolean markedForDeletion = beaconInfo.isMarkedForDeletion();
                // The entry is expired only when both hold: it is marked for deletion and its
                // emptySince is more than MAX_AGE_MILLIS in the past.
                boolean isBeaconExpired = markedForDeletion
                        && Math.abs(new Date().getTime() - beaconInfo.getEmptySince().getTime()) > MAX_AGE_MILLIS;
                if (isBeaconExpired) {
                    beaconStats.remove(key);
                } else {
                    boolean isBeaconUsable = beaconInfo.isUsable();
                    // An entry that is neither expired nor usable and in range stays in the map
                    // but is not a candidate this time.
                    boolean isInRange = beaconInfo.getAccuracy() <= MAX_DISTANCE;
                    if (isBeaconUsable && isInRange) {
                        stats.add(beaconInfo);
                    }
                }
            }
            // Sorted with BY_DISTANCE so that updateNearestBeacon can take element 0 as the
            // nearest. With an empty map the method returns an empty list.
            Collections.sort(stats, RangingBeaconInfo.BY_DISTANCE);
            logResults(stats);
        } else {
            Logger.debug(TAG, "Statistics are empty!");
        }
        return stats;
    }

    private void processRangedBeacons(List<Beacon> beaconList) {
        Logger.debug(TAG, "Beacons count from ranging: " + beaconList.size());
        // Ranged beacons not contained in the filter list are dropped; filterBeacons must be
        // non-null by now, because intersectBeacons calls contains on it.
        List<Beacon> list = intersectBeacons(beaconList, this.filterBeacons);
        Logger.debug(TAG, "Beacons count from ranging after filter: " + list.size());
        recordBeacons(list);
        updateNearestBeacon();
    }

    private void updateNearestBeacon() {
        Date now = new Date();
        long timeElapsed = Math.abs(now.getTime() - lastResetTime.getTime());
        // Inside the same millisecond as the last reset nothing is computed or reset, so the new
        // samples join the pending interval and the listener is not called.
        if (timeElapsed > 0) {
            // calculate statistics
            List<RangingBeaconInfo> stats = calculateStatistics();
            Logger.debug(TAG, "RangingBeaconInfo-> [" + stats + "]");
            // get nearest
            nearestBeacon = (stats.isEmpty() ? null : stats.get(0));
            if (nearestListener != null) {
                Logger.debug(TAG, "Nearest beacon changed [" + nearestBeacon + "]");
                // The listener is called after every computed update, whether or not the nearest
                // beacon changed.
                nearestListener.onNearestBeaconChanged(nearestBeacon);
            }
            // reset statistics
            resetStatistics();
        }
    }

    /**
     * Keeps ranged beacons in their ranged order; matching uses Beacon equality through
     * List.contains, and duplicates in the ranged list are kept.
     */
    private static List<Beacon> intersectBeacons(List<Beacon> ranged, List<Beacon> filter) {
        List<Beacon> rangedBeans = new ArrayList<>();
        for (Beacon beacon : ranged) {
            if (filter.contains(beacon)) {
                rangedBeans.add(beacon);
            }
        }
        return rangedBeans;
    }

    /**
     * Resets first so that lastResetTime is non-null and sampleCount is 0 before the first ranging
     * callback reaches updateNearestBeacon.
     */
    private void restartRanging() {
        // start ranging
        resetStatistics();
        beaconManager.startRanging(region, rangingCallback);
    }

    private void logResults(List<RangingBeaconInfo> stats) {
        StringBuilder description = new StringBuilder();

        description.append("---> RESULTS:\n");
        if (CollectionUtils.isNotEmpty(stats)) {
            for (RangingBeaconInfo e : stats) {
                description.append("\n" + e);
            }
        }
        description.append("\n");
        Logger.debug(TAG, String.valueOf(description));
    }

    /**
     * Clears each entry's samples but keeps the entries, so beacons leave the map only through the
     * expiry check in calculateStatistics.
     */
    private void resetStatistics() {
        Logger.debug(TAG, "Resetting statistics...");
        for (RangingBeaconInfo beaconInfo : beaconStats.values()) {
            beaconInfo.clearBeacons();
        }
        lastResetTime = new Date();
        sampleCount = 0;
    }

    /**
     * Records a sample for each of the specified beacons.
     *
     * @param discoveredBeacons
     */
    private void recordBeacons(List<Beacon> discoveredBeacons) {
        // A null or empty scan returns before sampleCount is incremented, so it adds no sample.
        if (CollectionUtils.isNullOrEmpty(discoveredBeacons)) {
            return;
        }
        for (Beacon beacon : discoveredBeacons) {
            String key = BeaconAdapter.buildKeyFrom(beacon);
            RangingBeaconInfo stats = beaconStats.get(key);
            if (stats == null) {
                stats = new RangingBeaconInfo();
                beaconStats.put(key, stats);
            }
            // Every beacon in one scan gets the same sample index; the first scan records at index
            // 0 and leaves sampleCount at 1.
            stats.addBeacon(beacon, sampleCount);
        }
        sampleCount++;
    }

    /**
     * @param currentRegion
     * @param beaconList:   collection of ranged beacons, if any
     */
    private void onRangingResult(BeaconRegion currentRegion, List beaconList) {
        processRangedBeacons(beaconList);
    }

    public void stop() {
        this.beaconManager.stop();
    }


    public BeaconService getBeaconManager() {
        return beaconManager;
    }

    public void pause() {
        this.beaconManager.pause();
    }

    public void resume() {
        this.beaconManager.resume();
    }

    public void setBeaconManager(BeaconService manager) {
        this.beaconManager = manager;
    }

    /**
     * Sets the beacons to keep during ranging; other ranged beacons are ignored.
     *
     * @param beacons
     */
    public void setFilterBeacons(List<Beacon> beacons) {
        this.filterBeacons = beacons;
    }

    public void setNearestListener(NearestBeaconListener nearestListener) {
        this.nearestListener = nearestListener;
    }

    /**
     * Ranging starts only when the service invokes this listener, and each invocation resets
     * statistics and starts ranging again with the same callback.
     */
    public void scheduleRestart() {
        this.beaconManager.addListener(this::restartRanging);
    }

    /**
     * Starts only region monitoring; ranging results arrive after restartRanging has run.
     */
    public void startRanging() {
        this.beaconManager.startMonitoring(this.region);
    }
}
