/*
 * Shows what one beacon offers, and hands off to ContentDetailActivity when there is only one
 * choice. Everything runs over the EventBus. Once the presenters exist, the beacon identifier
 * comes from the launching intent; if it is missing, it comes from a session lookup, and a
 * BeaconIdentifierEvent addressed here leads to the same ConfigEvent request. A DbItemEvent
 * carrying the beacon then either closes the screen, requests detail for its single active step,
 * or fills the gallery. A ContentDetailOpenEvent opens the detail screen and finishes this one.
 * Every handler except the favorites one ignores events owned by other classes.
 */
package com.zalrira.pharo.android.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.Preferences
import com.zalrira.pharo.android.base.activity.BaseActivity
import com.zalrira.pharo.android.base.events.data.ConfigEvent
import com.zalrira.pharo.android.base.events.data.DbItemEvent
import com.zalrira.pharo.android.util.Logger
import com.zalrira.pharo.android.util.ViewBinder
import com.zalrira.pharo.android.util.ViewUtils
import com.zalrira.pharo.android.widget.ContentItemHelper
import com.zalrira.pharo.android.widget.ContentsGalleryLayout
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.base.EventOwnerFilter
import com.pelvaren.core.events.rx.annotations.Produce
import sessiondata.BeaconIdentifierEvent
import sessiondata.ContentDetailOpenEvent
import sessiondata.ContentDetailRequestEvent
import sessiondata.SessionDataRequestEvent

class BeaconDetailActivity : BaseActivity() {

    /**
     * Casts the base class's binding, so initViewBinding in onCreate must have built a
     * BeaconDetailActivityBinding; a binding of another type would throw ClassCastException.
     */
    private val binding: BeaconDetailActivityBinding?
        get() = mViewBinding as BeaconDetailActivityBinding?

    // region propertyView binding class
    class BeaconDetailActivityBinding(rootView: View?) : ViewBinder.BaseViewBinding(rootView) {
        var contentsGalleryLayout: ContentsGalleryLayout? = null

        override fun bind() {
            // Looks the gallery up by id under the bound root view, so the id must exist in
            // activity_beacon_detail.
            contentsGalleryLayout = ViewUtils.findViewOfType(rootView, R.id.beacon_detail_contents_gallery_layout, ContentsGalleryLayout::class.java)
        }
    }
    // endregion

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        // The super method is never called, so child views add nothing. The event carries only
        // this class name, the package, the full-screen flag and the localized message.
        event.className = BeaconDetailActivity::class.java.name
        event.packageName = packageName

        val params = window.attributes
        // Counts as full screen only when the window is MATCH_PARENT in both dimensions; a
        // dialog-sized window reports false.
        event.isFullScreen = params.width == WindowManager.LayoutParams.MATCH_PARENT && params.height == WindowManager.LayoutParams.MATCH_PARENT

        val text = LocalizationHelper.getLocalizedString(R.string.system_screen_beacon_detail_accessibility_message)
        if (!TextUtils.isEmpty(text))
            event.text.add(text)

        return true
    }

    @Produce
    fun onConsumeEvent(event: BeaconIdentifierEvent) {
        if (event.isFor(BeaconDetailActivity::class.java))
            // The value is cast to String, so a non-String payload throws ClassCastException.
            requestBeaconContent(event.value as String)
    }

    @Produce
    fun onConsumePutSessionDataResponseEvent(event: ContentDetailOpenEvent) {
        if (event.isFor(BeaconDetailActivity::class.java)) {
            // Passes no extras, so the detail screen relies on the content identifier requested
            // earlier through ContentDetailRequestEvent.
            ContentDetailActivity.start(this, null)
            ActivityCompat.finishAfterTransition(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated first so the root view id can be found by the two binding
        // calls that follow.
        setContentView(R.layout.activity_beacon_detail)
        val rootViewId = R.id.beacon_detail_rootview
        bindRootView(rootViewId)
        initViewBinding(rootViewId, BeaconDetailActivityBinding::class.java)
    }

    override fun onPresenterRequesterAttached() {
        super.onPresenterRequesterAttached()
        // The && short-circuits: if the first request fails, the second presenter is never
        // requested and the flag stays false.
        mIsPresenterAvailable = (requestPresenter(2) && requestPresenter(-1))
    }

    override fun onPresenterRequesterCreated() {
        super.onPresenterRequesterCreated()
        if (intent != null) {
            // A missing extra and an empty one are treated alike, and both fall through to the
            // session lookup. start() never sets this extra, so screens opened through it always
            // take that path.
            val identifier = intent.getStringExtra(BEACON_CONTENT_IDENTIFIER_EXTRA) ?: ""
            if (!TextUtils.isEmpty(identifier)) {
                requestBeaconContent(identifier)
                return
            }
        }

        // No identifier in the intent: ask the session for the stored one
        EventBus.post(SessionDataRequestEvent.newInstance(BeaconDetailActivity::class.java, "Session.Key.ContentBeaconIdentifier", String::class.java))
    }

    override fun onPresenterRequesterDetached() {
        super.onPresenterRequesterDetached()
        mIsPresenterAvailable = false
        releasePresenter(2)
        releasePresenter(-1)
    }

    @Produce
    fun onConsumeEvent(event: DbItemEvent) {
        if (event.isFor(BeaconDetailActivity::class.java)) {
            // A null item means the beacon could not be resolved, and the screen closes without
            // showing anything.
            if (event.dbItem == null) {
                finish()
                return
            }

            val beacon = event.dbItem
            val beaconUnblockableContent = beacon!!.activeSteps
            // Only a list of exactly one counts. For example, one active step requests its detail
            // directly, while a null list, zero steps or two or more steps all show the gallery.
            val singlePackageTrip = beaconUnblockableContent != null && beaconUnblockableContent.size == 1

            if (singlePackageTrip) {
                val unblockablePackage = beaconUnblockableContent!!.firstOrNull()
                // The session token may be null here, and it is posted as it is.
                val sessionToken = unblockablePackage?.sessionToken
                EventBus.post(ContentDetailRequestEvent.newInstance(BeaconDetailActivity::class.java, "Session.Key.ContentIdentifier", sessionToken, String::class.java))
            } else {
                binding?.contentsGalleryLayout?.visibility = View.VISIBLE
                binding?.contentsGalleryLayout?.setTitle(LocalizationHelper.getLocalizedString(R.string.content_selection_nearby_title))
                binding?.contentsGalleryLayout?.setSubtitle(LocalizationHelper.getLocalizedString(R.string.content_selection_nearby_subtitle))
                // The owner filter makes the gallery's item events come back to this class's
                // handlers, such as the ItemViewEvent handler below.
                binding?.contentsGalleryLayout?.setContentsWithDefaults(beacon.activeSteps, 5, EventOwnerFilter(BeaconDetailActivity::class.java))
            }
        }
    }

    @Produce
    fun onConsumeEvent(event: ContentItemHelper.ItemViewEvent) {
        if (event.isFor(BeaconDetailActivity::class.java))
            // A tapped gallery item goes through the same detail request as the single-step case,
            // and ContentDetailOpenEvent completes it.
            EventBus.post(ContentDetailRequestEvent.newInstance(BeaconDetailActivity::class.java, "Session.Key.ContentIdentifier", event.content.sessionToken, String::class.java))
    }


    @Produce
    fun onConsumeEvent(event: ContentItemHelper.FavoriteChangedEvent) {
        // Only additions to the favorites are handled; removals are ignored.
        if (event.isFavorite) {
            // This handler has no isFor check, so a favorite added from any owner's screen shows
            // the dialog while this activity is receiving events.
            ContentItemHelper.showFavoritesNearbyDialog(this)
            return
        }
    }

    override fun onBackPressed() {
        // Replaces the default back handling so any running scene transition is reversed before
        // the activity closes.
        ActivityCompat.finishAfterTransition(this)
    }
    

    private fun requestBeaconContent(identifier: String) {
        // The installation id goes with the beacon identifier in every config request.
        EventBus.post(ConfigEvent.newInstance(BeaconDetailActivity::class.java, Preferences.getInstallationId(), identifier))
    }

    companion object {
        private val TAG = Logger.tagOf(ContentDetailActivity::class.java)

        const val BEACON_CONTENT_IDENTIFIER_EXTRA = "EXTRA_BEACON_CONTENT_IDENTIFIER"

        fun start(activity: Activity?) {
            val transitionOptions = ActivityOptionsCompat.makeCustomAnimation(ItCBaseApplication.instance, R.anim.task_open_enter, R.anim.no_anim)
            val intent = Intent(activity, BeaconDetailActivity::class.java)
            // A null activity throws NullPointerException here. task_open_enter animates the
            // incoming screen while no_anim leaves the outgoing one still.
            ContextCompat.startActivity(activity!!, intent, transitionOptions.toBundle())
        }
    }

}
