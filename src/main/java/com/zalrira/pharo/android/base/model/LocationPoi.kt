/*
 * Presents a beacon visit or an indication as one point of interest; each property reads the
 * beacon first and falls back to the indication.
 */
package com.zalrira.pharo.android.base.model

import android.location.Location
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.base.model.db.Visit
import com.zalrira.pharo.android.service.location.toLocation
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper

data class LocationPoi(
    val beacon: Visit? = null,
    val indication: Indication? = null,
) {
    val title: String
        get() = beacon?.steps?.firstOrNull()?.id ?: indication?.id.orEmpty()

    val location: Location?
        get() = beacon?.toLocation() ?: indication?.location

    /**
     * Without a first step name, joins the localized route-instruction label and the indication
     * number with a space, e.g. number 2 appends " 2".
     */
    val instructionText: String
        get() = beacon?.steps?.firstOrNull()?.displayName
            ?: "${LocalizationHelper.getLocalizedString(R.string.route_instruction)} ${indication?.number}"

}
