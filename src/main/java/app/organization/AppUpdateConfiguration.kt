package app.organization

import com.google.gson.annotations.SerializedName

/**
 * The "configuration" block of the organization settings; CheckUpdateUseCase reads its app part.
 */
data class AppUpdateConfiguration(
    @SerializedName("app")
    val app: AppUpdate?
)

/**
 * Update notice of the app: the message title and the important / critical version numbers
 * compared with the stored ones.
 */
data class AppUpdate(
    @SerializedName("update_title")
    val update_title: String?,
    @SerializedName("version_important")
    val version_important: Int?,
    @SerializedName("version_critical")
    val version_critical: Int?
)
