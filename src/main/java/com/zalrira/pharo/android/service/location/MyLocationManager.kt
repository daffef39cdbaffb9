/*
 * Runs a navigation session on top of fused location updates. startLocationUpdates2 resets the
 * published state and registers a PendingIntent for updates. updateNavigation turns each fix into
 * new NavigationInfo state by matching it against visible beacons and the selected route's steps,
 * and stopLocationUpdates2 logs the session length and clears everything. One process-wide
 * instance, obtained through getOrCreate, holds the mutable navigation, the seen keys and the
 * start time, and observers read them as LiveData. Because LiveData values are set directly, the
 * start, stop and update methods must run on the main thread.
 */
package com.zalrira.pharo.android.service.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build.VERSION
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.hadilq.liveevent.LiveEvent
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.base.model.db.Visit as Beacon
import com.zalrira.pharo.android.base.model.db.ContentDetail
import com.zalrira.pharo.android.base.model.db.LocalizedPoint
import com.zalrira.pharo.android.base.model.db.Place
import com.zalrira.pharo.android.util.AnalyticsTracker
import com.zalrira.pharo.android.util.DeviceUtil.vibrate
import com.zalrira.pharo.android.util.notification.BeaconNotifier
import java.util.concurrent.TimeUnit

class MyLocationManager private constructor(private val context: Context) {

    companion object {

        private const val TAG = "MyLocationManager"


        /**
         * Stops through the current instance, creating one first if none exists. It then drops the
         * singleton, so the next getOrCreate builds a fresh manager with empty seenKeys.
         */
        fun stop(context: Context) {
            getOrCreate(context).stopLocationUpdates2()
            instance = null
        }


        /**
         * Volatile so that the unlocked first read in getOrCreate sees an instance fully published
         * by another thread.
         */
        @Volatile
        private var instance: MyLocationManager? = null

        /**
         * Uses double-checked locking: an existing instance is returned without locking, and only
         * a null is checked again under the lock, so concurrent first calls build one manager. The
         * context passed on later calls is ignored.
         */
        fun getOrCreate(context: Context): MyLocationManager {
            return instance ?: synchronized(this) {
                instance ?: MyLocationManager(context).also { instance = it }
            }
        }
    }

    /**
     * Flipped only by toggle() and read only by isToggled(); nothing else in this class acts on
     * it.
     */
    private var toggled = false
    private var navigation: NavigationInfo? = null
    private var lastLocation: Location? = null

    private val isActive = MutableLiveData(false)
    /**
     * Set only when a route starts more than 1 km away, where it carries the first step position.
     * It is reset to null on each start.
     */
    private val locationEvent = LiveEvent<Location>()
    private val navigationData = MutableLiveData<NavigationInfo?>()
    private val routeData = MutableLiveData<Place?>()
    private val freeMode = MutableLiveData(false)

    /**
     * Holds the device ids of every point matched within the threshold. Unlike the navigation's
     * excludedIds, it survives stop and start and is cleared only when the singleton is recreated.
     */
    private var seenKeys = mutableSetOf<String>()
    private var startTime = System.currentTimeMillis()

    // FusedLocationProviderClient - Main class for receiving location updates.
    private val locationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    // LocationRequest - Requirements for the location updates, i.e., how often you should receive
    // updates, the priority, etc.
    private val locationRequest = LocationRequest().apply {
        // Updates arrive every 5 s, never faster than 1 s, and may be batched for up to 15 s, so
        // one result can hold several fixes.
        interval = TimeUnit.SECONDS.toMillis(5L)
        fastestInterval = TimeUnit.SECONDS.toMillis(1L)
        maxWaitTime = TimeUnit.SECONDS.toMillis(15L)
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    /**
     * Built once on first use, so registration and removal share the same PendingIntent. From O
     * onward it starts a foreground service; before O it targets a broadcast receiver.
     */
    private val locationUpdatePendingIntent: PendingIntent by lazy {
        var flags = FLAG_UPDATE_CURRENT
        val intent: Intent
        if (SDK_INT >= VERSION_CODES.O) {
            intent = Intent(context, LocationUpdateService::class.java)
        } else {
            intent = Intent(context, LocationUpdatesBroadcastReceiver::class.java)
        }
        intent.apply {
            action = "com.google.android.gms.location.action.zalrira.PROCESS_UPDATES"
        }
        if (SDK_INT >= VERSION_CODES.O) {
            if (SDK_INT >= VERSION_CODES.S) {
                // Android S and later require the mutability to be stated; a mutable intent lets
                // location services add the fix to it.
                flags = flags or PendingIntent.FLAG_MUTABLE
            }
            PendingIntent.getForegroundService(context, 42, intent, flags)
        } else {
            PendingIntent.getBroadcast(
                context,
                0,
                intent,
                FLAG_UPDATE_CURRENT
            )
        }
    }
    /**
     * Feeds each fix of a batch to updateNavigation in order. It is not registered here, only
     * handed out by getLocationCallback.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult?) {
            super.onLocationResult(result)
            result?.let {
                it.locations?.forEach { updateNavigation(it) }

            }
        }
    }
    private val locationLiveData: LiveData<Location>
        get() {
            return locationEvent
        }

    /* Public Functions */

    fun startLocationUpdates2(selectedRoute: Place? = null) {
        Log.d(TAG,  "startLocationUpdates()")
        // Without fine location permission, returns quietly and leaves all state unchanged.
        if (!context.hasPermission(ACCESS_FINE_LOCATION)) {
            return
        }
        // store current route into data
        try {

            // Clears a position left over from an earlier "route too far" stop.
            locationEvent.value = null // reset
            isActive.value = true

            navigation = NavigationInfo(selectedRoute)
            navigationData.value = null
            // Sets the route only when it differs, so observers get no duplicate emission for the
            // same route.
            if (routeData.value != selectedRoute) {
                routeData.value = selectedRoute
            }
            freeMode.value = (selectedRoute == null)
            lastLocation = null

            AnalyticsTracker.logNavigationStart(context, if (selectedRoute != null) selectedRoute.name else "free")
            startTime = System.currentTimeMillis()

            locationClient.requestLocationUpdates(
                locationRequest,
                locationUpdatePendingIntent
            )
        } catch (e: SecurityException) {
            // Undoes the state set above so observers don't see an active session, then rethrows
            // to the caller.
            isActive.value = false

            // route has been opened but permission has been revoked
            if (routeData.value != null) {
                routeData.value = null
            }
            navigation = null
            navigationData.value = null

            Log.d(TAG,  "Location permission revoked; details: $e")
            throw e
        }
    }

    fun stopLocationUpdates2() {
        Log.d(TAG, "stopLocationUpdates()")
        // send analytics event
        stopLocationService()
        // Duration since the last start or setStartTime; for example, a start at 1,000 ms and a
        // stop at 61,000 ms logs 60,000.
        val navTime = System.currentTimeMillis() - startTime
        // Logs an empty string when the route has no name and "free" when there is no route.
        val navPlaceId = if (routeData.value != null) {
            routeData.value?.name ?: ""
        } else {
            "free"
        }
        AnalyticsTracker.logNavigationStop(context, navPlaceId, navTime)

        isActive.value = false
        navigation = null
        navigationData.value = null
        if (routeData.value != null) {
            routeData.value = null
        }
        freeMode.value = false
        lastLocation = null
        // Removes updates with the same lazily built PendingIntent that was used to register them.
        locationClient.removeLocationUpdates(locationUpdatePendingIntent)
        stopLocationService()
    }

    fun updateNavigation(currentLocation: Location) {
        Log.d(TAG, "Update navigation with position: ${currentLocation.latitude},${currentLocation.longitude}")
        // Does nothing when there is no session or the navigation has no database. The nearest
        // visible beacon serves as the fallback candidate.
        navigation?.database?.also { database ->
            var closestLP: Pair<LocationProvider, Float>? = findClosestBeacon(database, currentLocation)
            val beaconDistanceThreshold = 50

            // On the current route.
            var routeLP: Pair<LocationProvider, Float>? = null
            val rp = hasCurrentRoute()
            if (rp) {
                val firstStepLP = navigation?.firstStep
                val firstStepPosition = firstStepLP?.position
                val distanceToFirstStep = firstStepPosition?.distanceTo(currentLocation) ?: 0f
                // No step reached yet and the route starts far away: stop and publish the first step position.
                if (navigation?.hasNoLastStep() == true && distanceToFirstStep > 1_000f) {
                    // Stopping sets navigation to null but leaves locationEvent alone, so the
                    // first step position set next still reaches observers.
                    stopLocationUpdates2()
                    locationEvent.value = firstStepPosition
                    return
                }
                // First time means no step has been reached yet and the first step is under 50 m
                // away; at 30 m it becomes the candidate at 30 m. Otherwise the last or next step
                // is chosen if one is under 150 m away, else the nearest remaining step.
                val firstTime = navigation?.hasNoLastStep() == true && firstStepLP != null && firstStepPosition != null && firstStepPosition.distanceTo(currentLocation) < 50f
                // Check this route's first step.
                routeLP = if (firstTime) {
                    Pair(firstStepLP!!, firstStepPosition!!.distanceTo(currentLocation))
                } else {
                    // Check steps in route.
                    findClosest(listOfNotNull(navigation?.lastStep as? LocalizedPoint, navigation?.nextStep as? LocalizedPoint), currentLocation)
                        ?.takeIf { it.second < 150f }
                        ?: findClosest(navigation!!.remainingSteps, currentLocation)
                }
                // A route step takes precedence over the nearest beacon even when the beacon is
                // closer; with a beacon at 10 m and a step at 40 m, the step is picked.
                closestLP = routeLP ?: closestLP
            }

            // Remember current status before updating stuff..
            val lastID = navigation?.stateKey()

            // Found a beacon, update the current poi and add it to seen list.
            if (closestLP != null && closestLP.second < beaconDistanceThreshold) {
                // A candidate under 50 m counts as reached; 49.9 m matches, while 50 m falls to
                // the else branch.
                navigation?.also { nav ->
                    // Update with new position.
                    nav.currentPOI = closestLP.first

                    // Update seen pois and exclude them from next list
                    closestLP.first.deviceId.also {
                        // Marking the point as excluded keeps it out of the navigation's later
                        // candidate lists.
                        seenKeys.add(it)
                        nav.excludedIds.add(it)
                    }

                    // If we're on this route, put found poi as last and update the previous and next.
                    (nav.currentPOI as? LocalizedPoint)?.also { foundPOI ->
                        if (foundPOI.categoryContainer?.h()?.identifier ?: "" == nav.route?.identifier) {
                            // Only a point whose identifier, reached through categoryContainer,
                            // equals the route identifier advances the route. A null identifier
                            // compares as an empty string.
                            nav.lastStep = foundPOI
                            // Update previous and next also, on route steps list.
                            nav.steps.indexOf(foundPOI).takeUnless { it == -1 }?.let {
                                // Set previous step.
                                nav.previousStep = nav.steps.getOrNull(it - 1)
                                // Set next step.
                                nav.nextStep = nav.steps.getOrNull(it + 1)
                            }
                        }
                    }
                }
            }

            // Didn't find a close enough beacon or step.
            else {
                // Clears the current point. When no step has been reached yet, or the nearest
                // route step is over 1 km away, the route is reset so that this step becomes the
                // next one.
                navigation?.also { nav ->
                    nav.currentPOI = null

                    // Far from the route or no step reached yet: the nearest route step becomes the next one.
                    if (routeLP != null && (routeLP.second > 1_000 || nav.hasNoLastStep())) {
                        val nextS = routeLP.first
                        nav.lastStep = null
                        nav.previousStep = null
                        nav.nextStep = nextS
                    }
                }
            }

            // If new state is different from previous then publish it.
            val notify = lastID != navigation?.stateKey()
            // Acts only when stateKey changed, so repeated fixes near the same point don't vibrate
            // or notify again.
            if (notify) {
                navigationData.value = navigation
                context.vibrate()

                // If in background on older devices, show a notification of the found poi.
                if (!ItCBaseApplication.isInForeground() && VERSION.SDK_INT < VERSION_CODES.O) {
                    // Shows a notification only when the app is in the background on versions
                    // below O and a current point exists.
                    navigation?.currentPOI?.let {
                        BeaconNotifier.showCurrentPoiNotification(context,
                            it
                        )
                    }
                }
            }
            Log.d(TAG, "New navigation Info:\n${navigation?.describe()}\nNOTIFY: $notify\n\n")
            return
        }
    }

    /**
     * Sorts the whole list and takes its head; an empty list gives null. Points without a position
     * sort last at Float.MAX_VALUE, yet one can still be returned when it is the only candidate.
     */
    private fun <T : LocationProvider> findClosest(list: List<T>, currentLocation: Location) : Pair<T, Float>? {
        return if (list.isNotEmpty()) {
            sortByDistance(list, currentLocation).first()
        } else {
            null
        }
    }

    /**
     * Gathers visible visits from geographic map items only; null relatedItems gives an empty list
     * and so no beacon.
     */
    private fun findClosestBeacon(database: ContentDetail, currentLocation: Location) : Pair<Beacon, Float>? {
        val visibleBeaconList = database.relatedItems
            ?.filter { it.isGeographicMap }
            ?.flatMap { map ->
                map.visits.filter { beacon ->
                    beacon.isVisible
                }
            }

        return findClosest(visibleBeaconList ?: emptyList(), currentLocation)
    }

    private fun <T : LocationProvider> sortByDistance(list: List<T>, currentLocation: Location) : List<Pair<T, Float>> {
        return list.map {
            val distance = it.position?.distanceTo(currentLocation) ?: Float.MAX_VALUE
            Pair(it, distance)
        }.sortedBy { it.second }
    }

    private fun hasNavigation(): Boolean {
        return navigation != null
    }

    private fun hasCurrentRoute(): Boolean {
        return hasNavigation() && navigation?.route != null
    }

    /**
     * True during a session in free mode, and false when no session exists.
     */
    fun isRouteMissing(): Boolean {
        return hasNavigation() && navigation?.route == null
    }

    private fun stopLocationService() {
        context.stopService(Intent(context, LocationUpdateService::class.java))
    }

    /**
     * Returns the new value, so the first call returns true.
     */
    fun toggle(): Boolean {
        toggled = !toggled
        return toggled
    }

    fun getFreeMode(): LiveData<Boolean> {
        return freeMode
    }

    fun getLocationCallback(): LocationCallback {
        return locationCallback
    }

    fun getNavigationData(): LiveData<NavigationInfo?> {
        return navigationData
    }

    fun getActiveState(): LiveData<Boolean> {
        return isActive
    }

    fun getRouteData(): LiveData<Place?> {
        return routeData
    }

    /**
     * Read by callers alongside setStartTime; stopLocationUpdates2 measures the duration from this
     * value.
     */
    fun getStartTime(): Long {
        return startTime
    }

    fun getLocationData(): LiveData<Location> {
        return locationLiveData
    }

    /**
     * Returns the live set itself, so changes made by callers affect this manager.
     */
    fun getSeenKeys(): MutableSet<String> {
        return seenKeys
    }

    fun isToggled(): Boolean {
        return toggled
    }

    fun setStartTime(time: Long) {
        startTime = time
    }
}
