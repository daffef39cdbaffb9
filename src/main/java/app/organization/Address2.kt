/*
 * Gson maps the latitude and longitude JSON fields onto these nullable coordinates, which toString
 * prints.
 */
package app.organization

import com.google.gson.annotations.SerializedName

data class Address(
    @SerializedName("latitude")
    val latitude: Double?,
    @SerializedName("longitude")
    val longitude: Double?
) {
    override fun toString(): String {
        return "Address(latitude=$latitude, longitude=$longitude)"
    }
}
