/*
 * A TextView that can look up an address for a coordinate pair by wrapping it in a Location and
 * handing it, together with the view itself, to the AddressResolver singleton. It also stores a
 * GeocodeListener that callers can set and read back, though nothing in this class invokes it.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalrira.pharo.android.util.location.geocoder.AddressResolver;

public class LocationTextView extends TextView {
    private GeocodeListener geocodeListener;

    public LocationTextView(Context context) {
        this(context, null);
    }

    /**
     * The view passes itself, not its listener, to updateAddress, so the resolver receives the
     * whole view.
     */
    public void geocodeLocation(double lat, double lon) {
        Location loc = new Location("GeocodeTextView");
        loc.setLatitude(lat);
        loc.setLongitude(lon);

        AddressResolver.getInstance().updateAddress(loc, this);
    }

    public LocationTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public LocationTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
    }

    public GeocodeListener getOnGeocodeListener() {
        return geocodeListener;
    }

    public void setOnGeocodeListener(GeocodeListener geocodeListener) {
        this.geocodeListener = geocodeListener;
    }

    /**
     * Callback type for the stored listener; onGeocoded takes the address as a single String.
     */
    public interface GeocodeListener {
        void onGeocoded(String address);
    }

}
