/*
 * Shows a resource's image, from a local file when it exists and otherwise by asking over the
 * event bus for a download, then drawing it once the matching download completes. bind computes
 * the sized file path and URL and defers loading until the view is attached. Attaching registers
 * the view on the bus and runs any deferred load; detaching saves the registration tag and
 * unregisters. A CountEvent whose key matches the file path records the id that a later
 * DownloadCompletedEvent must carry before the image is drawn.
 */
package com.zalrira.pharo.android.widget

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.base.events.ui.InstallationEvent
import com.zalrira.pharo.android.base.model.db.ResourceEntity
import com.zalrira.pharo.android.io.FileManager
import com.zalrira.pharo.android.io.events.DownloadCompletedEvent
import com.zalrira.pharo.android.util.FilePathUtils
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.util.ViewAnimations
import com.zalrira.pharo.android.widget.localizable.LocalizableImageView
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.rx.annotations.Produce
import com.pelvaren.core.presenter.PresenterRegistry
import app.sync.events.CountEvent
import app.sync.events.UriEvent
import java.io.File
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean

class ContentImageView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) : LocalizableImageView(context!!, attrs, defStyle), ContentView {
    private var content: ResourceEntity? = null

    /**
     * Read from the isSponsor attribute; when true the image is fitted with centerInside
     * regardless of scaleType.
     */
    private var sponsor: Boolean = false

    /**
     * Size passed to FilePathUtils.withSizeSuffix for both the path and the URL; defaults to 0
     * when the attribute is absent.
     */
    private var imageSize: Int = 0
    private var filePath: String? = null
    private var imageUrl: String? = null


    /**
     * Set from a matching CountEvent's count and compared with the id of the completed download
     * task; stays 0 until such an event arrives.
     */
    private var targetId: Int = 0

    /**
     * Registration tag returned by EventBus.saveRegistration on detach and handed back to
     * restoreRegistration on the next attach.
     */
    private var eventTag: CharSequence? = null
    private val enabled = AtomicBoolean(true)
    /**
     * Set by bind while detached, so that onAttachedToWindow performs the load once registration
     * is in place.
     */
    private val loadPending = AtomicBoolean(false)
    private val attached = AtomicBoolean(false)

    /**
     * Draws the file directly if it exists; otherwise, when a URL is known, posts a UriEvent keyed
     * by the file path so the download can be requested. An empty path does nothing.
     */
    private fun requestImage() {
        if (TextUtils.isEmpty(filePath)) {
            return
        }
        if (FileManager.getInstance().fileExists(filePath!!)) {
            displayImage()
        } else if (!TextUtils.isEmpty(imageUrl)) {
            val event = UriEvent(filePath!!)
            event.uri = URI.create(imageUrl!!)

            EventBus.post(event)
        }
    }

    /**
     * The request is tagged with PicassoScrollListener.PAUSE_TOKEN so that loads sharing that tag
     * can be paused or resumed together.
     */
    private fun displayImage() {
        if (TextUtils.isEmpty(filePath)) {
            return
        }

        val imageUri = Uri.fromFile(File(filePath!!))
        var creator = ImageLoader.getPicasso(context, true)
                .load(imageUri).tag(PicassoScrollListener.PAUSE_TOKEN)

        if (sponsor) {
            creator = creator.fit().centerInside()
        } else if (ImageView.ScaleType.CENTER_INSIDE !== this.scaleType) {
            creator = creator.fit().centerCrop()
        }

        creator.into(binding.image)
    }

    /**
     * For example, with imageSize 2 both the stored path and the URL receive the same size suffix,
     * so the file checked locally is the one the download writes.
     */
    override fun bind(value: ResourceEntity) {
        this.content = value

        filePath = FilePathUtils.withSizeSuffix(value.pathString, imageSize)
        imageUrl = FilePathUtils.withSizeSuffix(value.urlString, imageSize)

        if (attached.get()) {
            requestImage()
        } else {
            loadPending.set(true)
        }
    }

    /**
     * Expanded dims the image to half alpha and shows the lock icon, setting its accessibility
     * label first; collapsing restores full alpha and hides the icon.
     */
    override fun setExpanded(expanded: Boolean) {
        imageView.alpha = if (expanded) 0.5f else 1f

        if (expanded) {
            binding.icLock.contentDescription =
                    LocalizationHelper.getLocalizedString(R.string.iap_locked_contents_accessibility_label)
        }

        binding.icLock.visibility = if (expanded) View.VISIBLE else View.GONE

    }

    /**
     * Attributes default to no description key, size 0 and non-sponsor when attrs is null. The
     * TypedArray is recycled after reading.
     */
    override fun readAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        var localizableContentDescription: String? = null
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.ContentImageView,
                    defStyle, 0)

            localizableContentDescription = a.getString(R.styleable.ContentImageView_localizableContentDescriptionKey)
            imageSize = a.getInt(R.styleable.ContentImageView_imageSize, 0)
            sponsor = a.getBoolean(R.styleable.ContentImageView_isSponsor, false)


            a.recycle()
        }

        if (localizableContentDescription != null) {
            val k = localizableContentDescription.toString()
            if (!isInEditMode && !TextUtils.isEmpty(k)) {
                LocalizationHelper.applyLocalizedKey(this, k, 1)
            }
        }

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.restoreRegistration(this, eventTag.toString())
        EventBus.register(this)
        PresenterRegistry.retain(1)
        attached.set(true)
        // The flag is cleared before the load so the deferred request runs only once per bind.
        if (loadPending.get()) {
            loadPending.set(false)
            requestImage()
        }
    }

    @Produce
    fun onConsumeEvent(event: CountEvent) {
        if (event.acceptsKey(filePath)) {
            this.targetId = event.count

        }
    }

    /**
     * The tag is saved before unregistering so the next attach can restore this registration.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        eventTag = EventBus.saveRegistration(this)
        EventBus.unregister(this)
        PresenterRegistry.release(1)
        attached.set(false)
    }

    @Produce
    fun onConsumeEvent(event: DownloadCompletedEvent) {
        // Events without a task, or for another task id, are ignored.
        if (event.task != null && event.task!!.id == this.targetId) {
            displayImage()
        }
    }

    /**
     * Dims and shrinks this view while the event refers to its content.
     *
     * @param event event related to the installation
     */
    @Produce
    fun onConsumeEvent(event: InstallationEvent) {
        if (content == null) {
            return
        }
        // Compares this content with the installation in the event; any other installation
        // animates the view back to full alpha and scale.
        val isCurrentBeingInstalled = content == event.getInstallation()
        //update the alpha and scale values
        animate().alpha(if (isCurrentBeingInstalled) 0.4f else 1f).scaleX(if (isCurrentBeingInstalled) 0.9f else 1f).scaleY(if (isCurrentBeingInstalled) 0.9f else 1f).setDuration(
                ViewAnimations.getShortAnimTime().toLong()).setInterpolator(AccelerateDecelerateInterpolator()).start()
    }

    override fun setPlaceHolder(resId: Int) {
        imageView.setImageResource(resId)
    }

    companion object {

        private val DEBUG = false
    }
}
