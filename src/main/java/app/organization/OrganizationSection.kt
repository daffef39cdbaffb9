/*
 * Gson model of a section whose equality and hash use only its id, so sections that differ in
 * category or title count as the same map key.
 */
package app.organization

import com.google.gson.annotations.SerializedName
import com.zalrira.pharo.android.base.model.network.LocalizedText
import com.zalrira.pharo.android.base.model.organization.model.SectionCategory

data class OrganizationSection(
    @SerializedName("id")
    val id: String?,
    @SerializedName("category")
    val category: SectionCategory?,
    @SerializedName("title")
    val title: LocalizedText?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so subclasses never compare equal.
        if (javaClass != other?.javaClass) return false

        other as OrganizationSection

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which agrees with equals treating two null ids as equal.
        return id?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Sections(id=$id, category=$category, title=$title)"
    }
}
