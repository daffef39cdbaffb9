/*
 * Builds Google Maps marker info windows that keep the default frame. The contents come from the
 * info_window_custom layout, with the marker title rendered from HTML into tv_title.
 */
package com.zalrira.pharo.android.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.zalrira.pharo.android.R

class MarkerInfoWindowAdapter(val context: Context) : GoogleMap.InfoWindowAdapter {
    /**
     * Returning null makes the map draw its default window frame and then call getInfoContents for
     * what goes inside.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        return null
    }

    override fun getInfoContents(marker: Marker?): View {
        val view = LayoutInflater.from(context).inflate(
                R.layout.info_window_custom,
                null
        )
        // A null marker or a null title shows as empty text.
        view.findViewById<TextView>(R.id.tv_title)!!.text = HtmlCompat
                .fromHtml(marker?.title ?: "", 63)
        return view
    }
}
