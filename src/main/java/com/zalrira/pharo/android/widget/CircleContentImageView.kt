/*
 * Shows a resource entity's image inside a circle, loading it from a local file or requesting a
 * download over the event bus. bind derives a size-suffixed path and url, and loads at once only
 * while the view is attached; otherwise pendingLoad defers the work to onAttachedToWindow. When
 * the file is missing, a UriEvent is posted; a later CountEvent whose key matches the path
 * supplies a request id, and a DownloadCompletedEvent carrying that id shows the file. Bus
 * registration spans attach to detach, so these events reach the view only while it is attached.
 */
package com.zalrira.pharo.android.widget

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.zalrira.pharo.android.R
import com.zalrira.pharo.android.base.model.db.ResourceEntity
import com.zalrira.pharo.android.io.FileManager
import com.zalrira.pharo.android.io.events.DownloadCompletedEvent
import com.zalrira.pharo.android.util.FilePathUtils
import com.zalrira.pharo.android.util.ImageLoader
import com.zalrira.pharo.android.widget.localizable.LocalizableCircleImageView
import com.zalrira.pharo.android.widget.localizable.LocalizationHelper
import com.pelvaren.core.events.EventBus
import com.pelvaren.core.events.rx.annotations.Produce
import com.pelvaren.core.presenter.PresenterRegistry
import app.ui.binding.CircleLocalizableImageViewBinding
import app.sync.events.CountEvent
import app.sync.events.UriEvent
import java.io.File
import java.net.URI
import java.util.concurrent.atomic.AtomicBoolean

class CircleContentImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LocalizableCircleImageView(context, attrs, defStyleAttr), ContentView {

    private var binding: CircleLocalizableImageViewBinding

    /**
     * Size suffix used by bind, read from the imageSize attribute and 0 when absent; it must be
     * set before bind, because bind bakes it into the derived strings.
     */
    private var imageSize = 0

    private var contentItem: ResourceEntity? = null

    private var imagePath: String? = null
    private var imageUrl: String? = null

    private val initialized = AtomicBoolean(true)

    /**
     * Set by bind while detached, so the load runs once on the next attach instead of being
     * dropped.
     */
    private val pendingLoad = AtomicBoolean(false)
    private val attached = AtomicBoolean(false)


    // Init
    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = CircleLocalizableImageViewBinding.inflate(layoutInflater, this, true)
    }

    /**
     * Shows the local image when the file exists, otherwise requests it from its url.
     */
    private fun loadImage() {
        if (TextUtils.isEmpty(imagePath)) {
            return
        }

        // An existing file is shown directly; otherwise a download is requested only when a url
        // exists, keyed by the local path so later events can be matched to this view.
        if (FileManager.getInstance().fileExists(imagePath)) {
            showLocalImage()
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // Enqueue download request
            val event = UriEvent(imagePath)
            event.uri = URI.create(imageUrl)
            EventBus.post(event)
        }
    }

    private fun showLocalImage() {
        if (TextUtils.isEmpty(imagePath)) {
            return
        }

        // The request is fitted, center-cropped and circle-masked, and tagged with the shared
        // pause token so it can be paused or resumed together with other requests carrying that
        // tag.
        val imageUri = Uri.fromFile(File(imagePath))
        val r = ImageLoader.getPicasso(context, true)
                .load(imageUri)
                .fit()
                .centerCrop()
                .transform(CircleTransformation())
                .tag(PicassoScrollListener.PAUSE_TOKEN)
        r.into(imageView)
    }

    override fun bind(value: ResourceEntity) {
        contentItem = value
        // Path and url both use the same imageSize, so changing the size attribute changes both
        // the file checked and the url requested.
        imagePath = FilePathUtils.withSizeSuffix(value.pathString, imageSize)
        imageUrl = FilePathUtils.withSizeSuffix(value.urlString, imageSize)

        // Loading is deferred while detached because the events answering a download request are
        // only delivered while this view is registered on the bus.
        if (attached.get()) {
            loadImage()
        } else {
            pendingLoad.set(true)
        }
    }

    override fun setExpanded(expanded: Boolean) {
        // For example, expanded true shows the lock with a localized description and dims the
        // image to alpha 0.5; false hides the lock and restores alpha 1.
        binding.lockImage.visibility = if (expanded) View.VISIBLE else View.GONE
        if (expanded) {
            binding.lockImage.contentDescription =
                    LocalizationHelper.getLocalizedString(R.string.iap_locked_contents_accessibility_label)
        }
        imageView.alpha = if (expanded) 0.5f else 1f
    }

    override fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        inflateLayout()
        val localizableContentDescriptionKeyObj: Any?
        if (attrs != null) {
            val typedArray: TypedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.ContentImageView, defStyleAttr, 0)
            localizableContentDescriptionKeyObj = typedArray
                    .getString(R.styleable
                    .ContentImageView_localizableContentDescriptionKey)
            imageSize = typedArray.getInt(R.styleable.ContentImageView_imageSize, 0)

            typedArray.recycle()
        } else {
            localizableContentDescriptionKeyObj = null
        }
        // The description key is applied only outside edit mode and only when non-empty; with no
        // attrs, imageSize stays 0.
        if (localizableContentDescriptionKeyObj != null) {
            val localizableContentDescriptionKey = localizableContentDescriptionKeyObj.toString()
            if (!isInEditMode) {
                if (!TextUtils.isEmpty(localizableContentDescriptionKey)) {
                    LocalizationHelper.applyLocalizedKey(
                            this, localizableContentDescriptionKey, 1)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.register(this)
        // The retain here is balanced by release(1) in onDetachedFromWindow.
        PresenterRegistry.retain(1)
        attached.set(true)

        // Registration above must come first, so the events answering the posted UriEvent can
        // reach this view.
        if (pendingLoad.get()) {
            pendingLoad.set(false)
            loadImage()
        }
    }

    private var requestId = 0

    /**
     * Remembers the request id assigned to the download of this view's image.
     */
    @Produce
    fun onConsumeEvent(event: CountEvent) {
        // Only a CountEvent accepting this view's path is kept; a later one for the same path
        // overwrites the id.
        if (event.acceptsKey(imagePath)) {
            requestId = event.count
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.unregister(this)
        PresenterRegistry.release(1)
        attached.set(false)
    }

    /**
     * Shows the image once the download with the remembered request id completes.
     */
    @Produce
    fun onConsumeEvent(event: DownloadCompletedEvent) {
        // Events without a task or with another id belong to other downloads and are ignored.
        if (event.task != null && event.task.id == requestId) {
            showLocalImage()
        }
    }

    override fun setPlaceHolder(resId: Int) {
        setImageResource(resId)
    }


    companion object {

        private const val DEBUG = false
    }
}
