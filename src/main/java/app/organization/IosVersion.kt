/*
 * Gson model of iOS version data, holding versions as strings rather than the integers
 * AndroidVersion uses.
 */
package app.organization

import com.google.gson.annotations.SerializedName

data class IosVersion(
    @SerializedName("currentAppVersion")
    val currentAppVersion: String?,
    @SerializedName("minimumAppVersion")
    val minimumAppVersion: String?,
    @SerializedName("storeUrl")
    val storeUrl: String?
) {
    /**
     * Prints with the label "Ios" rather than the class name.
     */
    override fun toString(): String {
        return "Ios(currentAppVersion=$currentAppVersion, minimumAppVersion=$minimumAppVersion, storeUrl=$storeUrl)"
    }
}
