/*
 * Carries a plan as received through Gson, with its id, update date, block flag and feature list,
 * and parcels it for passing between components. Its features are parcelled as a typed list
 * through Feature's CREATOR. PlanKt turns it, together with its Contract, into a StoredPlan, and
 * StoredPlan.needsUpdate compares it with the stored copy by id and update time.
 */
package com.zalrira.pharo.android.base.model.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class Plan(
        @Expose
        @SerializedName("id")
        val planId: String?,
        @Expose
        @SerializedName("updateDate")
        val updateDate: Date?,
        @Expose
        @SerializedName("blockWhenExpired")
        val blockWhenExpired: Boolean?,
        @Expose
        @SerializedName("features")
        val features: List<Feature>?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planId)
        parcel.writeLong(updateDate?.time ?: -1)
        parcel.writeValue(blockWhenExpired)
        // A null feature list is written as a marker and read back as null by
        // createTypedArrayList.
        parcel.writeTypedList(features)
    }

    // The update date is parcelled as epoch millis, -1 standing for null
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong().let { if (it == -1L) null else Date(it) },
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.createTypedArrayList(Feature.CREATOR)
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Plan> {
        override fun createFromParcel(parcel: Parcel): Plan {
            return Plan(parcel)
        }

        override fun newArray(size: Int): Array<Plan?> {
            return arrayOfNulls(size)
        }
    }

}
