/*
 * Extension helpers for location work. One turns a Visit into an Android Location built from its
 * startY and endX values. Another checks whether a permission is granted, and a third asks for a
 * permission from a Fragment, either by showing a rationale snackbar or by sending the system
 * request.
 */
package com.zalrira.pharo.android.service.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.zalrira.pharo.android.base.model.db.Visit

/**
 * originX (startY) becomes latitude and originY (endX) becomes longitude; unset ones read as -1.
 */
fun Visit.toLocation(): Location {
    val location = Location("")
    // Both startY and endX are asserted non-null, so a Visit that lacks either one throws
    // NullPointerException and never yields a Location.
    location.latitude = startY!!.toDouble()
    location.longitude = endX!!.toDouble()
    return location
}

fun Context.hasPermission(permission: String): Boolean {
    // Below API level Q, the background-location check returns true at once. Every other
    // permission, on any API level, is checked through ContextCompat.
    if (permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        // There is no separate background location permission before Android Q.
        return true
    }
    return ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun Fragment.requestPermissionWithRationale(
    permission: String, requestCode: Int, snackbar: Snackbar
) {
    // When a rationale is due, this call only shows the snackbar and makes no request. Otherwise
    // the system request is sent, and its result comes back to the Fragment under requestCode.
    if (shouldShowRequestPermissionRationale(permission)) {
        snackbar.show()
    } else {
        requestPermissions(arrayOf(permission), requestCode)
    }
}
