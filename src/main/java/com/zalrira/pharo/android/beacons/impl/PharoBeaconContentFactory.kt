/*
 * Resolves a ranged beacon to a Visit. It scans the given list for the first entry whose code
 * equals the beacon UUID ignoring case, whose priority equals major and whose count equals minor,
 * and passes that Visit to the callback.
 */
package com.zalrira.pharo.android.beacons.impl

import com.zalrira.pharo.android.base.model.db.Visit
import com.zalrira.pharo.android.beacons.proximity.BeaconFetcher

class PharoBeaconContentFactory(
        private val beacons: List<Visit>?) : BeaconFetcher {

    companion object {
        private const val TAG = "BeaconMagic"
    }

    override fun fetch(fromBeacon: RangingBeaconInfo, callback: BeaconFetcher.ResultCallback) {
        beacons?.forEach { visit ->

            if (visit.code?.equals(fromBeacon.uuid?.toString(), ignoreCase = true) == true) {

                fromBeacon.major?.let {
                    if (visit.priority == it) {
                        fromBeacon.minor?.let { minorValue ->
                            if (minorValue == visit.count) {
                                callback.onResult(visit)
                                return
                            }
                        }
                    }
                }
            }
        }

        // A null result is reported only when no list was supplied.
        if(beacons == null) {
            callback.onResult(null)
        }
    }
}
