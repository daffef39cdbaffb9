/*
 * Carries a contract received as JSON through Gson, mapping id, expirationDate and plan onto the
 * constructor properties, and parcels it for passing between components. The nested Plan is
 * parcelled through its own CREATOR. PlanKt reads contractId, expirationDate and the plan's
 * updateDate from it when building a StoredPlan.
 */
package com.zalrira.pharo.android.base.model.network

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class Contract(
        @Expose
        @SerializedName("id")
        val contractId: String?,
        @Expose
        @SerializedName("expirationDate")
        val expirationDate: Date?,
        @Expose
        @SerializedName("plan")
        val plan: Plan?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contractId)
        parcel.writeLong(expirationDate?.time ?: -1)
        // Written as a Parcelable with its class name, so reading back needs Plan's class loader,
        // which the constructor supplies.
        parcel.writeParcelable(plan, flags)
    }

    // The expiration date is parcelled as epoch millis, -1 standing for null
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong().let { if (it == -1L) null else Date(it) },
        parcel.readParcelable(Plan::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Contract> {
        override fun createFromParcel(parcel: Parcel): Contract {
            return Contract(parcel)
        }

        override fun newArray(size: Int): Array<Contract?> {
            return arrayOfNulls(size)
        }
    }

}
