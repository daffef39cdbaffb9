/*
 * Inflates a card that shows a title, an address subtitle geocoded from coordinates and a
 * lite-mode map with a tinted marker, or an error image when no session is active. showMap must
 * run first: it stores the location, which the map callback onMapReady later uses to place the
 * marker and camera. It also makes onClick launch an external map at that point, labelled with the
 * subtitle text. The layout and the supporting button share this class as their click listener
 * unless a caller replaces the button's listener.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.util.AnalyticsTracker;
import com.zalrira.pharo.android.util.BitmapUtils;
import com.zalrira.pharo.android.util.IntentLauncher;

/**
 * Layout used to render a map. A location address is shown, and tapping
 * on the layout opens the map location at the marker coordinates.
 */
public class MapLayout extends PercentRelativeLayout implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Fallback used by showMap when no options are given. It is one static instance shared by
     * every MapLayout: a normal map type in lite mode with the map toolbar turned off.
     */
    private static final GoogleMapOptions defaultMapOptions = new GoogleMapOptions()
            .mapType(GoogleMap.MAP_TYPE_NORMAL)
            .mapToolbarEnabled(false)
            .liteMode(true);

    private FrameLayout mapFrame;
    private TextView titleView;
    private LocationTextView subtitleView;
    private ImageButton supportingImageButton;
    /**
     * Stays null until showMap runs, so clicks do nothing before a map is requested.
     */
    private LatLng location;

    private GoogleMap googleMap;

    public MapLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public MapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_map, this, true);

        titleView = findViewById(R.id.maplayout_title);
        subtitleView = findViewById(R.id.maplayout_subtitle);
        supportingImageButton = findViewById(R.id.maplayout_supporting_image);
        mapFrame = findViewById(R.id.maplayout_map_frame);

        int verticalPadding = getResources().getDimensionPixelSize(R.dimen.titledescriptionlayout_padding_vertical);
        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.titledescriptionlayout_padding_horizontal);
        // These fixed resource paddings replace any padding set through XML attributes, because
        // the constructor passes those attributes to the superclass before this runs.
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

        // Only this container is marked unimportant for accessibility; its title, subtitle and
        // button children are still reported on their own.
        setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        // In the layout editor preview the views are inflated, but no click listeners are
        // attached.
        if (isInEditMode()) {
            return;
        }

        //Add the listener for the supporting image button
        supportingImageButton.setOnClickListener(this);

        setOnClickListener(this);
    }

    public void showMapWithDefaultOptions(FragmentManager fragmentManager, double latitude, double longitude) {
        showMap(fragmentManager, latitude, longitude, null);
    }

    /**
     * A null fragmentManager returns before anything is stored, so the location stays unset and
     * the layout does not react to taps.
     */
    public void showMap(FragmentManager fragmentManager, double latitude, double longitude, GoogleMapOptions mapOptions) {
        if (fragmentManager == null) {
            return;
        }

        if (mapOptions == null) {
            mapOptions = defaultMapOptions;
        }

        // The subtitle text is derived from the coordinates by LocationTextView, not from the
        // caller.
        subtitleView.geocodeLocation(latitude, longitude);

        this.location = new LatLng(latitude, longitude);

        // With an active session the map fragment goes into mapFrame. Otherwise a centered error
        // image is added there, and the map callback never runs.
        if (ItCBaseApplication.isSessionActive()) {
            SupportMapFragment mapFragment = SupportMapFragment.newInstance(mapOptions);
            fragmentManager.beginTransaction()
                    .add(mapFrame.getId(), mapFragment)
                    .commit();

            // The listener is registered after the transaction is committed; onMapReady reads the
            // location field assigned just above.
            mapFragment.getMapAsync(this);
        }
        else {
            //An error image is rendered instead of the map
            ImageView errorImageView = new ImageView(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            errorImageView.setLayoutParams(layoutParams);
            errorImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play_services_error_75dp));
            errorImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            mapFrame.addView(errorImageView);
            // The frame is made visible here because onMapReady, which shows it in the map branch,
            // is never reached on this path.
            mapFrame.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The subtitle text becomes the label of the opened map location, or an empty string if
        // getText returns null.
        if (location != null) {
            AnalyticsTracker.logOpenUrl(getContext(), "geo");
            IntentLauncher.openMap(
                    getContext(),
                    location.latitude,
                    location.longitude,
                    subtitleView.getText() != null ? String.valueOf(subtitleView.getText()) : "");
        }
    }

    //Listener for the fragment showing the map
    @Override
    public void onMapReady(GoogleMap googleMap) {
        //Show the map frame and the supporting button
        mapFrame.setVisibility(VISIBLE);
        // The button is revealed only once a map has loaded, so it stays in its inflated state on
        // the error path.
        supportingImageButton.setVisibility(VISIBLE);
        // The marker bitmap is the map_marker drawable tinted with the accent colour.
        googleMap.addMarker(new MarkerOptions()
                .position(location)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapUtils
                        .decodeTintedResource(
                                getContext(),
                                R.drawable.map_marker,
                                R.color.palette_color_accent))));

        //Zoom to marker on the map.
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder()
                        .target(location)
                        .zoom(googleMap.getMaxZoomLevel() - 5)
                        .build()));
    }

    public void setSubtitle(CharSequence text) {
        subtitleView.setText(text);
    }

    public void setTitle(CharSequence text) {
        titleView.setText(text);
    }

    public void setSupportingImageButtonClickListener(OnClickListener onClickListener) {
        //The layout itself keeps handling its own clicks
        supportingImageButton.setOnClickListener(onClickListener);
        // Setting the layout's own listener again keeps taps on the rest of the card opening the
        // map after the button gets a different handler.
        setOnClickListener(this);
    }

    /**
     * Changes the image of the supporting image button.
     */
    public void setSupportingImageButtonDrawable(@DrawableRes int drawableResId) {
        supportingImageButton.setImageResource(drawableResId);
    }

    /**
     * Changes the image of the supporting image button.
     */
    public void setSupportingImageButtonDrawable(Drawable drawable) {
        supportingImageButton.setImageDrawable(drawable);
    }

    /**
     * Changes the content description of the supporting image button.
     */
    public void setSupportingImageButtonDrawable(CharSequence contentDescription) {
        supportingImageButton.setContentDescription(contentDescription);
    }
}
