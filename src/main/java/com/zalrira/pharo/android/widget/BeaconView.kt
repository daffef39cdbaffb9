package com.zalrira.pharo.android.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.ui.binding.BeaconViewBinding
import cn.nekocode.badge.BadgeDrawable
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.ItCBaseApplication
import com.zalrira.pharo.android.base.model.db.LocalizedPoint
import com.zalrira.pharo.android.base.model.db.Visit
import com.zalrira.pharo.android.util.AccessibilityUtils
import com.zalrira.pharo.android.util.DeviceUtils as DeviceUtil
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.util.StringUtils
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.EventBus
import sessiondata.ContentDetailRequestEvent

/**
 * View showing the image of a beacon, with a badge for the number of its contents, or a
 * numbered indication.
 */
class BeaconView : FrameLayout {
    private val binding: BeaconViewBinding

    private var currentBeacon: Visit? = null

    private var currentIndication: LocalizedPoint? = null

    /**
     * At most one of beacon and indication is non-null. Each setter clears the other, and the two
     * setters call each other only because this holds. Assigning an equal non-null beacon is a
     * no-op with no vibration or refresh. Assigning null always runs.
     */
    var beacon: Visit?
        get() = currentBeacon
        set(value) {
            if (value != null && value == currentBeacon) {
                return
            }

            if (indication != null) {
                indication = null
            }

            this.visibility = if (value == null) View.GONE else View.VISIBLE

            // The announcement is "<first name>. <label>", or just the label when there is no
            // first element.
            if (value != null && vibrate) {
                val ctx = context
                DeviceUtil.vibrate(ctx)

                // Create the announcement with the content name, if available
                val ic = LocalizationHelper.getLocalizedString(
                    R.string.beacon_near_you_suggest_notification_accessibility_label)
                val sb = StringBuilder()
                value.activeSteps?.firstOrNull()?.let {
                    sb.append(it.identifierName)
                    sb.append(". ")
                }
                sb.append(ic)

                // Do voice announcement
                AccessibilityUtils.announce(context, sb)
            }

            // Update the status of the view
            currentBeacon = value
            refreshViews()
            updateContentDescription()
        }

    var indication: LocalizedPoint?
        get() = currentIndication
        set(ind) {
            if (ind != null && ind == currentIndication) {
                return
            }

            if (beacon != null) {
                beacon = null
            }

            // Indications never vibrate or announce.
            this.visibility = if (ind == null) View.GONE else View.VISIBLE

            currentIndication = ind
            refreshViews()
            updateContentDescription()
        }

    /**
     * In navigation mode the content description is not updated.
     */
    var navigationMode: Boolean = false

    /**
     * Vibrate phone when beacon is set (only when the beacon is not null).
     */
    var vibrate: Boolean = false

    // ----------------------------------------------------------------------------------------
    // CONSTRUCTORS
    // ----------------------------------------------------------------------------------------
    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(context)
        binding = BeaconViewBinding.inflate(inflater, this, true)

        // All constructors turn vibration on, overriding the false initializer, so a newly built
        // view vibrates unless told otherwise.
        vibrate = true

        setupClickListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding = BeaconViewBinding.inflate(inflater, this, true)

        vibrate = true

        setupClickListener()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val inflater = LayoutInflater.from(context)
        binding = BeaconViewBinding.inflate(inflater, this, true)

        vibrate = true

        setupClickListener()
    }

    // ----------------------------------------------------------------------------------------
    // CALLBACK
    // ----------------------------------------------------------------------------------------
    /**
     * Set up the click listener.
     */
    private fun setupClickListener() {
        // Both actions run on every click. Since beacon and indication are exclusive, at most one
        // of them does anything.
        setOnClickListener { handleClick(this@BeaconView, it) }
    }

    /**
     * Show beacon detail or indication message.
     */
    private fun handleClick(view: BeaconView, clickedView: View) {
        showBeaconDetail()
        showIndicationDialog()
    }

    /**
     * Click: show detail of the current beacon.
     */
    private fun showBeaconDetail() {
        val current = this.beacon
        if (current == null) {
            // If no current beacon is set, the detail of the beacon cannot be shown
            return
        }

        // Exactly one element requests that content's detail. Zero or several fall through to the
        // beacon detail with the beacon's own token.
        if (current.activeSteps.size == 1) {
            // Beacon with only one content: request the content detail
            EventBus.post(ContentDetailRequestEvent.newInstance(
                "PutSessionDataRequestEvent.Action.ShowContentDetail",
                "Session.Key.ContentIdentifier",
                current.activeSteps.getOrNull(0)?.sessionToken,
                String::class.java))
        }
        else {
            // Beacon with several contents: request the content beacon detail
            EventBus.post(ContentDetailRequestEvent.newInstance(
                "PutSessionDataRequestEvent.Action.ShowContentBeaconDetail",
                "Session.Key.ContentBeaconIdentifier",
                current.sessionToken,
                String::class.java))
        }
    }

    /**
     * Click: show indication dialog.
     */
    private fun showIndicationDialog() {
        val current = this.indication
        if (current == null) {
            // If there is no indication, no dialog is shown.
            return
        }

        val dialog: AlertDialog
        dialog = AlertDialog.Builder(context)
                .setMessage(current?.translatedName)
                .setPositiveButton(android.R.string.ok) { dialog, which ->
                    // Nothing to do. Dialog just closes
                }.create()

        dialog.show()
    }

    // ----------------------------------------------------------------------------------------
    // HELPERS
    // ----------------------------------------------------------------------------------------

    /**
     * Updates the content description of this view from the contents of the current beacon.
     */
    private fun updateContentDescription() {
        // In navigation mode the description is not touched at all, even when the beacon becomes
        // null.
        if (navigationMode) {
            // In navigation mode the content description is left unchanged
            return
        }

        // Update content description of the view
        var contentDescription: String? = null
        // With no beacon, an indication, or zero elements, the description is set to null, which
        // clears any previous one.
        if (beacon?.activeSteps?.size == 1) {
            // Case: only one content
            val template = LocalizationHelper.getLocalizedString(
                R.string.beacon_single_content_accessibility_label)
            contentDescription = StringUtils.applyReplacement(
                template,
                context.getString(R.string.placeholder_content_name),
                beacon?.activeSteps?.firstOrNull()?.displayName
                                                  )
        }
        else if (beacon?.activeSteps?.size ?: 0 > 1) {
            // Case: several contents
            var template = LocalizationHelper.getLocalizedString(
                R.string.beacon_multiple_contents_accessibility_label)
            // Two passes: the first fills the name, and its result becomes the template for the
            // count. With three elements, the first named "Hall", both "Hall" and "3" end up in
            // the text.
            contentDescription = StringUtils.applyReplacement(
                template,
                context.getString(R.string.placeholder_content_name),
                beacon?.activeSteps?.firstOrNull()?.displayName
                                                  )
            template = contentDescription
            contentDescription = StringUtils.applyReplacement(
                template,
                context.getString(R.string.placeholder_content_numbers),
                beacon?.activeSteps?.size?.toString().orEmpty()
                                                  )
        }

        // Set description
        this.contentDescription = contentDescription
    }

    /**
     * Update the image of the beacon, loaded as a circle image.
     *
     * It also sets (if needed) the number of contents badge
     */
    private fun updateBeaconImage() {
        // Set media information (in case of indication the media is null)
        val section = beacon?.activeSteps?.firstOrNull()
        val media = section
        // With no beacon nothing here runs, so both image views keep whatever they last showed.
        if (media != null) {
            // Loading begins, so we remove an eventually existing drawable
            binding.imageBeacon.setImageDrawable(null)
            binding.badge.setImageDrawable(null)

            // Create the badge drawable with the correct number of contents
            if ((beacon?.activeSteps?.size
                    ?: 0) > 1) {
                // Throws if the application context is not yet available.
                val ctx = ItCBaseApplication.ItCBaseApplicationHelper.getAppContext()!!
                val badgeDrawable = BadgeDrawable.Builder()
                        .type(1)
                        .number(beacon?.activeSteps?.size ?: 1)
                        .badgeColor(androidx.core.content.ContextCompat.getColor(ctx, R.color.beacon_circle_highlight_badge_fill_color))
                        .textColor(androidx.core.content.ContextCompat.getColor(ctx, R.color.caldroid_white))
                        .build()
                binding.badge.setImageDrawable(badgeDrawable)
            }

            // Preparing (and starting) the loading
            ImageLoader.getPicasso(context, true)
                    .load(media.firstSecondarySection?.urlString)
                    .transform(CircleTransformation(false))
                    .into(binding.imageBeacon)
        }
    }

    /**
     * Update the indication views. This takes care of beacon indication overlay.
     */
    private fun updateIndicationViews() {
        binding.imageIndication.visibility = if (indication == null) View.GONE else View.VISIBLE
        binding.indicationNumber.visibility = if (indication == null) View.GONE else View.VISIBLE
        // The number shown is the indication's sortIndex. It is blank when there is no indication.
        binding.indicationNumber.text = indication?.sortIndex?.toString()
    }

    /**
     * Refreshes the beacon image and the indication views.
     */
    private fun refreshViews() {
        updateBeaconImage()
        updateIndicationViews()
    }

    // ----------------------------------------------------------------------------------------
    // PUBLIC
    // ----------------------------------------------------------------------------------------
    fun clear() {
        // Only the fields are reset. Views, visibility and content description stay as they were,
        // and the next assignment of the same value is no longer skipped.
        currentBeacon = null
        currentIndication = null
    }

    /**
     * Set the visit without vibrating.
     */
    fun setBeaconWithoutVibrate(visit: Visit?) {
        // The setter reads vibrate synchronously, so restoring the flag right after the assignment
        // suppresses the vibration only for this visit.
        val saved = vibrate
        vibrate = false
        beacon = visit
        vibrate = saved
    }

    fun setStep(s: LocalizedPoint?) {
        val step = s
        // A step with an area shows its area's meta as the beacon, and that beacon is hidden if
        // the meta is null. Any other step, including null, becomes the indication.
        if (step?.getArea() != null) {
            val area = step.getArea()
            beacon = area?.getMeta()
        } else {
            indication = step
        }
    }
}
