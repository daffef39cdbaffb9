/*
 * Maps numeric category codes to constants. Gson reads the JSON strings "0" to "3" through
 * SerializedName, while fromType maps an Int and returns null for an unknown code such as 7.
 */
package com.zalrira.pharo.android.base.model.organization.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class SectionCategory(val type: Int){
    @SerializedName("0") ZERO(0),
    @SerializedName("1") ONE(1),
    @SerializedName("2") TWO(2),
    @SerializedName("3") THREE(3);

    companion object {

        fun fromType(type: Int): SectionCategory? {
            return SectionCategory.values().firstOrNull{it.type == type}
        }
    }
}
