/*
 * Runs the main screen: a bottom tab bar that switches app sections through the navigation
 * manager, a beacon/navigation overlay, an active-route banner, and the startup of beacon
 * scanning. On create it requests exploration data. When the installation arrives as a
 * ModelDataEvent, it records whether maps and offline maps exist, builds and animates the bottom
 * bar, and either acts on the launching intent or opens the home screen. Tab taps are posted as
 * IndexEvents on the event bus and come back to selectTab, while location LiveData drives the
 * beacon overlay and route banner. The DeeplinkHandler content-handled flag is set in onStart and
 * cleared in onDestroy, and it gates the static launch helpers in the companion object.
 */
package com.zalrira.pharo.android.app

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Observer
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.app.contents.fragment.ContentsTabHostFragment
import com.zalrira.pharo.android.app.map.fragment.MapsFragment
import com.zalrira.pharo.android.app.route.DetailRouteActivity
import com.zalrira.pharo.android.base.activity.BaseActivity
import com.zalrira.pharo.android.base.dataprovider.ExplorationDataProvider
import com.zalrira.pharo.android.base.dataprovider.NewsletterController
import com.zalrira.pharo.android.base.dataprovider.RatingController
import com.zalrira.pharo.android.base.events.data.ModelDataEvent
import com.zalrira.pharo.android.base.events.data.OrderListDataEvent
import com.zalrira.pharo.android.base.events.data.TextDataEvent
import com.zalrira.pharo.android.base.events.data.TypedDataEvent
import com.zalrira.pharo.android.base.events.ui.CountEvent
import com.zalrira.pharo.android.base.events.ui.EmptyEvent
import com.zalrira.pharo.android.base.events.ui.IndexEvent
import com.zalrira.pharo.android.base.model.db.Visit as Beacon
import com.zalrira.pharo.android.base.model.db.ContentItem
import com.zalrira.pharo.android.base.model.db.LocalizedPoint
import com.zalrira.pharo.android.base.model.db.Place
import com.zalrira.pharo.android.beacons.impl.BeaconMagicManager
import com.zalrira.pharo.android.service.location.MyLocationManager
import com.zalrira.pharo.android.service.location.NavigationInfo
import com.zalrira.pharo.android.util.AccessibilityUtils
import com.zalrira.pharo.android.util.CollectionUtils
import com.zalrira.pharo.android.util.DeeplinkHandler
import com.zalrira.pharo.android.util.DeviceUtils
import com.zalrira.pharo.android.util.isImageRecognitionInstalled
import com.zalrira.pharo.android.util.DisplayUtils2
import com.zalrira.pharo.android.util.FeatureChecker
import com.zalrira.pharo.android.util.Logger
import com.zalrira.pharo.android.util.StringUtils
import com.zalrira.pharo.android.util.ViewAnimations
import com.zalrira.pharo.android.widget.ContentItemHelper
import com.zalrira.pharo.android.widget.ContentItemHelper.FavoriteChangedEvent
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.dataprovider.DataProviderFactory
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.rx.annotations.Produce
import com.pelvaren.core.navigation.NavigationManager
import com.roughike.bottombar.BottomBar
import com.roughike.bottombar.BottomBarTab
import com.roughike.bottombar.OnTabSelectListener
import permission.PermissionResultEvent
import sessiondata.ContentDetailOpenEvent
import navigation.Screen
import app.ui.binding.MainActivityBinding

class MainActivity : BaseActivity() {
    @Retention(AnnotationRetention.SOURCE)
    annotation class SourceMarker

    private lateinit var binding: MainActivityBinding

    /**
     * True when at least one featured item of the installation is a geographic map; while true,
     * checkBluetoothAndLocation skips every Bluetooth and location step.
     */
    private var mHasOfflineMaps = false

    /**
     * Stays null until setupBottomBar runs after the installation data is handled, so code that
     * touches the bar before then must tolerate null.
     */
    private var mBottomBar: BottomBar? = null

    /**
     * Flips to true once the bottom bar slide-in animation ends and never goes back; exposed
     * through isAnimationFinished.
     */
    private var mAnimationFinished = false

    /**
     * Set by a ShowMap intent and kept true until someone calls clearMapPending; it is never
     * cleared automatically here.
     */
    private var mShowMapPending = false

    /**
     * Written by the accessibility listener and consumed once in onResume, which navigates home
     * and resets it.
     */
    private var mShouldShowHome = false

    /**
     * Registered with AccessibilityUtils in onResume and removed in onDestroy, forwarding each
     * TalkBack state change to onAccessibilityStateChanged.
     */
    private val mAccessibilityListener =
            AccessibilityManager.AccessibilityStateChangeListener { enabled -> onAccessibilityStateChanged(enabled) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must be inflated before anything below reads binding.beaconView or the route
        // banner views.
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bindRootView(R.id.main_activity_root)

        // The bottom bar is not built here; it is only set up when a ModelDataEvent addressed to
        // this class is handled.
        loadExplorationData()

        // beaconView is nullable in the binding, so every use is a safe call. It is seeded from
        // the current content without vibrating, then replaced by each LiveData emission for as
        // long as this activity's lifecycle is active.
        binding.beaconView?.setBeaconWithoutVibrate(ItCBaseApplication.currentContent)
        ItCBaseApplication.getInstance().getContentLiveData().observe(this, Observer {
            binding.beaconView?.beacon = it
        })

        initTracking()

        // Every navigation update redraws the beacon overlay through updateBeaconView, including
        // null updates, which hide and clear it.
        MyLocationManager.getOrCreate(this).getNavigationData().observe(this, Observer {
            updateBeaconView(it)
        })

        observeRouteState()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        LocalizationHelper.localizeMenu(menu)
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The settings item is consumed by returning true without any further action; all other
        // items go to the base implementation.
        return if (id == R.id.action_settings) {
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // handleIntent reads the activity's intent property, so the new intent must be stored
        // first or the old launch intent would be handled again.
        setIntent(intent)

        handleIntent()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the flag lets start and launchWithExtras launch this screen again once it is
        // gone.
        DeeplinkHandler.setContentHandled(false)
        AccessibilityUtils.removeStateListener(this, mAccessibilityListener)

        stopProximityMonitoring()

        // Resets app-wide state in order: clears the current content, notifies the application,
        // then stops the location manager tied to this activity.
        ItCBaseApplication.currentContent = null
        ItCBaseApplication.getInstance().onDestroy()

        MyLocationManager.stop(this)
    }

    override fun onStart() {
        super.onStart()

        // While this flag is true, start and launchWithExtras return without launching (except the
        // recreate action). It is set on every start and cleared only in onDestroy.
        DeeplinkHandler.setContentHandled(true)
    }

    override fun onResume() {
        super.onResume()

        RatingController.showIfEligible(this)
        NewsletterController.maybeShow(this)
        AccessibilityUtils.addStateListener(this, mAccessibilityListener)

        // Reopens home once when TalkBack was enabled while the map tab was showing, then clears
        // the request so later resumes do not repeat it.
        if (mShouldShowHome) {
            mNavigationManager.navigateTo(this, Screen.MAIN_HOME)
            mShouldShowHome = false
        }

        // A shared-content or speech link kept by the launcher is opened once the main screen is up.
        DeeplinkHandler.handleDeepLink(this)
    }

    override fun onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated()

        // Posts the installation id addressed to MainActivity as soon as the presenter requester
        // exists.
        EventBus.post(TextDataEvent.newInstance(MainActivity::class.java, Preferences.getInstallationId()))
    }

    override fun onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached()

        // Presenter id 2 is requested here and released with the same id on detach; the
        // availability flag mirrors that pairing.
        mIsPresenterAvailable = requestPresenter(2)
    }

    override fun onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached()

        mIsPresenterAvailable = false
        releasePresenter(2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results go on to whatever fragment the navigation manager reports as current; if none is
        // current they are dropped after the base handling.
        val fragment = NavigationManager.getInstance().getCurrentFragment(this)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Frame id returned to the base activity as this screen's content container.
     */
    override fun getContentViewId(): Int {
        return R.id.main_activity_content_frame
    }

    /**
     * Read-only view of mShowMapPending: true from a handled ShowMap intent until clearMapPending
     * is called.
     */
    val isShowMapPending: Boolean
        get() = mShowMapPending

    fun clearMapPending() {
        mShowMapPending = false
    }

    /**
     * Checks if the app has the need permission to work correctly and shows a dialog so the user is
     * able to grant the permissions.
     */
    fun checkBluetoothAndLocation() {
        // bluetooth and location are checked only if we have location services and don't have offline maps
        if (FeatureChecker.isLocationBeaconEnabled(getInstallation()) && !mHasOfflineMaps) {
            // check if bluetooth is supported
            if (!DeviceUtils.hasBluetoothLe(this)) {
                // if the no-BT alert has not been shown, let's show it before doing anything else
                if (!Preferences.isBluetoothLeNotSupportedShown()) {
                    // The dialog appears at most once, because the flag set right after it is
                    // checked before showing.
                    showDialog(
                            LocalizationHelper.getLocalizedString(R.string.common_warning),
                            LocalizationHelper.getLocalizedString(R.string.bluetooth_le_not_available_error),
                            LocalizationHelper.getLocalizedString(R.string.common_ok),
                            null
                    )
                    Preferences.setBluetoothLeNotSupportedShown(true)
                }
                // Returns whether or not the dialog was shown: without Bluetooth LE neither
                // scanning nor a permission request happens.
                return
            } else {
                val bluetoothSilentModeOn = Preferences.isBluetoothPermissionSilent()
                // Silent mode ends the check before the location permission step, so no scanning
                // starts and no permission prompt appears.
                if (bluetoothSilentModeOn) {
                    return
                }
            }

            // Now that bluetooth looks ok, check the location permission
            val locationPermissionOk = DeviceUtils.hasFineLocationPermission(this)
            if (locationPermissionOk) { // if so start BT services
                startBeaconScanning()
            } else { // otherwise ask
                DeviceUtils.requestLocationPermission(this)
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: IndexEvent) {
        // The index carries a SELECT_* code such as 103, not a bar position. Bottom bar taps also
        // arrive here, posted by BottomBarListener.
        selectTab(event.index)
    }

    @Produce
    fun onConsumeEvent(event: CountEvent) {
        if (mBottomBar == null) {
            return
        }

        // The count field is read as a SELECT_* code and mapped to a bar position. For example,
        // 105 (image search) maps to -1, so nothing is selected.
        val index = mapTabCodeToIndex(event.count)
        if (index != -1) {
            mBottomBar!!.selectTabAtPosition(index, true)
        }
    }

    @Produce
    fun onConsumeEvent(event: ModelDataEvent) {
        if (event.isFor(MainActivity::class.java)) {
            val installation = event.entity
            val items = installation.featuredItems
            // Stored in the companion object, so the value outlives this instance and is read by
            // handleIntent, updateTabVisibility and mapTabCodeToIndex.
            mapsEnabled = FeatureChecker.hasMaps(installation)
            mHasOfflineMaps = items.firstOrNull {
                (it as ContentItem).isGeographicMap
            } != null

            // The bottom bar is built only after the maps and offline-map flags are known, because
            // updateTabVisibility depends on them.
            setupBottomBar()

            // Home is the fallback whenever the intent has no action this activity handles,
            // including ShowMap when maps are disabled.
            if (!handleIntent()) {
                NavigationManager.getInstance().navigateTo(this, Screen.MAIN_HOME)
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: ContentDetailOpenEvent) {
        // The two action strings are matched exactly; any other action is ignored.
        if (event.hasAction("PutSessionDataRequestEvent.Action.ShowContentDetail")) {
            ContentDetailActivity.start(this, null)
        } else if (event.hasAction("PutSessionDataRequestEvent.Action.ShowContentBeaconDetail")) {
            BeaconDetailActivity.start(this)
        }
    }

    @Produce
    fun onConsume(event: PermissionResultEvent) {
        // Only request code 2 with a granted result starts scanning; denials and other codes do
        // nothing.
        if (event.requestCode == 2) {
            if (event.isGranted) {
                startBeaconScanning()
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: OrderListDataEvent) {
        if (event.isFor(MainActivity::class.java)) {
            val data = event.orders
            if (CollectionUtils.isNotEmpty(data)) {
                // Orders are registered with BeaconMagicManager only when the list is non-empty,
                // spread into its vararg parameter.
                BeaconMagicManager.registerBeacons(*data.toTypedArray())
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: FavoriteChangedEvent) {
        // Only a change to favorite shows the nearby-favorites dialog; un-favoriting does nothing.
        if (event.isFavorite) {
            ContentItemHelper.showFavoritesNearbyDialog(this)
        }
    }

    /**
     * Acts on the current intent's action and returns true when it handled one. Search and
     * recreate are always handled, ShowMap only when maps are enabled, and anything else returns
     * false. onNewIntent ignores the result, while the ModelDataEvent handler falls back to home
     * on false.
     */
    private fun handleIntent(): Boolean {
        val intent = intent
        val action = intent.action

        if (action != null) {
            if (action == Intent.ACTION_SEARCH) {
                val currentScreen = mNavigationManager.currentScreen
                // On the contents screen the search is forwarded to a ContentsTabHostFragment if
                // that is the current fragment. From any other screen it navigates to contents
                // instead.
                if (currentScreen === Screen.MAIN_CONTENTS) {
                    val fragment = mNavigationManager.getCurrentFragment(this)

                    if (fragment is ContentsTabHostFragment) {
                        fragment.handleActivityIntent()
                    } else {
                        Logger.warn(tag, "unable to forward search intent to ContentListFragment")
                    }
                } else {
                    mNavigationManager.navigateTo(this, Screen.MAIN_CONTENTS)
                }

                return true
            } else if (action == ACTION_SHOW_MAP && mapsEnabled) {
                // The pending flag is set before navigating so the maps screen can see it whether
                // it is reused or newly opened.
                mShowMapPending = true

                val currentScreen = mNavigationManager.currentScreen
                if (currentScreen == Screen.MAIN_MAPS) {
                    val fragment = mNavigationManager.getCurrentFragment(this)

                    if (fragment is MapsFragment) {
                        // A maps screen whose current fragment is not a MapsFragment is navigated
                        // to again rather than left as is.
                        fragment.handleActivityIntent()
                    } else {
                        mNavigationManager.navigateTo(this, Screen.MAIN_MAPS)
                    }
                } else {
                    mNavigationManager.navigateTo(this, Screen.MAIN_MAPS)
                }

                return true
            } else if (action == ACTION_RECREATE_ACTIVITY) {
                // The restart is what makes the recreate action, which passes the content-handled
                // guard in launchWithExtras, take effect.
                DeviceUtils.restartActivity(this)

                return true
            }
        }

        return false
    }

    private fun loadExplorationData() {
        (DataProviderFactory.getProvider(3) as ExplorationDataProvider)
                .get(ExplorationDataProvider.buildArguments(1, installation.sessionToken))
    }

    /**
     * Public entry point used both by checkBluetoothAndLocation and by a granted permission
     * result. It forces Bluetooth on, starts monitoring, then posts a TypedDataEvent for this
     * class.
     */
    fun startBeaconScanning() {
        // force bluetooth on
        DeviceUtils.setBluetoothEnabled(true)
        startProximityMonitoring()
        EventBus.post(TypedDataEvent.createTyped(MainActivity::class.java))
    }

    private fun startProximityMonitoring() {
        val application = ItCBaseApplication.getInstance()
        // The application's monitor is created lazily on first start; if it is still null
        // afterwards, the safe call below skips scanning.
        if (application.beaconMonitor == null) {
            application.startBeaconMonitoring()
        }

        val monitor = application.beaconMonitor
        monitor?.startScanning()
    }

    private fun stopProximityMonitoring() {
        // Released with the application's monitor, so the next start builds a new one.
        ItCBaseApplication.getInstance().releaseBeaconMonitor()
    }

    private fun initTracking() {
        DisplayUtils2.getNavigationBarHeight(this)
    }

    private fun observeRouteState() {
        MyLocationManager.getOrCreate(this).getRouteData().observe(this, Observer {
            onActiveRouteChanged(it)
        })
    }

    /**
     * Steps run in order: find the bar, attach the listener, set titles, apply visibility, then
     * animate. The listener is attached with false so it does not fire for the initially selected
     * tab.
     */
    private fun setupBottomBar() {
        mBottomBar = findViewById<View>(R.id.bottomBar) as BottomBar?
        mBottomBar?.setOnTabSelectListener(BottomBarListener(), false)

        setupTabTitles()

        updateTabVisibility()

        // animate bottom bar
        val duration = ViewAnimations.getShortAnimTime()
        // The slide-in starts 500 ms after the post runs and lasts the short animation time from
        // ViewAnimations.
        val initialDelay = 500
        val translationAnimatorListener = object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)

                mAnimationFinished = true
                // Marks the animation done before posting EmptyEvent, so listeners of that event
                // see isAnimationFinished return true.
                EventBus.post(EmptyEvent.create())
            }
        }
        // Posting to the bar's queue delays the animation until the view can run it, rather than
        // starting it during setup.
        mBottomBar?.post {animateBottomBarIn(initialDelay, duration, translationAnimatorListener)}
    }

    private fun setupTabTitles() {
        // Requires mBottomBar to be set already; it is called only from setupBottomBar after the
        // lookup.
        val bb = mBottomBar!!
        var tab: BottomBarTab

        tab = bb.findViewById<View>(R.id.tab_home) as BottomBarTab
        tab.setTitle(LocalizationHelper.getLocalizedString(R.string.home_tab_title))

        tab = bb.findViewById<View>(R.id.tab_exploration) as BottomBarTab
        tab.setTitle(LocalizationHelper.getLocalizedString(R.string.explore_tab_title))
        tab = bb.findViewById<View>(R.id.tab_contents) as BottomBarTab
        tab.setTitle(LocalizationHelper.getLocalizedString(R.string.contents_tab_title))
        tab = bb.findViewById<View>(R.id.tab_maps) as BottomBarTab
        tab.setTitle(LocalizationHelper.getLocalizedString(R.string.maps_tab_title))
        tab = bb.findViewById<View>(R.id.tab_events) as BottomBarTab
        tab.setTitle(LocalizationHelper.getLocalizedString(R.string.events_tab_title))

        tab = bb.findViewById<View>(R.id.tab_scan_search) as BottomBarTab
        // The scan tab uses the same string as title and content description, while the image
        // search tab gets a separate string for its description.
        val qr_nfc_tabTitle = LocalizationHelper.getLocalizedString(R.string.nfc_qr_message)
        tab.setTitle(qr_nfc_tabTitle)
        tab.setContentDescription(qr_nfc_tabTitle)

        tab = bb.findViewById<View>(R.id.tab_image_search) as BottomBarTab
        tab.setTitle(LocalizationHelper.getLocalizedString(R.string.image_recognition_tab_title))
        tab.setContentDescription(LocalizationHelper.getLocalizedString(R.string.image_recognition_title))
    }

    private fun updateTabVisibility() {
        // Returns quietly when the bar is not built yet, since accessibility changes can arrive
        // before the installation data.
        val bb = mBottomBar ?: return
        val mapsTab = bb.findViewById<View>(R.id.tab_maps) as BottomBarTab
        // Each tab is VISIBLE or GONE from its own check. Maps follows mapsEnabled, events needs
        // events content, and scan needs QR or NFC reading.
        mapsTab.visibility = if (mapsEnabled) View.VISIBLE else View.GONE

        val eventsTab = bb.findViewById<View>(R.id.tab_events) as BottomBarTab
        eventsTab.visibility = if (FeatureChecker.hasEventsContent(installation))
            View.VISIBLE
        else
            View.GONE

        val imageSearchTab = bb.findViewById<View>(R.id.tab_image_search) as BottomBarTab
        val scanSearchTab = bb.findViewById<View>(R.id.tab_scan_search) as BottomBarTab
        scanSearchTab.visibility =
                if (FeatureChecker.isQrCodeReaderEnabled(installation) || FeatureChecker.isNfcReaderEnabled(
                        installation,
                        this
                    )
                ) View.VISIBLE else View.GONE
        val contentsTab = bb.findViewById<View>(R.id.tab_contents) as BottomBarTab

        imageSearchTab.visibility = if (isImageRecognitionInstalled(this, installation))
            View.VISIBLE
        else
            View.GONE

        // The contents tab is hidden only when the application's package name equals that one
        // literal; every other package shows it.
        contentsTab.visibility = if (applicationContext.packageName != "it.zalrira.pharo.accessibilitydays2019")
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * Converts a SELECT_* code to a tab id and screen, then navigates only if the screen is known,
     * its tab is VISIBLE, and it differs from the current screen. For example, 103 with the maps
     * tab GONE does nothing. An unknown code only logs a warning. mBottomBar must already be set.
     */
    private fun selectTab(index: Int) {
        var tabIndexId = -1
        var screen: Screen? = null

        when (index) {
            SELECT_HOME_CODE -> {
                tabIndexId = R.id.tab_home
                screen = Screen.MAIN_HOME
            }
            SELECT_EXPLORATION_CODE -> {
                tabIndexId = R.id.tab_exploration
                screen = Screen.MAIN_EXPLORATION
            }
            SELECT_CONTENTS_CODE -> {
                tabIndexId = R.id.tab_contents
                screen = Screen.MAIN_CONTENTS
            }
            SELECT_MAPS_CODE -> {
                tabIndexId = R.id.tab_maps
                screen = Screen.MAIN_MAPS
            }
            SELECT_EVENTS_CODE -> {
                tabIndexId = R.id.tab_events
                screen = Screen.MAIN_EVENTS
            }
            SELECT_IMAGE_SEARCH_CODE -> {
                tabIndexId = R.id.tab_image_search
                screen = Screen.MAIN_IMAGE_SEARCH
            }
            SELECT_SCAN_SEARCH_CODE -> {
                tabIndexId = R.id.tab_scan_search
                screen = Screen.SCAN_MAIN
            }
            else -> Logger.warn(tag, "unknown tab")
        }

        if (screen != null && mBottomBar!!.getTabWithId(tabIndexId).visibility == View.VISIBLE && screen.id != mNavigationManager.currentScreen.id) {
            mNavigationManager.navigateTo(this, screen)
        }
    }

    /**
     * Converts a SELECT_* code to a bar position, or -1 with a warning. For example, 104 gives 4
     * with maps on but 3 with maps off. Codes 105 and 106 are not mapped and return -1.
     */
    private fun mapTabCodeToIndex(tabCode: Int): Int {
        var index = -1

        when (tabCode) {
            SELECT_HOME_CODE -> index = TAB_HOME
            SELECT_EXPLORATION_CODE -> index = TAB_EXPLORATION
            SELECT_CONTENTS_CODE -> index = TAB_CONTENTS
            SELECT_MAPS_CODE -> index = TAB_MAPS
            // without the maps tab the events tab takes its position
            SELECT_EVENTS_CODE -> index = if (mapsEnabled) TAB_EVENTS else TAB_MAPS
            else -> Logger.warn(tag, "unknown tab")
        }

        return index
    }

    private fun animateBottomBarIn(initialDelay: Int, duration: Int, animatorListener: AnimatorListenerAdapter) {
        // Animates translationY back to 0 with accelerate-decelerate easing; the listener receives
        // the end callback.
        mBottomBar ?.run{animate().translationY(0F).setStartDelay(initialDelay.toLong())
                .setDuration(duration.toLong())
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(animatorListener)
                .start() }
    }

    fun isAnimationFinished(): Boolean {
        return mAnimationFinished
    }

    /**
     * Recomputes tab visibility on every TalkBack toggle, then decides whether home must be shown
     * on the next resume.
     */
    private fun onAccessibilityStateChanged(talkbackEnabled: Boolean) {
        updateTabVisibility()
        if (mNavigationManager != null && mNavigationManager.currentScreen != null) {
            // with talkback enabled on the map tab, the home is reopened on resume
            mShouldShowHome = talkbackEnabled && mNavigationManager.currentScreen === Screen.MAIN_MAPS
        }
    }

    /**
     * Puts the overlay in navigation mode without vibration. Its content description is built from
     * the current POI's userId, or an empty replacement when there is none.
     */
    private fun updateBeaconView(request: NavigationInfo?) {
        binding.beaconView?.run {
            navigationMode = true
            vibrate = false
            contentDescription =
                StringUtils.applyReplacement(
                    LocalizationHelper.getLocalizedString(R.string.navigation_current_poi_overlay),
                    getString(R.string.placeholder_current_poi),
                    request?.currentPOI?.userId ?: ""
                )
        }

        // Beacon is the Visit model imported under that name. A Visit POI shows the current place,
        // a LocalizedPoint shows the current step, and null or any other type hides the overlay.
        when (request?.currentPOI) {
            is Beacon -> binding.beaconView?.beacon = request.currentPlace
            is LocalizedPoint -> binding.beaconView?.setStep(request.currentStep)
            else -> binding.beaconView?.run {
                visibility = View.GONE
                // The overlay is cleared as well as hidden, so stale data is not shown when a
                // later update makes it visible.
                clear()
            }
        }
    }

    /**
     * The banner is visible exactly when a route exists, and its accessibility label uses the
     * route's cached name or an empty replacement.
     */
    private fun onActiveRouteChanged(data: Place?) {
        // updating values
        binding.routeActiveBottomView.container.isVisible = data != null
        binding.routeActiveBottomView.container.contentDescription =
            StringUtils.applyReplacement(
                LocalizationHelper.getLocalizedString(R.string.navigation_route_banner_accessiblity_label),
                getString(R.string.placeholder_route_title),
                data?.cachedName ?: ""
            )

        if (data != null) {
            binding.routeActiveBottomView.routeText.text = data.cachedName

            // configure pulsing animator
            if (pulseAnimator == null) {
                val holder1: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleX", 1.2f)
                val holder2: PropertyValuesHolder = PropertyValuesHolder.ofFloat("scaleY", 1.2f)
                // Built once on the first non-null route and reused afterwards. It scales the
                // route icon to 1.2 over 500 ms and reverses without end.
                pulseAnimator = ObjectAnimator
                    .ofPropertyValuesHolder(binding.routeActiveBottomView.routeIcon, holder1, holder2).apply {
                        duration = 500
                        interpolator = FastOutSlowInInterpolator()
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.REVERSE
                    }
            }

            // Started on every non-null update; a null update ends it below.
            pulseAnimator?.start()
            // The click listener is replaced on each update, so a tap always opens the most recent
            // route rather than an earlier one.
            binding.routeActiveBottomView.container.setOnClickListener {
                openActiveRoute(data, it)
            }
        }

        if (data == null) {
            pulseAnimator?.end()
        }
    }

    private fun openActiveRoute(route: Place?, view: View) {
        // Only the route is used; the tapped view is passed along but not read.
        openRouteDetail(route)
    }

    private fun openRouteDetail(routePoi: Place?) {
        if (routePoi == null) {
            return
        }
        val showCaseIntent = Intent(this, DetailRouteActivity::class.java)
        // The detail screen receives the route identifier under the "route param" extra; a null
        // route opens nothing.
        showCaseIntent.putExtra("route param", routePoi.identifier)
        startActivity(showCaseIntent)
    }

    private var pulseAnimator: ObjectAnimator? = null

    private class BottomBarListener : OnTabSelectListener {

        /**
         * Turns the tapped tab's view id into an IndexEvent with the matching SELECT_* code and
         * posts it, so selectTab runs through the event bus. An unknown id posts nothing.
         */
        override fun onTabSelected(@IdRes i: Int) {
            var indexEvent: IndexEvent? = null

            if (i == R.id.tab_home) {
                indexEvent = IndexEvent(SELECT_HOME_CODE)
            } else if (i == R.id.tab_exploration) {
                indexEvent = IndexEvent(SELECT_EXPLORATION_CODE)
            } else if (i == R.id.tab_contents) {
                indexEvent = IndexEvent(SELECT_CONTENTS_CODE)
            } else if (i == R.id.tab_maps) {
                indexEvent = IndexEvent(SELECT_MAPS_CODE)
            } else if (i == R.id.tab_events) {
                indexEvent = IndexEvent(SELECT_EVENTS_CODE)
            } else if (i == R.id.tab_image_search) {
                indexEvent = IndexEvent(SELECT_IMAGE_SEARCH_CODE)
            } else if (i == R.id.tab_scan_search) {
                indexEvent = IndexEvent(SELECT_SCAN_SEARCH_CODE)
            } else {
                Logger.warn(tag, "unknown BottomBar item")
            }

            if (indexEvent != null) {
                EventBus.post(indexEvent)
            }
        }
    }

    companion object {

        private val tag = Logger.tagOf(MainActivity::class.java)

        const val ACTION_SHOW_MAP = "MainActivity.Action.ShowMap"
        const val ACTION_RECREATE_ACTIVITY = "MainActivity.Action.RecreateActivity"

        /**
         * Positions of the tabs in the bottom bar, used with selectTabAtPosition; TAB_DEFAULT is
         * the same position as TAB_MAPS (3).
         */
        const val TAB_HOME = 0
        const val TAB_EXPLORATION = 1
        const val TAB_CONTENTS = 2
        const val TAB_MAPS = 3
        const val TAB_EVENTS = 4
        const val TAB_IMAGE_SEARCH = 5
        const val TAB_DEFAULT = TAB_MAPS

        /**
         * Codes carried by IndexEvent and CountEvent, kept separate from bar positions: 100 to 106
         * cover home, exploration, contents, maps, events, image search and scan.
         */
        const val SELECT_HOME_CODE = 100
        const val SELECT_EXPLORATION_CODE = 101
        const val SELECT_CONTENTS_CODE = 102
        const val SELECT_MAPS_CODE = 103
        const val SELECT_EVENTS_CODE = 104
        const val SELECT_IMAGE_SEARCH_CODE = 105
        const val SELECT_SCAN_SEARCH_CODE = 106

        /**
         * Companion-level flag, so it is shared by every MainActivity instance and keeps its last
         * value after an instance is destroyed.
         */
        private var mapsEnabled = false

        fun start(context: Context?) {
            // Does nothing while a main screen is started, because onStart sets this flag and only
            // onDestroy clears it.
            if (DeeplinkHandler.isContentHandled()) {
                return
            }
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK lets a non-activity context start the screen; a null context fails on the
            // non-null assertion below.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ContextCompat.startActivity(context!!, intent, null)
        }

        fun launchWithExtras(activity: FragmentActivity?, action: String?, extras: Bundle?) {
            // The recreate action is meant for the running main screen (a language changed in
            // settings), so it passes while the main screen is started.
            if (DeeplinkHandler.isContentHandled() && action != ACTION_RECREATE_ACTIVITY) {
                return
            }
            val intent = Intent(activity, MainActivity::class.java)
            // An empty or null action leaves the intent without an action, so handleIntent returns
            // false and the screen falls back to home.
            if (!TextUtils.isEmpty(action)) {
                intent.action = action
            }
            if (extras != null) {
                intent.putExtras(extras)
            }
            ContextCompat.startActivity(activity!!, intent, null)
        }

        /**
         * launch and launchWithAction both funnel into launchWithExtras, so the same
         * content-handled guard applies to every entry point.
         */
        fun launch(activity: FragmentActivity?) {
            launchWithAction(activity, null)
        }

        fun launchWithAction(activity: FragmentActivity?, action: String?) {
            launchWithExtras(activity, action, null)
        }
    }
}
