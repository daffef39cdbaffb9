/*
 * Receives the address lists that GeocoderRequester's receivers unpack from reverse and forward
 * geocoding replies.
 */
package com.zalrira.pharo.android.util.location.geocoder;

import android.location.Address;

import java.util.List;

public interface GeocodeCallback {

    void onReverseGeocoded(List<Address> addresses);

    void onForwardGeocoded(List<Address> addresses);
}
