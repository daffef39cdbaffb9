@file:JvmName("DisplayUtils")

package com.zalrira.pharo.android.util

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.zalrira.pharo.android.app.EmptyFragment
import com.zalrira.pharo.android.base.model.db.ContentDetail

/**
 * Formats a distance in meters to a human-readable string
 * Examples: "50m", "1.2km"
 */
fun formatDistance(meters: Int?): String {
    if (meters == null) return ""

    // Negative values also take the meters branch.
    return if (meters < 1000) {
        "${meters}m"
    } else {
        // For example, 1500 gives "1.5km"; the decimal separator follows the default locale.
        val km = meters / 1000f
        "${String.format("%.1f", km)}km"
    }
}

/**
 * Formats a duration in minutes to a human-readable string,
 * e.g. "45 m", "2 h", "2 h 5 m".
 *
 * Set [alwaysShowMinutes] to keep the minutes visible even when
 * they are zero (e.g. "2 h 0 m").
 */
fun formatDuration(minutes: Int?, alwaysShowMinutes: Boolean = false): String {
    if (minutes == null) return ""

    // Below 60, alwaysShowMinutes has no effect, e.g. 45 gives "45 m".
    return if (minutes < 60) {
        "$minutes m"
    } else {
        // For example, 125 gives "2 h 5 m", and 120 gives "2 h" unless alwaysShowMinutes is set.
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        when {
            alwaysShowMinutes -> "${hours} h ${remainingMinutes} m"
            remainingMinutes == 0 -> "$hours h"
            else -> "${hours} h ${remainingMinutes} m"
        }
    }
}

fun getCameraFragmentClass(): Class<*> {
    // Falls back to EmptyFragment when the feature module's class cannot be loaded.
    return try {
        Class.forName("com.android.image_recognition_feature.CameraFragment")
    } catch (e: Exception) {
        EmptyFragment::class.java
    }
}


fun isImageRecognitionInstalled(context: Context, installation: ContentDetail?): Boolean {
    if (installation == null) return false
    // Check if the module is installed
    val manager = SplitInstallManagerFactory.create(context)
    val installed = manager.installedModules.contains("image_recognition_feature")

    // True only when the module is installed and the installation enables image recognition.
    return installed && FeatureChecker.isImageRecognitionEnabled(installation)
}


fun openImageScanActivity(context: Context) {
    // Launch the image scan activity
    try {
        Log.e("IMAGE", "openImageScanActivity")
        val intent = Intent()
        intent.setClassName(context.packageName, "com.android.image_recognition_feature.CameraActivity")
        // Needed because the context may not be an Activity; a failed start is only printed, not
        // thrown.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        ContextCompat.startActivity(context, intent, null)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
