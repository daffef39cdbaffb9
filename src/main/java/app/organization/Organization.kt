/*
 * Gson model of an organization whose installations are grouped under their sections through
 * groupInstallationsBySection. The map keys are OrganizationSection values, compared by id only.
 */
package app.organization

import com.google.gson.annotations.SerializedName
import com.zalrira.pharo.android.base.model.network.LocalizedText

data class Organization(
    @SerializedName("title")
    val title: LocalizedText?,
    @SerializedName("sections")
    val sections: List<OrganizationSection> = emptyList(),
    @SerializedName("installations")
    val installations: List<Installations> = emptyList(),
    @SerializedName("searchAvailable")
    val searchAvailable: Boolean = false,
) {
    /**
     * Group installations by section
     * 
     */
    fun groupInstallationsBySection(): Map<OrganizationSection, List<Installations>>  {
       // Sections with a null category are dropped, and each remaining one gets the installations
       // whose sectionId equals its id. Sections with no match are then removed. For example, with
       // sections A and B and installations pointing at A and C, only A remains. A null sectionId
       // matches a section with a null id.
       return  sections
            .filter { it.category != null }
            .associateWith { section ->
                installations.filter { installation ->
                    installation.sectionId == section.id
                }
            }
            .filterValues { !it.isEmpty() }
    }
}
