/*
 * Holds the navigation state for one route, a Place. Four mutable LocationProvider slots track the
 * current point and the previous, last and next steps, and a set lists excluded step ids. Each
 * read of steps rebuilds the ordered step list from the route's beacons, and remainingSteps
 * removes excludedIds from it, so changes to the route or the set show on the next access.
 * describe and stateKey render the four slots as text, and database loads the installation detail
 * lazily on first use.
 */
package com.zalrira.pharo.android.service.location

import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.base.dataprovider.DbQueries
import com.zalrira.pharo.android.base.model.db.ContentDetail
import com.zalrira.pharo.android.base.model.db.LocalizedPoint
import com.zalrira.pharo.android.base.model.db.Place
import com.zalrira.pharo.android.base.model.db.Visit

class NavigationInfo(
    var route: Place?
) {
    var currentPOI: LocationProvider? = null
    var lastStep: LocationProvider? = null
    var nextStep: LocationProvider? = null
    var previousStep: LocationProvider? = null

    /**
     * The lookup uses the stored installation id and runs only when database is first read. Its
     * result is then kept for the life of this object.
     */
    private val databaseLazy = lazy { DbQueries.findInstallation(Preferences.getInstallationId()) }

    /** Identifiers of the steps that are left out of [remainingSteps]. */
    var excludedIds: MutableSet<String> = LinkedHashSet()

    fun describe(): String {
        val current = currentPOI?.providerName ?: ""
        val previous = previousStep?.providerName ?: ""
        val last = lastStep?.providerName ?: ""
        val next = nextStep?.providerName ?: ""
        return "CurrentPOI: $current\nPreviousStep: $previous\nLastStep: $last\nNextStep: $next"
    }

    fun stateKey(): String {
        // The key joins the hash codes of the current, last, next and previous slots in that fixed
        // order. An empty slot adds the text null, so two states that differ only in which slot is
        // empty get different keys.
        return "${currentPOI?.hashCode()}-${lastStep?.hashCode()}-${nextStep?.hashCode()}-${previousStep?.hashCode()}"
    }

    // Steps without an area are kept; steps whose area has no meta are dropped.
    val steps: List<LocalizedPoint>
        get() = route?.beacons
            ?.filter { it?.area == null || it?.area?.meta != null }
            ?.sortedWith(StepComparator())
            .orEmpty()

    /** The [steps] without the ones listed in [excludedIds]. */
    val remainingSteps: List<LocalizedPoint>
        get() = steps.filterNot { excludedIds.contains(it.sessionToken) }

    fun isExcluded(identifier: String): Boolean = excludedIds.contains(identifier)

    /**
     * A current POI that is a Visit is returned as it is, and a LocalizedPoint yields its area's
     * meta. Any other provider type, or a null current POI, gives null.
     */
    val currentPlace: Visit?
        get() = currentPOI as? Visit ?: (currentPOI as? LocalizedPoint)?.area?.meta

    val currentStep: LocalizedPoint?
        get() = currentPOI as? LocalizedPoint

    /**
     * This is the first step after filtering and sorting by order. It is null when the route is
     * null or when no beacon passes the filter.
     */
    val firstStep: LocalizedPoint?
        get() = steps.firstOrNull()

    val database: ContentDetail?
        get() = databaseLazy.value

    fun hasNoLastStep(): Boolean = lastStep == null

    /**
     * Orders steps by their order value through compareValues, which puts a null before any
     * non-null value.
     */
    private class StepComparator : Comparator<LocalizedPoint> {
        override fun compare(left: LocalizedPoint, right: LocalizedPoint): Int {
            return compareValues(left.order, right.order)
        }
    }
}
