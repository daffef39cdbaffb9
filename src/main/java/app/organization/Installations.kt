/*
 * Gson model of one installation entry with localized texts, an image, an ad-hoc flag and an
 * Address. Its sectionId links it to the OrganizationSection with the same id when
 * Organization.groupInstallationsBySection builds its map.
 */
package app.organization

import com.google.gson.annotations.SerializedName
import com.zalrira.pharo.android.base.model.network.LocalizedText

data class Installations(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: LocalizedText?,
    @SerializedName("subtitle")
    val subtitle: LocalizedText?,
    @SerializedName("description")
    val description: LocalizedText?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("sectionId")
    val sectionId: String?,
    @SerializedName("adHoc")
    val adHoc: Boolean?,
    @SerializedName("address")
    val address: Address?
)
