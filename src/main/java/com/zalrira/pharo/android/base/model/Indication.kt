/*
 * Holds one numbered route instruction with its text and Android location.
 */
package com.zalrira.pharo.android.base.model

import android.location.Location

data class Indication(val id: String, val number: Int, val content: String, val location: Location)
