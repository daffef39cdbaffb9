/*
 * Wraps a network response whose only payload is a Plan, parsed by Gson through the exposed plan
 * field, and lets it pass between Android components as a Parcelable. writeToParcel, the parcel
 * constructor and CREATOR make up the round trip.
 */
package com.zalrira.pharo.android.base.model.network.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.pelvaren.core.model.network.response.BaseResponse
import com.zalrira.pharo.android.base.model.network.Plan

class PlanResponse(@Expose
                    @SerializedName("plan") val plan: Plan?) : BaseResponse(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base class's data is written first, then plan as a nested Parcelable.
        super.writeToParcel(dest, flags)
        dest.writeParcelable(plan, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PlanResponse> = object : Parcelable.Creator<PlanResponse> {
            override fun createFromParcel(i: Parcel): PlanResponse = PlanResponse(i)
            override fun newArray(size: Int): Array<PlanResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * Passing Plan's class loader lets the nested Parcelable's creator be found when reading.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable<Plan>(Plan::class.java.classLoader)
    )
}
