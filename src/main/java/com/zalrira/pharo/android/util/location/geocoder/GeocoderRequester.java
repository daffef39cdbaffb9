/*
 * Starts GeocoderService with Intents for reverse or forward geocoding, and listens for its
 * replies. Each request sets an action string on the Intent and adds extras holding the action
 * name and a params Bundle with the location and a request id. The register methods create
 * receivers filtered on the same action strings; each receiver reads the GeocodeResult extra and
 * passes its addresses to a GeocodeCallback. A lazily created single instance keeps at most one
 * registered reverse receiver and one forward receiver. The create methods instead return
 * receivers that the caller registers and unregisters.
 */
package com.zalrira.pharo.android.util.location.geocoder;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.util.Logger;

/**
 * Utility that supports reverse and forward geocoding.<br/>
 * <p>
 * Actually does not implement any kind of geocoding but only setup some requests to GeocoderService for which reverse
 * and forward geocoding are completely delegated.
 * <p>
 * Implemented as singleton .... setup it using #static getInstance method.
 */
public class GeocoderRequester {

    private static final String TAG = "d";

    private BroadcastReceiver locationReceiver;
    private BroadcastReceiver locationNameReceiver;

    /**
     * Only drops the reference; receivers registered through the old instance stay registered
     * until they are unregistered with their Context.
     */
    public static void clearInstance() {
        if (instance != null) {
            instance = null;
        }
    }

    /**
     * Creates the instance on first use, and later calls return the same object until
     * clearInstance is called.
     */
    public static GeocoderRequester getInstance() {
        if (instance == null) {
            instance = new GeocoderRequester();
        }
        return instance;
    }

    private static GeocoderRequester instance;


    /**
     * The action set here matches the filter in registerForwardReceiver; the request id is carried
     * as a string in the params Bundle.
     */
    public void requestForwardGeocode(Context context, Location fromLocation, String requestId) {
        Intent intent = new Intent(context, GeocoderService.class);
        intent.setAction("ba_ogfln");
        Bundle params = new Bundle();
        params.putParcelable("ex_l", fromLocation);
        params.putString("ex_ln", requestId);
        Bundle extras = new Bundle();
        extras.putString("EXTRA_REQUEST_ACTION", "GeocoderService.Action.GetFromLocationName");
        extras.putBundle("EXTRA_REQUEST_PARAMS", params);
        intent.putExtras(extras);
        context.startService(intent);
    }


    public void reverseGeocode(Context context, Location location) {
        // -1 is the request id used when the caller supplies none.
        requestReverseGeocode(context, location, -1);
    }

    public void requestReverseGeocode(Context context, Location location, int requestId) {
        Intent intent = new Intent(context, GeocoderService.class);
        intent.setAction("ba_ogfl");
        Bundle params = new Bundle();
        params.putParcelable("ex_l", location);
        params.putInt("ex_t", requestId);
        Bundle extras = new Bundle();
        extras.putString("EXTRA_REQUEST_ACTION", "GeocoderService.Action.GetFromLocation");
        extras.putBundle("EXTRA_REQUEST_PARAMS", params);
        intent.putExtras(extras);
        context.startService(intent);
    }

    /**
     * Unregisters any earlier reverse receiver first, so repeated calls leave only the newest one
     * registered.
     */
    @SuppressLint("WrongConstant")
    public void registerReverseReceiver(final Context context, final GeocodeCallback geocodeCallback) {
        unregisterReverseReceiver(context);
        locationReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("ba_ogfl")) {
                    // The result extra must be a GeocodeResult; its address list may be null, and
                    // that null is passed on to the callback.
                    GeocodeResult result = (GeocodeResult) intent.getExtras().get("EXTRA_RESPONSE_RESULT");
                    geocodeCallback.onReverseGeocoded(result.getAddresses());
                }
            }
        };
        IntentFilter filter = new IntentFilter("ba_ogfl");
        // RECEIVER_NOT_EXPORTED restricts delivery to broadcasts sent from within this app.
        ContextCompat.registerReceiver(context, locationReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @SuppressLint("WrongConstant")
    public void registerForwardReceiver(final Context context, final GeocodeCallback geocodeCallback) {
        unregisterForwardReceiver(context);
        locationNameReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("ba_ogfln")) {
                    GeocodeResult result = (GeocodeResult) intent.getExtras().get("EXTRA_RESPONSE_RESULT");
                    geocodeCallback.onForwardGeocoded(result.getAddresses());
                }
            }
        };
        IntentFilter filter = new IntentFilter("ba_ogfln");
        ContextCompat.registerReceiver(context, locationNameReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }


    /**
     * The field is not cleared after unregistering, so a second call makes unregisterReceiver
     * throw IllegalArgumentException, which is caught and only logged.
     */
    public void unregisterReverseReceiver(Context context) {
        if (locationReceiver != null) {
            try {
                context.unregisterReceiver(locationReceiver);
            } catch (IllegalArgumentException e) {
                Logger.debug(TAG, "onGetFromLocationBroadcastReceiver NOT registered");
            }
        }
    }

    public void unregisterForwardReceiver(Context context) {
        if (locationNameReceiver != null) {
            try {
                context.unregisterReceiver(locationNameReceiver);
            } catch (IllegalArgumentException e) {
                Logger.debug(TAG, "onGetFromLocationNameBroadcastReceiver NOT registered");
            }
        }
    }

    /**
     * The returned receiver is not stored or registered here; the caller owns both its
     * registration and its unregistration.
     */
    public BroadcastReceiver createReverseReceiver(final GeocodeCallback geocodeCallback) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("ba_ogfl")) {
                    GeocodeResult result = (GeocodeResult) intent.getExtras().get("EXTRA_RESPONSE_RESULT");
                    geocodeCallback.onReverseGeocoded(result.getAddresses());
                }
            }
        };
    }

    public BroadcastReceiver createForwardReceiver(final GeocodeCallback geocodeCallback) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("ba_ogfln")) {
                    GeocodeResult result = (GeocodeResult) intent.getExtras().get("EXTRA_RESPONSE_RESULT");
                    geocodeCallback.onForwardGeocoded(result.getAddresses());
                }
            }
        };
    }
}
