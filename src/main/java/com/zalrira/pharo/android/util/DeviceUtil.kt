/*
 * Gathers stateless device helpers: build and version strings, an emulator guess, a location
 * permission request, an alert that can start turn-by-turn navigation, carrier and device logging,
 * and a short vibration. The Fragment, FragmentActivity and Context functions are extensions
 * declared inside the object. Callers need DeviceUtil in scope as a receiver, for example through
 * with(DeviceUtil), to call them. The other members read Build fields or system services on every
 * call and keep nothing between calls.
 */
package com.zalrira.pharo.android.util

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.telephony.TelephonyManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.zalrira.pharo.android.AppConfig
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper

object DeviceUtil {

    @JvmStatic
    fun init() {
    }

    /**
     * Joins name and code, so a name of 2.1 and a code of 57 give "2.1 (57)".
     */
    @JvmStatic
    fun getAppVersion(): String = AppConfig.VERSION_NAME + " (" + AppConfig.VERSION_CODE + ")"



    /**
     * True when any one test matches. Because && binds tighter than ||, the BRAND and DEVICE tests
     * only count together, when both start with "generic".
     */
    @JvmStatic
    fun isEmulator(): Boolean {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || "google_sdk" == Build.PRODUCT
    }


    /**
     * Delegates to the host activity. requireActivity() throws IllegalStateException when the
     * fragment is not attached.
     */
    fun Fragment.requestLocationPermission(onAccept: () -> Unit) =
            requireActivity().requestLocationPermission(onAccept)

    fun FragmentActivity.requestLocationPermission(onAccept: () -> Unit) {
        // From API 29 (Q) upward, background location is requested together with fine location.
        // Older versions ask only for fine location.
        val permissions =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q)
                    listOf (
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                else
                    listOf (Manifest.permission.ACCESS_FINE_LOCATION)
        // onAccept runs from the first callback, or from the second when the list from b()
        // contains fine location. Failing that, a dialog is shown only when h() is true.
        com.github.florent37.runtimepermission.kotlin.d_2.b(this, *permissions.toTypedArray()) {
            onAccept()

        }.b { responseRuntimePermission ->
            if (responseRuntimePermission.b().contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                onAccept()
            } else if (responseRuntimePermission.h()) {
                // The dialog has only a positive button, which calls f() on the permission
                // response. Both texts come from LocalizationHelper.
                AlertDialog.Builder(this)
                        .setMessage(LocalizationHelper.getLocalizedString( R.string.settings_location_services_disabled_alert))
                        .setPositiveButton(LocalizationHelper.getLocalizedString( R.string.settings_title)) { _, _ ->
                            responseRuntimePermission.f()
                        }
                        .create().show()
            }
        }
    }

    /**
     * The negative button routes here. The AlertDialog's default button handling closes the
     * dialog, and nothing else happens.
     */
    private fun ignoreDialogClick(di: DialogInterface, i: Int) {}



    /**
     * The positive button hands the coordinates to navigateWithGoogleMaps. The negative button
     * only closes the dialog.
     */
    fun FragmentActivity.showNavigationTooFarAlert(latitude: Double, longitude: Double) {
        AlertDialog.Builder(this)
                .setMessage(LocalizationHelper.getLocalizedString(
                        R.string.navigation_route_too_far_alert))
                .setNegativeButton(android.R.string.no) { di, i -> ignoreDialogClick(di, i)}
                .setPositiveButton(android.R.string.ok) { di, i -> navigateWithGoogleMaps(latitude, longitude, this, di, i)}
                .create().show()
    }


    /**
     * The dialog arguments are accepted only to match the click listener call.
     */
    private fun navigateWithGoogleMaps(latitude: Double, longitude: Double, activity: FragmentActivity, di: DialogInterface, i: Int) {
        // Coordinates go into the URI as plain doubles: 40.4 and -3.7 give
        // "google.navigation:q=40.4,-3.7".
        Uri.parse("google.navigation:q=$latitude,$longitude").let {location ->
            // Create an Intent from the navigation URI with the action ACTION_VIEW
            Intent(Intent.ACTION_VIEW, location).run {
                // Make the Intent explicit by setting the Google Maps package
                setPackage("com.google.android.apps.maps")

                // Any exception from startActivity, such as ActivityNotFoundException when the
                // package is absent, is swallowed. The user then gets no navigation and no
                // message.
                try {
                    activity.startActivity(this)
                } catch (e: Exception) {
                    // Google maps not installed
                }
            }
        }
    }




    /**
     * A RELEASE of "13" gives "Android 13".
     */
    fun getAndroidVersionString() = "Android " + getAndroidRelease();

    private fun getAndroidRelease() = android.os.Build.VERSION.RELEASE

    /**
     * The non-null cast throws if the system returns no telephony service.
     */
    fun getCarrierName(context: Context): String {
        val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return manager.getNetworkOperatorName()
    }


    /**
     * Looks up the carrier through the application context on every call and logs everything under
     * the tag "INFO".
     */
    fun logDeviceInfo() {
        Logger.info("INFO",
                "[Build.MANUFACTURER: " + getManufacturer()
                        + ", Build.MODEL: " + getModel()
                        + ", Build.VERSION.RELEASE: " + getOsVersion()
                        + ", Carrier: " + getCarrierName(ItCBaseApplication.getAppContext())
                        + "]"
        )
    }

    fun getManufacturer(): String {
        return Build.MANUFACTURER
    }

    fun getModel(): String {
        return Build.MODEL
    }

    fun getOsVersion(): String {
        return Build.VERSION.RELEASE
    }







    /**
     * Vibrates once for 200 ms, using VibrationEffect on API 26 and up and the older call below
     * that.
     */
    fun Context.vibrate() {
        // The !! throws NullPointerException if no vibrator service is returned.
        val v = (getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)!!
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            //deprecated in API 26
            v.vibrate(200)
        }
    }

}
