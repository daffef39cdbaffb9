/*
 * Gson model of Android version data: current and updating versions as integers, plus a store URL.
 */
package app.organization

import com.google.gson.annotations.SerializedName

data class AndroidVersion(
    @SerializedName("currentVersionAndroid")
    val currentVersionAndroid: Int?,
    @SerializedName("updatingVersionAndroid")
    val updatingVersionAndroid: Int?,
    @SerializedName("storeUrlAndroid")
    val storeUrlAndroid: String?
) {
    /**
     * The output labels the object "Android" and the URL "storeUrl", so log text differs from the
     * class and property names.
     */
    override fun toString(): String {
        return "Android(currentVersionAndroid=$currentVersionAndroid, updatingVersionAndroid=$updatingVersionAndroid, storeUrl=$storeUrlAndroid)"
    }
}
