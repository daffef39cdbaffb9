/*
 * Shows a selected map item either as a Google map with routes and circular content markers or as
 * an image map drawn by MapImageView, and relays map interactions to the rest of the app over the
 * event bus. A MapSelectedEvent drives setupMap, which records mapData, loads this installation's
 * routes and calls getMapAsync, so onMapReady always runs after mapData is set. onMapReady stores
 * the GoogleMap in mapsBinding.map, and other methods test that field to see whether the map is
 * ready. Content markers, their saved MarkerOptions, route markers and the route polyline are
 * shared state. drawRoute and redrawContentMarkers swap these back and forth as routes are
 * selected or cleared. Presenter attach and detach decide whether handleActivityIntent can act now
 * or must wait.
 */
package com.zalrira.pharo.android.app.map.fragment

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.app.MainActivity
import com.zalrira.pharo.android.app.route.DetailRouteActivity
import com.zalrira.pharo.android.base.events.data.CategoryListDataEvent
import com.zalrira.pharo.android.base.events.data.ConfigEvent
import com.zalrira.pharo.android.base.events.data.DbItemEvent
import com.zalrira.pharo.android.base.events.data.NamedDataEvent
import com.zalrira.pharo.android.base.events.ui.CountEvent
import com.zalrira.pharo.android.base.fragment.BaseFragment
import com.zalrira.pharo.android.base.model.db.ColumnProperties
import com.zalrira.pharo.android.base.model.db.ContentItem
import com.zalrira.pharo.android.base.model.db.Place as Route
import com.zalrira.pharo.android.base.model.db.Visit
import com.zalrira.pharo.android.base.model.wrapper.MapMarker
import com.zalrira.pharo.android.service.location.MyLocationManager
import com.zalrira.pharo.android.util.AccessibilityUtils
import com.zalrira.pharo.android.util.AnalyticsTracker
import com.zalrira.pharo.android.util.CollectionUtils
import com.zalrira.pharo.android.util.FeatureChecker
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.util.Logger
import com.zalrira.pharo.android.util.MarkerInfoWindowAdapter
import com.zalrira.pharo.android.util.DeviceUtil.requestLocationPermission
import com.zalrira.pharo.android.util.ViewAnimations
import com.zalrira.pharo.android.util.ViewBinder
import com.zalrira.pharo.android.util.ViewUtils
import com.zalrira.pharo.android.widget.CircleTransformation
import com.zalrira.pharo.android.widget.MapImageView
import com.zalrira.pharo.android.widget.MapsControllerLayout
import com.zalrira.pharo.android.widget.RouteAdapter
import com.zalrira.pharo.android.widget.localizable.LocalizableTextView
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.rx.annotations.Produce
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.ui.binding.MapsFragmentBinding as FragmentMapsBinding
import events.InstallationContextEvent
import sessiondata.ContentDetailRequestEvent
import sessiondata.GetSessionDataRequestEvent
import sessiondata.SessionDataEvent

/**
 * Fragment that implements the map-ready, info-window-click and sort-dialog callbacks, so the map,
 * its markers and the map picker dialog all report back to this instance.
 */
class MapsFragment : BaseFragment(),
        SortOptionsDialog.OnOptionSelectedListener,
        OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener {

    /**
     * Generated layout binding, set in onCreateView and cleared in onDestroyView.
     */
    private var binding: FragmentMapsBinding? = null

    /**
     * Non-null view of binding; it throws NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val viewBinding: FragmentMapsBinding get() = binding!!

    /**
     * Set when handleActivityIntent runs while no presenter is available;
     * onPresenterRequesterAttached replays the call and resets the flag.
     */
    private var pendingActivityIntent: Boolean = false
    /**
     * Last item passed to setupMap; onMapReady reads its visits to place markers and
     * onInfoWindowClick reads them to match a clicked marker.
     */
    private var mapData: ContentItem? = null
    /**
     * Route last reported by MyLocationManager; when it is non-null, onMapReady draws it instead
     * of fitting the content bounds.
     */
    private var selectedRoute: Route? = null
    /**
     * Single marker placed by tapping the map while navigation is toggled; each tap removes the
     * old one before adding a new one.
     */
    private var myLocationMarker: Marker? = null
    /**
     * Currently drawn route line; its tag holds the route identifier so drawRoute can skip
     * redrawing the same route.
     */
    private var routePolyline: Polyline? = null
    /**
     * Routes for this installation sorted by sortOrder, filled by setupMap and searched for a
     * resolved route when the selection is cleared.
     */
    private var routes: List<Route> = emptyList()
    /**
     * Content markers now on the map, each tagged with the session token of its visit's first step
     * so events and clicks can find it.
     */
    private val contentMarkers = mutableListOf<Marker>()
    /**
     * Markers added by drawRoute for a route's beacons; redrawContentMarkers removes them all.
     */
    private val routeMarkers = mutableListOf<Marker>()
    /**
     * Session token and options for every content marker whose image loaded, kept so
     * redrawContentMarkers can rebuild the content markers after a route hid some of them.
     */
    private val contentMarkerOptions = mutableListOf<Pair<String, MarkerOptions>>()

    /**
     * Resizes src to a dimen by dimen square and tints it through a LightingColorFilter whose
     * multiply colour is dstColor, so each channel is scaled by the matching channel of dstColor:
     * a white pixel takes on dstColor and a black one stays black.
     */
    private fun scaleAndTint(src: Bitmap, dstColor: Int, dimen: Int): Bitmap? {
        val pinBitmap = Bitmap.createScaledBitmap(src, dimen, dimen, false)
        // A mutable copy is required because Canvas can only draw into a mutable bitmap; the
        // non-null assertion throws if the scaled bitmap reports no config.
        val result = pinBitmap.copy(pinBitmap.config!!, true)

        val paint = Paint()
        val filter = LightingColorFilter(dstColor, 1)
        paint.colorFilter = filter
        val canvas = Canvas(result)
        // Draws the bitmap onto itself through the filtered paint, replacing its pixels with the
        // tinted version.
        canvas.drawBitmap(result, 0f, 0f, paint)
        return result
    }

    /**
     * Holds the views that the base fragment binds through initViewBinding, together with the
     * GoogleMap, which bind never touches and onMapReady sets later.
     */
    class MapsFragmentBinding(rootView: View) : ViewBinder.BaseViewBinding(rootView) {

        internal var emptyView: LocalizableTextView? = null
        internal var progressBar: ProgressBar? = null
        internal var mapsController: MapsControllerLayout? = null
        internal var map: GoogleMap? = null
        internal var mapImageView: MapImageView? = null
        internal var myLocationFab: FloatingActionButton? = null

        /**
         * Looks each view up by id under rootView; the map field keeps whatever value it had.
         */
        public override fun bind() {
            emptyView = ViewUtils.findViewOfType(rootView, R.id.maps_fragment_emptyview, LocalizableTextView::class.java)
            progressBar = ViewUtils.findViewOfType(rootView, R.id.progressbar, ProgressBar::class.java)
            mapsController = ViewUtils.findViewOfType(rootView, R.id.maps_fragment_mapscontroller, MapsControllerLayout::class.java)
            mapImageView = ViewUtils.findViewOfType(rootView, R.id.maps_fragment_mapview, MapImageView::class.java)
            myLocationFab = ViewUtils.findViewOfType(rootView, R.id.maps_fragment_my_location_fab, FloatingActionButton::class.java)
        }
    }

    /**
     * Drops the node selected on the image map and hides the my-location button, used when no
     * installation context is present.
     */
    private fun clearMapImage() {
        mapsBinding.mapImageView?.selectNode(null)
        setMyLocationFabVisible(false)
    }

    /**
     * Runs a DBFlow query for every route row whose installation identifier equals the stored
     * installation id; the rows come back unordered and setupMap sorts them.
     */
    private fun loadRoutes(): List<Route> {
        return SQLite.select()
                .from(Route::class.java)
                .where(ColumnProperties.installationIdentifier.eq(Preferences.getInstallationId()))
                .queryList()
    }

    // Falls back to an empty binding while the view binding is not yet initialised
    private val mapsBinding: MapsFragmentBinding get() {
        // When mViewBinding is null, each read builds a new binding around a blank View, so its
        // fields start null and anything written to it, such as the map, is not kept;
        // requireContext throws if the fragment is detached.
        val current = mViewBinding
        return if (current != null) {
            current as MapsFragmentBinding
        } else {
            MapsFragmentBinding(View(requireContext()))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The generated binding and the MapsFragmentBinding share one root view, so viewBinding
        // and mapsBinding reach the same layout.
        binding = FragmentMapsBinding.inflate(inflater, container, false)
        val rootView = viewBinding.root
        initViewBinding(rootView, MapsFragmentBinding::class.java)
        // The embedded map view needs the fragment's lifecycle calls forwarded, starting with
        // onCreate here and continuing in onResume, onPause and onDestroyView.
        viewBinding.mapFragment.onCreate(savedInstanceState)

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewBinding.freeModeInfo.contentDescription = LocalizationHelper.getLocalizedString(R.string.settings_information_group_header)
        viewBinding.freeModeInfo.setOnClickListener { view -> showNavigationInfo(view) }

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and start again on the next view.
        MyLocationManager.getOrCreate(requireContext()).getFreeMode().observe(viewLifecycleOwner) { freeMode -> onFreeModeChanged(freeMode) }
        MyLocationManager.getOrCreate(requireContext()).getRouteData().observe(viewLifecycleOwner) { route -> onSelectedRouteChanged(route) }
    }

    private fun showNavigationInfo(view: View) {
        AlertDialog.Builder(requireContext())
            .setMessage(LocalizationHelper.getLocalizedString(R.string.navigation_free_info_message))
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .create()
            .show()
    }

    /**
     * Free mode on shows the red stop button and off shows the green start button, each wiring its
     * own click handler.
     */
    private fun onFreeModeChanged(freeMode: Boolean) {
        if (freeMode) {
            showStopButton()
        } else {
            showStartButton()
        }
    }

    /**
     * Acts only when the map is ready and the route list has at least one item. A non-null route
     * hides the route list and free-mode controls, and is drawn as a direction with the camera
     * jumping to it. A null route shows them again and then draws the first resolved route from
     * routes, or, if none is resolved, removes the polyline and restores the content markers.
     */
    private fun onSelectedRouteChanged(route: Route?) {
        this.selectedRoute = route
        mapsBinding.map?.let {
            // An adapter that has not been set counts as zero items, so nothing happens before
            // setupMap has built a route list.
            val count = viewBinding.recycler.adapter?.itemCount ?: 0
            if (count > 0) {
                viewBinding.scrollView.visibility = if (route == null) View.VISIBLE else View.GONE
                viewBinding.freeModeInfo.visibility = if (route == null) View.VISIBLE else View.GONE
                viewBinding.freeModeButton.visibility = if (route == null) View.VISIBLE else View.GONE
                mapsBinding.mapsController?.setShowRoutesVisible(route == null)

                if (route != null) {
                    drawRoute(route, true, false)
                }
                if (route == null) {
                    val e = routes.find { it.resolved }
                    if (e != null) {
                        onRouteClick(e)
                    } else {
                        routePolyline?.remove()
                        redrawContentMarkers(mapsBinding.map!!)
                    }
                }
            }
        }
    }

    /**
     * Runs from a posted message, so the fragment may have been detached in the meantime; the
     * guard avoids reading resources then.
     */
    private fun slideInControls(event: CategoryListDataEvent) {
        if (!isFragmentAttached) {
            return
        }
        val layoutHeight = resources.getDimensionPixelSize(R.dimen.mapscontrollerlayout_height)
        val layout: MapsControllerLayout? = mapsBinding.mapsController
        // Starts the controller one full height above its resting place and animates it down to
        // zero; the maps list is filled only once the slide ends.
        layout?.translationY = -layoutHeight.toFloat()
        layout?.visibility = View.VISIBLE
        layout?.animate()
                ?.translationY(0f)
                ?.setDuration(ViewAnimations.getShortAnimTime().toLong())
                ?.setInterpolator(AccelerateInterpolator(1.5f))
                ?.withEndAction {
                    showMapsList(event)
                }?.start()
    }

    private fun showMapsList(event: CategoryListDataEvent) {
        if (mapsBinding.mapsController != null) {
            mapsBinding.mapsController?.setMaps(event.categories)
        }
    }

    /**
     * Opens the route detail screen, passing the route identifier under the "route param" extra.
     */
    private fun onDetailRouteClick(route: Route) {
        val intent = Intent(requireContext(), DetailRouteActivity::class.java)
        intent.putExtra("route param", route.identifier)
        startActivity(intent)
    }

    /**
     * Sets up the ready map in order: the tap handler, a reset of the content markers,
     * asynchronous icon loads for each visit, then the camera, the controls and the my-location
     * layer. Markers appear only as icons finish loading, but the camera bounds are built at once
     * from the positions, whether or not each image loads.
     */
    override fun onMapReady(map: GoogleMap?) {
        if (map == null) {
            return
        }
        // A tap counts only while MyLocationManager is toggled; it moves the tap marker there and
        // feeds the tapped point to navigation as a Location.
        map.setOnMapClickListener { lng ->
            if (MyLocationManager.getOrCreate(requireContext()).isToggled()) {
                myLocationMarker?.remove()
                myLocationMarker = map.addMarker(MarkerOptions().position(lng))
                val location = Location("")
                location.latitude = lng.latitude
                location.longitude = lng.longitude
                MyLocationManager.getOrCreate(requireContext()).updateNavigation(location)
            }
        }

        val builder = LatLngBounds.Builder()
        // Clears markers and saved options from any earlier call, so a second onMapReady does not
        // duplicate them.
        contentMarkers.forEach { it.remove() }
        contentMarkers.clear()
        contentMarkerOptions.clear()

        map.setInfoWindowAdapter(MarkerInfoWindowAdapter(requireContext()))

        val dimen = resources.getDimensionPixelSize(R.dimen.pin_size)

        val data = mapData
        if (data != null) {
            // The marker position takes latitude from startY and longitude from endX; visits
            // without steps are skipped and add nothing to the bounds.
            data.visits?.forEachIndexed { i, contentBeacon ->
                val pos = LatLng(contentBeacon.startY, contentBeacon.endX)
                val content = contentBeacon.steps.firstOrNull()
                content?.let {
                    @Suppress("DEPRECATION")
                    val target = object : Target {
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            // Only the callback for the final index calls handleActivityIntent,
                            // whether its image loaded or failed; the other callbacks never call
                            // it.
                            if (i == (mapData?.visits?.size ?: 0) - 1) {
                                handleActivityIntent()
                            }
                            Log.e("onBitmapFailed", "onBitmapFailed")
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            val markerOptions = MarkerOptions()
                                    .position(pos)
                                    .title(it.displayName)
                                    .flat(true)
                                    .snippet("\n")
                                    .anchor(.5f, .5f)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            // The options are recorded before the marker is added, so
                            // redrawContentMarkers can later rebuild exactly this marker.
                            contentMarkerOptions.add(Pair(it.sessionToken, markerOptions))
                            val marker = map.addMarker(markerOptions)
                            // Tagging with the session token lets onInfoWindowClick and the
                            // DbItemEvent handler match the marker back to its visit.
                            marker.tag = it.sessionToken
                            contentMarkers.add(marker)
                            if (i == (mapData?.visits?.size ?: 0) - 1) {
                                handleActivityIntent()
                            }
                        }
                    }
                    contentTargets.add(target)
                    // Icons are loaded as circles sized to pin_size, with resize and transform
                    // applied before the bitmap reaches the target.
                    ImageLoader.getPicasso(context, true)
                            .load(it.firstSecondarySection?.urlString)
                            .transform(CircleTransformation(true))
                            .resize(dimen, dimen)
                            .into(target)
                    builder.include(pos)
                }
            }
        }
        // Default area used when no content beacon could be placed on the map
        val bounds = try {
            // LatLngBounds.Builder.build throws when no point was included, which happens when
            // mapData is null or no visit has a step.
            builder.build()
        } catch (e: Exception) {
            val sw = LatLng(
                    41.7733533,
                    12.3444872
            )
            val ne = LatLng(
                    42.0000015,
                    12.4879937
            )
            LatLngBounds(sw, ne)
        }

        // Stores the map where onSelectedRouteChanged, drawRoute, enableMyLocation and the event
        // handlers look for it.
        mapsBinding.map = map

        // A route selected before the map was ready is drawn now as a direction with an instant
        // camera move; otherwise the camera jumps to the content bounds.
        if (selectedRoute != null) {
            drawRoute(selectedRoute!!, true, true)
        } else {
            map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, resources.getDimensionPixelSize(R.dimen.padding_maps)))
        }
        // The center action animates back to the bounds captured in this call, not to any later
        // markers.
        mapsBinding.mapsController?.setCenterPoiAction {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, resources.getDimensionPixelSize(R.dimen.padding_maps)))
        }

        map.setOnInfoWindowClickListener(this)

        // Runs after the map is stored, because enableMyLocation reads it from mapsBinding.
        enableMyLocation()

        mapsBinding.map?.uiSettings?.isMapToolbarEnabled = false
        mapsBinding.map?.uiSettings?.isZoomControlsEnabled = false

        hideProgress()
        // This fragment also handles MapStateEvent; a false state there hides the progress bar and
        // may request the pending map session data.
        EventBus.post(MapImageView.MapStateEvent.of(false))
    }

    /**
     * Finds the visit whose first step's session token equals the marker tag; visits with no steps
     * compare as an empty token. With no match, the title is shown as HTML in a plain dialog and
     * the info window is closed. With a match, content detail is requested over the event bus.
     */
    override fun onInfoWindowClick(marker: Marker?) {
        val dialogClickListener = DialogInterface.OnClickListener { _, _ ->
            // Empty implementation
        }
        val data = mapData
        val contentBeacon = data?.visits?.firstOrNull { (it.steps.firstOrNull()?.sessionToken ?: "") == marker?.tag }
        if (contentBeacon == null) {
            // Route step markers drawn without an area carry no tag, so clicking their info window
            // lands in this dialog.
            AlertDialog.Builder(requireContext())
                    .setMessage(HtmlCompat.fromHtml(marker?.title ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT))
                    .setPositiveButton(android.R.string.ok, dialogClickListener)
                    .create()
                    .show()
            marker?.hideInfoWindow()
        }
        contentBeacon?.let {
            val content = it.steps?.firstOrNull()
            content?.let {
                EventBus.post(ContentDetailRequestEvent.newInstance(
                        SHOW_CONTENT_DETAIL_ACTION,
                        "Session.Key.ContentIdentifier",
                        content.sessionToken,
                        String::class.java))
            }
        }
    }

    /**
     * The cast throws ClassCastException if the base activity is some other type.
     */
    private fun getMainActivity(): MainActivity? {
        return if (baseActivity != null) {
            baseActivity as MainActivity
        } else {
            null
        }
    }

    /**
     * Only when both presenters are available and the activity was started with the show-map
     * action does this post a session data request; the answer arrives in
     * onConsumeEvent(SessionDataEvent), which turns it into a ConfigEvent. Without presenters the
     * call is deferred through pendingActivityIntent.
     */
    fun handleActivityIntent() {
        if (mIsPresenterAvailable) {
            val action = activity?.intent?.action
            if (action != null && action == "MainActivity.Action.ShowMap") {
                EventBus.post(GetSessionDataRequestEvent.newInstance(
                        MapsFragment::class.java,
                        "Session.Key.ContentBeaconIdentifier",
                        String::class.java))
            }
        } else {
            pendingActivityIntent = true
        }
    }

    private fun showStartButton() {
        viewBinding.freeModeButton.backgroundTintList = ContextCompat.getColorStateList(requireContext(), android.R.color.holo_green_light)
        viewBinding.freeModeButton.text = LocalizationHelper.getLocalizedString(R.string.navigation_free_start_button)
        viewBinding.freeModeButton.setOnClickListener { v -> onStartButtonClick(v) }
    }

    /**
     * Location updates start and the button switches to stop only inside the permission request
     * callback.
     */
    private fun onStartButtonClick(v: View) {
        requestLocationPermission {
            MyLocationManager.getOrCreate(requireContext()).startLocationUpdates2()
            showStopButton()
        }
    }

    /**
     * The lint check is suppressed because the map's location layer is switched on only inside the
     * permission request callback.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        requestLocationPermission {
            val map = mapsBinding.map
            if (map != null) {
                map.isMyLocationEnabled = true
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun moveToLastLocation() {
        // Jumps to the last known position, then animates the zoom to 15; a null last location
        // leaves the camera unchanged.
        requestLocationPermission {
            LocationServices.getFusedLocationProviderClient(requireActivity())
                    .lastLocation
                    .addOnSuccessListener { location: Location? ->
                        if (location != null) {
                            val latLng = LatLng(location.latitude, location.longitude)
                            val positionUpdate = CameraUpdateFactory.newLatLng(latLng)
                            val zoomUpdate = CameraUpdateFactory.zoomTo(15f)
                            mapsBinding.map?.moveCamera(positionUpdate)
                            mapsBinding.map?.animateCamera(zoomUpdate)
                        }
                    }
        }
    }

    private fun showStopButton() {
        with(viewBinding.freeModeButton) {
            backgroundTintList = ContextCompat.getColorStateList(requireContext(), android.R.color.holo_red_light)
            text = LocalizationHelper.getLocalizedString(R.string.navigation_free_stop_button)
            setOnClickListener { v -> stopFreeMode(v) }
        }
    }

    /**
     * Stops location updates and switches the button back to start.
     */
    private fun stopFreeMode(v: View) {
        MyLocationManager.getOrCreate(requireContext()).stopLocationUpdates2()
        showStartButton()
    }

    /**
     * Chooses between three outcomes. A geographic map loads routes, shows the map container and
     * requests the map. An item with a raw URL but no geographic flag hides the map container and
     * route controls and shows progress while MapImageView, already given the item, handles it. A
     * null item, or one with neither, announces that the map is unavailable and shows the empty
     * view.
     */
    private fun setupMap(d: ContentItem?) {
        mapsBinding.mapImageView?.setMapInfo(d)
        mapData = d

        val hasMap = d != null && (d.isGeographicMap || !TextUtils.isEmpty(d.rawUrl))

        // The route list is hidden first and shown again only when the installation has routes and
        // none is selected.
        viewBinding.scrollView.visibility = View.GONE
        if (hasMap) {
            if (d != null && d.isGeographicMap) {
                routes = loadRoutes().sortedBy { it.sortOrder }
                if (routes.isNotEmpty()) {
                    mapsBinding.mapsController?.setShowRoutesVisible(selectedRoute == null)
                    mapsBinding.mapsController?.setShowRouteAction { viewBinding.scrollView.visibility = if (viewBinding.scrollView.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
                    mapsBinding.mapsController?.setMyPositionAction(::moveToLastLocation)
                    if (resources.getBoolean(R.bool.demo_mode)) {
                        mapsBinding.mapsController?.enableCenterPoiLongClick()
                    }
                    viewBinding.scrollView.visibility = if (selectedRoute == null) View.VISIBLE else View.GONE
                    // The free-mode button needs both no selected route and navigation enabled for
                    // the installation; the info icon needs only no selected route.
                    viewBinding.freeModeButton.visibility = if (selectedRoute == null && FeatureChecker.isNavigationEnabled(installation)) View.VISIBLE else View.GONE
                    viewBinding.freeModeInfo.visibility = if (selectedRoute == null) View.VISIBLE else View.GONE
                    viewBinding.recycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                    // Tapping a route card draws it; its detail action opens DetailRouteActivity.
                    viewBinding.recycler.adapter = RouteAdapter(routes, ::onRouteClick, ::onDetailRouteClick)
                }
                viewBinding.mapContainer.visibility = View.VISIBLE
                hideEmptyView()
                mapsBinding.mapsController?.setCenterPoiVisible(true)
                mapsBinding.mapsController?.setMyPositionVisible(FeatureChecker.isLocationEnabled(installation))
                // Leads to onMapReady, which reads the mapData set above.
                viewBinding.mapFragment.getMapAsync(this)
            } else {
                mapsBinding.mapsController?.setCenterPoiVisible(false)
                mapsBinding.mapsController?.setMyPositionVisible(false)
                mapsBinding.mapsController?.setShowRoutesVisible(false)
                viewBinding.freeModeButton.visibility = View.GONE
                viewBinding.freeModeInfo.visibility = View.GONE
                viewBinding.mapContainer.visibility = View.GONE
                showProgress()
            }

        } else {
            // The title and the localised not-available text are joined into one accessibility
            // announcement.
            val addStateListener = AccessibilityUtils.concatText(d?.title, LocalizationHelper.getLocalizedString(R.string.map_not_available))
            AccessibilityUtils.announce(activity, addStateListener)

            showEmptyView()
        }
    }

    /**
     * Holds every Picasso target created in onMapReady and drawRoute for as long as the fragment
     * lives.
     */
    private val contentTargets = mutableListOf<Target>()

    /**
     * The button shows only when there is current content, and its click focuses the image map on
     * the Visit captured at that moment.
     */
    private fun setMyLocationFabVisible(visible: Boolean) {
        if (visible) {
            ItCBaseApplication.currentContent?.let {
                mapsBinding.myLocationFab?.show()
                mapsBinding.myLocationFab?.setOnClickListener { _ -> onMyLocationClick(it) }
            }
        } else {
            mapsBinding.myLocationFab?.hide()
        }
    }

    private fun onMyLocationClick(j: Visit) {
        mapsBinding.mapImageView?.focusNode(j)
    }

    /**
     * A route picked from the list is drawn as a non-direction route with an animated camera.
     */
    private fun onRouteClick(route: Route) {
        drawRoute(route, isDirection = false, instant = false)
    }

    /**
     * An unresolved route that is not a direction only shows the free-mode controls and restores
     * the content markers. Otherwise the route's "lat,lng" strings become a polyline, coloured
     * accent for a direction and medium otherwise. Its beacons become route markers, and the
     * camera fits the polyline points. For example, "45.1,9.2" splits into LatLng(45.1, 9.2); a
     * string without a comma or with a non-numeric part throws.
     */
    private fun drawRoute(route: Route, isDirection: Boolean, instant: Boolean) {
        viewBinding.freeModeInfo.visibility = if (!route.resolved && !isDirection) View.VISIBLE else View.GONE
        viewBinding.freeModeButton.visibility = if (!route.resolved && !isDirection) View.VISIBLE else View.GONE
        if (!route.resolved && !isDirection) {
            val map = mapsBinding.map
            if (map != null) {
                routePolyline?.remove()
                // Clearing the tag on the removed line stops the same-route check below from
                // skipping the next draw of a resolved route.
                routePolyline?.tag = null
                redrawContentMarkers(map)
            }
            return
        }
        // Picking the route already drawn does nothing, but a direction always redraws so its
        // colour and camera update.
        if (route.identifier == routePolyline?.tag && !isDirection) {
            return
        }
        val polylineList = mutableListOf<LatLng>()
        route.categoryTypes.forEach {
            val ll = it.split(",")
            polylineList.add(LatLng(ll[0].toDouble(), ll[1].toDouble()))
        }
        routePolyline?.remove()
        routePolyline = mapsBinding.map?.addPolyline(PolylineOptions()
                .clickable(true)
                .color(ContextCompat.getColor(requireContext(), if (isDirection) R.color.palette_color_accent else R.color.palette_color_medium))
                .width(25f)
                .geodesic(true)
                .add(*polylineList.toTypedArray()))
        routePolyline?.tag = route.identifier
        val builder = LatLngBounds.Builder()
        polylineList.forEach {
            builder.include(it)
        }
        mapsBinding.map?.let { map ->
            redrawContentMarkers(map)
            val dimen = resources.getDimensionPixelSize(R.dimen.pin_size_big)
            route.beacons.forEach { step ->
                val resource = step.area
                if (resource != null) {
                    val marker = contentMarkers.firstOrNull { it.tag == resource.sessionToken }
                    // The replaced content marker leaves the map but stays in contentMarkers until
                    // the next redrawContentMarkers rebuilds it.
                    marker?.remove()
                    @Suppress("DEPRECATION")
                    val target = object : Target {
                        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {

                        }

                        override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                            Log.e("onBitmapFailed", "onBitmapFailed")
                        }

                        override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                            // A resource without meta has no position, so no marker is added for
                            // it.
                            val j = resource.meta ?: return
                            val pos = LatLng(j.startY, j.endX)
                            val markerOptions = MarkerOptions()
                                    .position(pos)
                                    .title(resource.displayName)
                                    .snippet("\n")
                                    .flat(true)
                                    .anchor(.5f, .5f)
                                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            val marker = map.addMarker(markerOptions)
                            marker.tag = resource.sessionToken
                            routeMarkers.add(marker)
                        }
                    }
                    // Keeps a strong reference, Picasso only holds targets weakly
                    contentTargets.add(target)
                    // Beacon icons use the larger pin_size_big and a circle outlined in the accent
                    // colour, which sets them apart from plain content markers.
                    ImageLoader.getPicasso(context, true)
                            .load(resource.firstSecondarySection?.urlString)
                            .transform(CircleTransformation(true, ContextCompat.getColor(requireContext(), R.color.palette_color_accent)))
                            .resize(dimen, dimen)
                            .into(target)
                } else {
                    val pos = LatLng(step.latitude, step.longitude)
                    val m = MarkerOptions()
                            .position(pos)
                            .title(step.translatedName)
                            .flat(true)
                    // Beacons without an area get the shared tinted pin with the step's sortIndex
                    // drawn on it.
                    val marker = map.addMarker(m.icon(BitmapDescriptorFactory.fromBitmap(getNumberedPinBitmap(getPinBitmap(), step.sortIndex))))
                    routeMarkers.add(marker)
                }
            }
        }
        // build needs at least one polyline point; with none it throws.
        val bounds = builder.build()
        if (instant) {
            mapsBinding.map?.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, resources.getDimensionPixelSize(R.dimen.padding_maps)))
        } else {
            mapsBinding.map?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, resources.getDimensionPixelSize(R.dimen.padding_maps)))
        }
    }

    /**
     * Created on first use and reused afterwards, so it needs resources and a context when first
     * read.
     */
    private val pinBitmapLazy by lazy { createRoutePinBitmap() }

    /**
     * Clears every route marker and rebuilds the content markers from the saved options, which
     * brings back the content markers that drawRoute removed.
     */
    private fun redrawContentMarkers(map: GoogleMap) {
        routeMarkers.forEach { it.remove() }
        routeMarkers.clear()
        contentMarkers.forEach { it.remove() }
        contentMarkers.clear()
        contentMarkerOptions.forEach {
            val marker = map.addMarker(it.second)
            marker.tag = it.first
            contentMarkers.add(marker)
        }
    }

    private fun getPinBitmap() = pinBitmapLazy

    /**
     * Scales the route pin drawable to pin_size_big and tints it with the accent colour.
     */
    private fun createRoutePinBitmap(): Bitmap {
        val dimen = resources.getDimensionPixelSize(R.dimen.pin_size_big)
        val pin = ContextCompat.getDrawable(requireContext(), R.drawable.route_instruction_pin)
        val result = scaleAndTint(pin!!.toBitmap(), ContextCompat.getColor(requireContext(), R.color.palette_color_accent), dimen)
        return result!!
    }

    /**
     * Numbered pins keyed by their number, so each number is drawn only once.
     */
    private val pinBitmapCache = HashMap<Int, Bitmap>()

    /**
     * Returns the cached pin for i if one exists; otherwise, when src is present, it copies src
     * and draws i in bold white with a dark shadow, centred across the width with its baseline at
     * half height, then caches the result. For example, a 48 px pin and i = 3 draw "3" at (24,
     * 24). A null src returns null and caches nothing.
     */
    private fun getNumberedPinBitmap(src: Bitmap?, i: Int): Bitmap? {
        var pinBitmap = pinBitmapCache[i]
        if (pinBitmap != null) {
            return pinBitmap
        }
        val number = i.toString()
        return if (src == null) {
            src
        } else {
            val w = src.width
            val h = src.height
            pinBitmap = src.copy(src.config!!, true)
            val x = w / 2
            val y = h / 2

            val canvas = Canvas(pinBitmap)
            val tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            // new antialised Paint
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            paint.typeface = tf
            // text size in pixels
            paint.textSize = resources.getDimensionPixelSize(R.dimen.fontSize).toFloat()
            // text shadow
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY)

            // draw text to the Canvas center
            val bounds = Rect()
            paint.getTextBounds(number, 0, number.length, bounds)
            paint.textAlign = Paint.Align.CENTER
            canvas.drawText(number, x.toFloat(), y.toFloat(), paint)

            pinBitmapCache[i] = pinBitmap
            pinBitmap
        }
    }

    private fun hideEmptyView() {
        ViewAnimations.fadeOutShort(mapsBinding.emptyView)
    }

    private fun showEmptyView() {
        ViewAnimations.crossFade(mapsBinding.emptyView, mapsBinding.progressBar)
    }

    override fun onPause() {
        super.onPause()
        viewBinding.mapFragment.onPause()
    }

    /**
     * Any exception from destroying the map view is swallowed so the rest of the teardown still
     * runs; clearing binding afterwards makes viewBinding throw until the next onCreateView.
     */
    override fun onDestroyView() {
        try {
            viewBinding.mapFragment.onDestroy()
        } catch (e: Exception) {

        }
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        // Releases the image map's resources through mapsBinding, which builds a blank binding if
        // none is registered.
        mapsBinding.mapImageView?.recycle()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        viewBinding.mapFragment.onResume()

        AnalyticsTracker.logScreen(activity, "maps")

        // A count event with a fixed code is posted on every resume.
        EventBus.post(CountEvent(103))

        // If the image map finished loading while the fragment was paused, the progress bar is
        // hidden now.
        if (mapsBinding.mapImageView != null) {
            val imageReady = mapsBinding.mapImageView?.isImageReady
            if (imageReady != null && imageReady) {
                hideProgress()
            }
        }
    }

    @Produce
    fun onConsume(event: InstallationContextEvent) {
        // A missing installation clears the image-map selection; otherwise that visit is selected
        // on the image map.
        val contentBeacon: Visit? = event.installation
        if (contentBeacon == null) {
            clearMapImage()
        } else {
            showContentBeacon(contentBeacon)
        }
    }

    private fun showContentBeacon(j: Visit?) {
        // The image map reports whether the node could be selected, and that result decides
        // whether the my-location button shows; a null result leaves the button unchanged.
        val b = mapsBinding.mapImageView?.selectNode(j)
        if (b != null) {
            setMyLocationFabVisible(b)
        }
    }

    @Produce
    fun onConsumeEvent(event: MapsControllerLayout.MapSelectedEvent) {
        setupMap(event.map)
    }

    @Produce
    fun onConsumeEvent(event: MapImageView.MapStateEvent) {
        // A visible state shows the empty view. Otherwise progress is hidden and, if MainActivity
        // still has a map request pending, the session data for it is asked for.
        if (event.isVisible()) {
            showEmptyView()
        } else {
            hideProgress()
            val mainActivity = getMainActivity()
            if (mainActivity != null && mainActivity.isShowMapPending) {
                EventBus.post(GetSessionDataRequestEvent.newInstance(
                        MapsFragment::class.java,
                        "Session.Key.ContentBeaconIdentifier",
                        String::class.java))
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: MapImageView.MarkerSelectedEvent) {

    }

    @Produce
    fun onConsumeEvent(event: MapImageView.MapRefreshEvent) {
        showContentBeacon(ItCBaseApplication.currentContent)
    }

    /**
     * For a MapMarker, logs the overlay view for its place and then opens the single item's
     * content detail, or the place's beacon detail when the marker holds several items.
     */
    @Produce
    fun onConsumeEvent(event: MapImageView.MarkerOpenedEvent) {
        val marker = event.getMarker()
        if (marker is MapMarker) {
            val contentBeacon = marker.place
            AnalyticsTracker.logBeaconViewOverlay(activity, contentBeacon.id)
            if (marker.hasSingleItem()) {
                val contents = marker.items
                val content = contents.getOrNull(0)
                EventBus.post(ContentDetailRequestEvent.newInstance(
                        SHOW_CONTENT_DETAIL_ACTION,
                        "Session.Key.ContentIdentifier",
                        content?.sessionToken,
                        String::class.java))
            } else {
                EventBus.post(ContentDetailRequestEvent.newInstance(
                        SHOW_CONTENT_BEACON_DETAIL_ACTION,
                        "Session.Key.ContentBeaconIdentifier",
                        contentBeacon.sessionToken,
                        String::class.java))
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: DbItemEvent) {
        // A visit that is not visible is replaced by driver.trail.meta before handling. If the
        // controller does not switch to another map for it, the pending map request is cleared. A
        // geographic map then zooms to level 20 on any content or route marker tagged with the
        // first step's token and opens its info window; an image map focuses the node.
        if (event.isFor(MapsFragment::class.java)) {
            var contentBeacon = event.dbItem
            if (!contentBeacon.isVisible()) {
                contentBeacon = contentBeacon.driver?.trail?.meta
            }
            val b = mapsBinding.mapsController?.selectMapForBeacon(contentBeacon)
            if (b == null || b == false) {
                val mainActivity = getMainActivity()
                mainActivity?.clearMapPending()

                if (contentBeacon.mission.isGeographicMap) {
                    val m = contentMarkers.firstOrNull { it.tag == contentBeacon.steps.firstOrNull()?.sessionToken }
                    if (m != null) {
                        mapsBinding.map?.let {
                            val zoomLevel = 20f
                            it.animateCamera(CameraUpdateFactory.newLatLngZoom(m.position, zoomLevel))
                        }
                        m.showInfoWindow()
                    }
                    // A content marker and a route marker can both match; the route marker's
                    // animation starts last and takes over.
                    val mr = routeMarkers.firstOrNull { it.tag == contentBeacon.steps.firstOrNull()?.sessionToken }
                    if (mr != null) {
                        mapsBinding.map?.let {
                            val zoomLevel = 20f
                            it.animateCamera(CameraUpdateFactory.newLatLngZoom(mr.position, zoomLevel))
                        }
                        mr.showInfoWindow()
                    }
                } else {
                    mapsBinding.mapImageView?.focusNode(contentBeacon)
                }
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: CategoryListDataEvent) {
        if (event.isFor(MapsFragment::class.java)) {
            if (mapsBinding.mapsController != null) {
                // Posting onto the controller's message queue delays the slide until the view has
                // been laid out.
                mapsBinding.mapsController?.post { slideInControls(event) }
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: SessionDataEvent) {
        if (event.isFor(MapsFragment::class.java)) {
            // The cast throws ClassCastException if the value is not a String; the identifier is
            // forwarded as a ConfigEvent for this installation.
            val identifier = event.value as String
            EventBus.post(ConfigEvent.newInstance(
                    MapsFragment::class.java,
                    Preferences.getInstallationId(),
                    identifier))
        }
    }

    @Produce
    fun onConsumeEvent(event: MapsControllerLayout.MapsListEvent) {
        val maps = event.maps
        // The picker opens only when there is more than one map; the current map is preselected by
        // its index, which is -1 when it is not in the list.
        if (CollectionUtils.isNotEmpty(maps) && maps.size > 1) {
            val builder = SortOptionsDialog.SortOptionsBuilder(baseActivity)
            builder.title(LocalizationHelper.getLocalizedString(R.string.maps_tab_title))
            val choices = List<SortOptionsDialog.SortOption>(maps.size) { maps[it] }
            builder.choices(choices)
            val currentMap = event.currentMap
            if (CollectionUtils.isNotEmpty(maps) && currentMap != null) {
                builder.selectedIndex(maps.indexOf(currentMap))
            }
            builder.listener(this)
            builder.show()
        }
    }

    override fun onOptionSelected(dialog: DialogInterface, which: Int, option: SortOptionsDialog.SortOption) {
        // Options were built from the maps list, so each one is cast back to ContentItem before
        // being selected.
        mapsBinding.mapsController?.selectMap(option as ContentItem)
    }

    override fun getAccessibilityText(): CharSequence? {
        return LocalizationHelper.getLocalizedString(R.string.system_screen_maps_list_accessibility_message)
    }

    override fun onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached()
        mIsPresenterAvailable = false
        // Both presenters are released together, matching the pair requested on attach.
        releasePresenter(2)
        releasePresenter(-1)
    }

    override fun onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached()
        // Availability needs both requests to succeed; the && skips the second request when the
        // first fails.
        mIsPresenterAvailable = requestPresenter(2) && requestPresenter(-1)
        if (pendingActivityIntent) {
            pendingActivityIntent = false
            handleActivityIntent()
        }
    }

    override fun onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated()
        // Asks for the named data for this installation as soon as the presenter requester exists.
        EventBus.post(NamedDataEvent.newInstance(MapsFragment::class.java, Preferences.getInstallationId()))
    }

    private fun hideProgress() {
        ViewAnimations.fadeOutShort(mapsBinding.progressBar)
    }

    private fun showProgress() {
        ViewAnimations.crossFade(mapsBinding.progressBar, mapsBinding.emptyView)
    }

    companion object {

        private val logTag = Logger.tagOf(MapsFragment::class.java)
        /**
         * Action strings passed with ContentDetailRequestEvent to ask for content detail or beacon
         * detail.
         */
        const val SHOW_CONTENT_DETAIL_ACTION = "PutSessionDataRequestEvent.Action.ShowContentDetail"
        const val SHOW_CONTENT_BEACON_DETAIL_ACTION =
                "PutSessionDataRequestEvent.Action.ShowContentBeaconDetail"

        fun newInstance(): BaseFragment {
            return MapsFragment()
        }
    }
}
