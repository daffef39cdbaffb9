/*
 * Carries one feature of a plan as received through Gson and parcels it for passing between
 * components. Every property is nullable. The nullable Boolean and Int values go through
 * writeValue and readValue, so null survives the round trip. FeatureKt turns a list of these into
 * StoredFeature rows bound to a stored plan.
 */
package com.zalrira.pharo.android.base.model.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Feature(
        @Expose
        @SerializedName("id")
        val featureId: String?,
        @Expose
        @SerializedName("active")
        val active: Boolean?,
        @Expose
        @SerializedName("value")
        val value: String?,
        @Expose
        @SerializedName("maxValue")
        val maxValue: Int?,
        @Expose
        @SerializedName("orderIndex")
        val orderIndex: Int?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(featureId)
        parcel.writeValue(active)
        parcel.writeString(value)
        parcel.writeValue(maxValue)
        parcel.writeValue(orderIndex)
    }

    /**
     * Reads in the order writeToParcel writes, and the safe casts give null wherever null was
     * written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Feature> {
        override fun createFromParcel(parcel: Parcel): Feature {
            return Feature(parcel)
        }

        override fun newArray(size: Int): Array<Feature?> {
            return arrayOfNulls(size)
        }
    }

}
