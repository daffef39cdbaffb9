/*
 * Shows one route, loaded from the local database by an id in the intent, with its blurred cover
 * image, HTML description, distance, duration, category and user-type icons, and a list of its
 * steps. A floating button starts and stops navigation through MyLocationManager, and its "START"
 * or "STOP" tag is the state the click handler reads; only showStartButton and showStopButton set
 * that tag. LiveData observers on the location manager switch the button when the active route
 * changes, hide the loading overlay, and fill the previous, current and next BeaconViews from
 * navigation data. The overlay appears when navigation is started and blocks back presses until an
 * observer hides it.
 */
package com.zalrira.pharo.android.app.route

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import app.ui.binding.ActivityDetailRouteBinding
import com.zalrira.pharo.android.R.drawable as DrawableRes
import com.zalrira.pharo.android.R.id as IdRes
import com.zalrira.pharo.android.R.menu as MenuRes
import com.zalrira.pharo.android.R.string as StringIds
import com.zalrira.pharo.android.app.BeaconDetailActivity
import com.zalrira.pharo.android.app.ContentDetailActivity
import com.zalrira.pharo.android.base.activity.BaseActivity
import com.zalrira.pharo.android.base.model.db.ColumnProperties
import com.zalrira.pharo.android.base.model.db.LocalizedPoint
import com.zalrira.pharo.android.base.model.db.Place
import com.zalrira.pharo.android.service.location.MyLocationManager
import com.zalrira.pharo.android.util.AnalyticsTracker
import com.zalrira.pharo.android.util.DeviceUtil.requestLocationPermission
import com.zalrira.pharo.android.util.DeviceUtil.showNavigationTooFarAlert
import com.zalrira.pharo.android.util.formatDistance
import com.zalrira.pharo.android.util.formatDuration
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.util.StringUtils
import com.zalrira.pharo.android.widget.BeaconView
import com.zalrira.pharo.android.widget.BlurTransformation
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.pelvaren.core.events.rx.annotations.Produce
import sessiondata.ContentDetailOpenEvent

class DetailRouteActivity : BaseActivity() {
    private lateinit var binding: ActivityDetailRouteBinding

    /**
     * Null when no row matches the intent id; most reads below go through safe calls, so the
     * screen still builds with empty or default values.
     */
    var route: Place? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailRouteBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        // All three step views are put in navigation mode before any navigation data arrives to
        // fill them.
        binding.prev.navigationMode = true
        binding.current.navigationMode = true
        binding.next.navigationMode = true

        // Sets the initial "START" tag, so the first click takes the start branch until an
        // observer or a click changes the state.
        showStartButton()

        setSupportActionBar(binding.toolbar)

        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setHomeButtonEnabled(true)

        // A missing extra is queried as an empty id instead of skipping the query.
        route = loadRoute(intent.getStringExtra(ROUTE_PARAM_KEY) ?: "")

        // The button follows the manager's active route by identifier, so navigation running for a
        // different route leaves this screen showing the start button.
        MyLocationManager.getOrCreate(this).getRouteData().observe(this) { place ->
            if (route?.identifier == place?.identifier) {
                showStopButton()
            } else {
                showStartButton()
            }
        }


        getSupportActionBar()?.title = route?.cachedName



        // Flag 0 is the legacy HTML mode; a null description renders as empty text.
        binding.contentDetailRoute.description.text = HtmlCompat.fromHtml(route?.description ?: "", 0)

        val picasso = ImageLoader.getPicasso(this, true)

        // The cover image is blurred with radius 25 before it fills the background view.
        picasso.load(route?.urlString3)
            .transform(BlurTransformation(this, 25))
            .into(binding.backgroundImage);


        // These texts must be set before updateAccessibilityDescription runs, because it reads
        // routeDistance back from the view.
        binding.routeDistance.text = formatDistance(route?.photoCount)
        binding.routeTime.text = formatDuration(route?.rank)


        // Both collectors also show or hide their icon views as a side effect, and they return the
        // localized labels of the icons they made visible.
        updateAccessibilityDescription(collectUserTypes(), collectCategories())

        populateSteps()



        binding.fab.setOnClickListener {
            // The tag set by showStartButton or showStopButton decides the action, so the button
            // state and the navigation state stay in step only through those two methods.
            if (binding.fab.getTag() == "STOP") {
                MyLocationManager.getOrCreate(this).stopLocationUpdates2()
                showStartButton()
            } else {
                // The block starts updates for this route, shows the loading overlay that blocks
                // back presses, and switches to the stop button.
                requestLocationPermission {
                    MyLocationManager.getOrCreate(this).startLocationUpdates2(route)
                    binding.loadingView.setVisibility(View.VISIBLE)
                    showStopButton()
                }
            }
        };

        val locationManager = MyLocationManager.getOrCreate(this)

        // When the manager reports it is no longer active, the overlay is hidden so back works
        // again.
        locationManager.getActiveState().observe(this) {
            if (!it) {
                binding.loadingView.setVisibility(View.GONE)
            }
        };

        // A non-null location here triggers the too-far alert for that position and resets the
        // button and overlay, as if navigation had not started.
        locationManager.getLocationData().observe(this) {
            if (it != null) {
                showNavigationTooFarAlert(it.latitude, it.longitude)
                showStartButton()
                binding.loadingView.setVisibility(View.GONE)

            }
        };

        // Each navigation update labels the three step views for accessibility, then binds each
        // one from the matching step.
        locationManager.getNavigationData().observe(this) {
            if (it != null) {
                binding.loadingView.setVisibility(View.GONE)
                binding.navigationImage.setVisibility(View.VISIBLE)
                binding.prev.setContentDescription(
                    LocalizationHelper.getLocalizedString(
                        StringIds.navigation_route_previous_step
                    ) + " " + it.previousStep?.userId
                )
                binding.current.setContentDescription(
                    LocalizationHelper.getLocalizedString(
                        StringIds.navigation_route_last_step
                    ) + " " + it.lastStep?.userId
                )
                binding.next.setContentDescription(
                    LocalizationHelper.getLocalizedString(
                        StringIds.navigation_route_next_step
                    ) + " " + it.nextStep?.userId
                )
                // The as? cast gives null for a step that is not a LocalizedPoint, and bindBeacon
                // then clears and hides that view.
                bindBeacon(binding.prev, it.previousStep as? LocalizedPoint)
                bindBeacon(binding.current, it.lastStep as? LocalizedPoint)
                bindBeacon(binding.next, it.nextStep as? LocalizedPoint)
            }
        };
    }

    /**
     * querySingle returns the first matching Place, or null when no row has this id.
     */
    private fun loadRoute(id: String) = SQLite.select()
        .from(Place::class.java)
        .where(ColumnProperties.id.eq(id))
        .querySingle()

    private fun showStartButton() {
        // INVISIBLE keeps the image's layout space; only the navigation observer makes it visible
        // again.
        binding.navigationImage.setVisibility(View.INVISIBLE)

        binding.fab.setBackgroundTintList(
            ContextCompat.getColorStateList(
                this,
                android.R.color.holo_green_light
            )
        )
        binding.fab.setImageResource(DrawableRes.ic_play_arrow)
        binding.fab.setContentDescription(
            LocalizationHelper.getLocalizedString(
                StringIds.navigation_route_start_button
            )
        )
        binding.fab.setTag("START");
    }

    private fun showStopButton() {
        binding.fab.setBackgroundTintList(
            ContextCompat.getColorStateList(
                this,
                android.R.color.holo_red_light
            )
        )
        binding.fab.setImageResource(DrawableRes.ic_stop)
        binding.fab.setContentDescription(
            LocalizationHelper.getLocalizedString(
                StringIds.navigation_route_stop_button
            )
        )
        binding.fab.setTag("STOP");
    }

    /**
     * An area takes precedence: its meta is shown as a beacon; a point without an area is shown as
     * an indication; no point clears the view and hides it. Vibration is turned off in every case.
     */
    private fun bindBeacon(view: BeaconView, point: LocalizedPoint?) {
        view.vibrate = false
        if (point?.area != null) {
            view.beacon = point?.area?.getMeta()
        } else if (point != null) {
            view.indication = point
        } else {
            view.clear()
            view.visibility = View.GONE
        }
    }


    /**
     * Builds one list item per route step, in step order. A step with an area becomes a content
     * item; a step without one becomes a text item labelled with its sortIndexValue. For example,
     * steps [A with area, B without] give [content item for A's area, text item "<B's index>" for
     * B]. Null beacons give an empty adapter.
     */
    private fun populateSteps() {
        val stepsList = java.util.ArrayList<RouteContract>()

        // A snapshot of the seen keys taken once, when the screen is created; later visits do not
        // update these flags.
        val seenKeys = MyLocationManager.getOrCreate(this).getSeenKeys().toList()
        route?.beacons?.let {
            it.forEach { step ->
                step.area?.let { area ->
                    stepsList.add(
                        RouteContentItemUi(
                            area,
                            seenKeys.contains(area.meta?.sessionToken ?: false)
                        )
                    )
                }
                // Checked separately from the let above, so a step gets exactly one item: either
                // the content item or this text item.
                if (step.area == null) {
                    stepsList.add(
                        RouteTextItemUi(
                            step.sortIndexValue.toString(),
                            step,
                            alreadyVisited = seenKeys.contains(step.title)
                        )
                    )
                }
            }
        }


        binding.contentDetailRoute.recyclerView.adapter = RouteDetailItemAdapter(stepsList)


    }

    /**
     * Shows the icon view only when the tag list contains the given tag, and for a shown icon
     * appends its localized label to accessibilityTexts.
     */
    private fun applyCategoryIcon(
        accessibilityTexts: MutableList<String>,
        view: View,
        tags: List<String>,
        tag: String
    ) {
        val visible = tags.contains(tag)
        view.visibility = if (visible) View.VISIBLE else View.GONE
        if (visible) {
            // A tag that has no entry in tagToResourceId still shows its icon but adds no label.
            Place.tagToResourceId[tag]?.let {
                accessibilityTexts.add(LocalizationHelper.getLocalizedString(it))
            }
        }
    }

    /**
     * Combines name, spoken duration, distance text, user types and categories into one string,
     * set as the content description of the background image.
     */
    private fun updateAccessibilityDescription(
        userTypes: List<String>,
        categories: List<String>
    ) {
        val name = LocalizationHelper.getLocalizedString(StringIds.route_name) +
            " " + route?.cachedName
        val duration = LocalizationHelper.getLocalizedString(StringIds.route_duration) +
            " " + formatDuration(route?.rank, true)
        val distance = LocalizationHelper.getLocalizedString(StringIds.route_distance) +
            " " + this.binding.routeDistance.getText()
        // The placeholder string is replaced by the collected labels joined with spaces; an empty
        // list gives an empty replacement.
        val userTypesDescription = StringUtils.applyReplacement(
            LocalizationHelper.getLocalizedString(StringIds.route_users_accessibility_label),
            getString(StringIds.placeholder_route_user_types),
            userTypes.joinToString(" ")
        )
        val categoriesDescription = StringUtils.applyReplacement(
            LocalizationHelper.getLocalizedString(StringIds.route_categories_accessibility_label),
            getString(StringIds.placeholder_route_categories),
            categories.joinToString(" ")
        )
        val description = name + " " + duration + " " + distance + " " +
            userTypesDescription + " " + categoriesDescription
        binding.backgroundImage.setContentDescription(description)
    }

    private fun collectCategories(): List<String> {
        // Tags come from the route's userTypes field; a null route or field gives no tags, so all
        // three icons are hidden.
        val tags = this.route?.userTypes?.toList() ?: listOf()

        val accessibilityTexts = ArrayList<String>()
        applyCategoryIcon(accessibilityTexts, binding.categoryArt, tags, "art")
        applyCategoryIcon(accessibilityTexts, binding.categoryNature, tags, "nature")
        applyCategoryIcon(accessibilityTexts, binding.categoryScience, tags, "science")

        return accessibilityTexts
    }

    private fun collectUserTypes(): List<String> {
        // Tags come from the route's tags field; with no tags, all five user icons are hidden and
        // the description lists none.
        val tags = this.route?.tags?.toList() ?: listOf()
        val accessibilityTexts = ArrayList<String>()
        applyCategoryIcon(accessibilityTexts, binding.userBlind, tags, "blind")
        applyCategoryIcon(accessibilityTexts, binding.userChildren, tags, "children")
        applyCategoryIcon(accessibilityTexts, binding.userDeaf, tags, "deaf")
        applyCategoryIcon(accessibilityTexts, binding.userLowVision, tags, "low_vision")
        applyCategoryIcon(accessibilityTexts, binding.userWhellchair, tags, "wheelchair")

        return accessibilityTexts
    }

    override fun onBackPressed() {
        // Back is blocked while navigation is starting up
        if (binding.loadingView.getVisibility() == View.VISIBLE) {
            return
        }

        // Closes the activity directly instead of calling the superclass handler.
        finish()
    }

    @Produce
    fun onConsumeEvent(event: ContentDetailOpenEvent) {
        // The action string chooses which detail screen opens; any other action is ignored.
        if (event.hasAction("PutSessionDataRequestEvent.Action.ShowContentDetail")) {
            ContentDetailActivity.start(this, null)
        } else if (event.hasAction("PutSessionDataRequestEvent.Action.ShowContentBeaconDetail")) {
            BeaconDetailActivity.start(this)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // The up arrow closes this screen the same way back does, without checking the loading
            // overlay.
            item.itemId === android.R.id.home -> {
                finish()
                true
            }

            item.itemId === IdRes.info -> {
                val builder = AlertDialog.Builder(this)
                builder.setMessage(
                    LocalizationHelper.getLocalizedString(
                        StringIds.navigation_route_info_message
                    )
                )
                // The OK button has an empty listener; the dialog closes on click because
                // AlertDialog dismisses itself after a button press.
                builder.setPositiveButton(android.R.string.ok) { dialog: DialogInterface?, which: Int -> }
                val dialog = builder.create()
                dialog.show()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated()
    }

    override fun onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached()
        // Records whether the presenter for id -1 was obtained; detaching clears this flag before
        // it releases the same id.
        mIsPresenterAvailable = requestPresenter(-1)
    }

    override fun onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached()
        mIsPresenterAvailable = false
        releasePresenter(-1)
    }

    override fun onResume() {
        super.onResume()
        // Logs the screen view on every resume, not only on the first creation.
        AnalyticsTracker.logScreen(this, "route")
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(MenuRes.menu_detail_route, menu)
        return true
    }

    companion object {
        /**
         * Callers must put the route id under this exact key, space included, for loadRoute to
         * find it.
         */
        const val ROUTE_PARAM_KEY: String = "route param"
    }
}
