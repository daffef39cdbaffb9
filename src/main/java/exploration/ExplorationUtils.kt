/*
 * Orders explorer sections by numeric values read from an installation's features, then collects
 * the matching wrappers from a WrapperListEvent in that order and filters out hidden ones.
 * collectSortedTypes feeds filterEntries, and no state is kept between calls.
 */
package exploration

import com.zalrira.pharo.android.base.events.data.WrapperListEvent
import com.zalrira.pharo.android.base.model.db.ContentDetail as Installation
import com.zalrira.pharo.android.base.model.wrapper.CategoryWrapper
import com.zalrira.pharo.android.util.ExplorerSection
import com.zalrira.pharo.android.util.Feature
import com.zalrira.pharo.android.util.FeatureChecker

object ExplorationUtils {

    private fun collectSortedTypes(installation: Installation): List<ExplorerSection>{
        val explSections = ExplorerSection.values()
        val types = mutableListOf<Pair<ExplorerSection, Int>>()
        explSections.forEach {explSection ->
            val order = readIntValue(installation, explSection.sectionIndex)
            // Sections whose value is missing, not an integer or negative are left out, so they
            // add no wrappers.
            if(order != null){
                types.add(Pair(explSection,order))
            }
        }
        // sortedWith is stable, so equal values keep enum declaration order; e.g. MAPS=2 and
        // CATEGORIES=0 gives CATEGORIES, then MAPS.
        return types.sortedWith(ByValueComparator()).map {
            it.first
        }
    }

    private fun readIntValue(installation: Installation, feature: Feature): Int? {
        return FeatureChecker.getFeatureText(feature, installation)?.toIntOrNull()?.takeIf { it >= 0 }
    }

    fun filterEntries(event: WrapperListEvent, installation: Installation): List<CategoryWrapper>{
        val explorerSorted = collectSortedTypes(installation)
        val entries = mutableListOf<CategoryWrapper>()
        explorerSorted.forEach {it ->
            when(it){
                // MAPS and CATEGORIES each contribute a whole list, while CONTENT_TYPE contributes
                // a single wrapper.
                ExplorerSection.MAPS -> entries.addAll(event.secondaryWrappers)
                ExplorerSection.CATEGORIES -> entries.addAll(event.primaryWrappers)
                ExplorerSection.CONTENT_TYPE -> entries.add(event.primaryWrapper)
                else -> {
                    //other sections add no entries
                }
            }
        }
        //filters
        return entries.filter {
            // Branches are checked top to bottom, so an internal_use wrapper is removed even when
            // it has members.
            when{
                //always internal use is not shown
                it.source.identifierName == "internal_use" -> false
                //wrappers with members are always shown
                it.members.isNotEmpty() -> true
                //otherwise hidden only when it has leafs with contents and hiding children is enabled
                else -> it.secondaryMembers.isEmpty() || !FeatureChecker.isExplorerHideChildsEnabled(installation)
            }
        }
    }

    /**
     * Compares only the Int value and ignores the section, which leaves ties to the stable sort.
     */
    private class ByValueComparator: Comparator<Pair<ExplorerSection, Int>>{
        override fun compare(o1: Pair<ExplorerSection, Int>, o2: Pair<ExplorerSection, Int>): Int {
            return o1.second.compareTo(o2.second)
        }
    }
}
