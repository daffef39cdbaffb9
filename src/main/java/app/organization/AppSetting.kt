/*
 * Gson model of an application setting that ties an installation id and category to an
 * Organization, an info URL, Settings and an update configuration.
 */
package app.organization

import com.google.gson.annotations.SerializedName
import com.zalrira.pharo.android.base.model.network.AppConfiguration.Settings

/**
 * Only configuration has a default, so Kotlin callers may omit it and get null.
 */
data class AppSetting(
    @SerializedName("appCategory")
    val appCategory: String?,
    @SerializedName("installationId")
    val installationId: String?,
    @SerializedName("organization")
    val organization: Organization?,
    @SerializedName("infoUrl")
    val infoUrl: String?,
    @SerializedName("settings")
    val settings: Settings?,
    @SerializedName("configuration")
    val configuration: AppUpdateConfiguration? = null
)
