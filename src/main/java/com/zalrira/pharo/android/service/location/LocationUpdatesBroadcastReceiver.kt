/*
 * Receives location results broadcast with ACTION_PROCESS_UPDATES and passes each location to
 * MyLocationManager.updateNavigation, skipping them while isToggled() returns true.
 * LocationUpdateService applies the same rule to results delivered to it directly.
 */
package com.zalrira.pharo.android.service.location

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.location.LocationResult

class LocationUpdatesBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_PROCESS_UPDATES = "com.google.android.gms.location.action.zalrira.PROCESS_UPDATES"
    }

    /**
     * Returns true only when a running process with foreground importance has the same name as the
     * app package. A null process list counts as not in the foreground.
     */
    private fun isAppInForeground(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfo = am.runningAppProcesses ?: return false
        procInfo.forEach { ai ->
            if(ai.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && ai.processName ==  context.packageName) {
                return true
            }
        }
        return false
    }

    override fun onReceive(context: Context, intent: Intent) {

        Log.d("LUBroadcastReceiver", "onReceive() context:$context, intent:$intent")

        if (intent.action == ACTION_PROCESS_UPDATES) {

            // extractResult yields null for an intent without a location result, and then nothing
            // happens.
            LocationResult.extractResult(intent)?.let { locationResult ->
                locationResult.locations.forEach {

                    val locationManager = MyLocationManager.getOrCreate(context)

                    if(!locationManager.isToggled()){
                        locationManager.updateNavigation(it)
                    }
                }
            }

        }
    }
}
