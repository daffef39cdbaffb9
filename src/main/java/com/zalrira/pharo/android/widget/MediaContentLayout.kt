/*
 * Shows a centred horizontal bar of five media buttons (images, audio, videos, YouTube videos,
 * links) inflated from a layout resource. Every constructor funnels into initViews, which must run
 * before any other member because the button fields are then dereferenced with !!. A click is
 * mapped from the button id to a fixed index between 2 and 6 and passed to listener. Each enable
 * setter also toggles visibility, buttonEnabledCount counts the enabled buttons, and
 * setAudioButtonMode swaps the audio icon between stop and volume.
 */
package com.zalrira.pharo.android.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.zalrira.pharo.android.R

class MediaContentLayout : LinearLayout, View.OnClickListener {

    private var imagesButton: Button? = null
    private var audioButton: Button? = null
    private var videosButton: Button? = null
    private var youtubeVideosButton: Button? = null
    private var linksButton: Button? = null
    private var stopDrawable: Drawable? = null
    private var volumeUpDrawable: Drawable? = null

    /**
     * Receives the fixed button index of each click; while null, clicks are ignored.
     */
    var listener: ((Int) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context, attrs)
    }

    constructor(context: Context) : super(context) {
        initViews(context, null)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initViews(context, attrs)
    }

    private fun initViews(context: Context, attrs: AttributeSet?) {
        // Inflating with attachToRoot true adds the layout's children directly to this view, which
        // is what lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.layout_media_content, this, true)

        orientation = HORIZONTAL
        gravity = Gravity.CENTER

        // Both audio icons are loaded once here so that setAudioButtonMode only swaps references.
        stopDrawable = ContextCompat.getDrawable(context, R.drawable.selector_ic_stop_24dp_light)
        volumeUpDrawable = ContextCompat.getDrawable(context, R.drawable.selector_ic_volume_up_24dp_light)


        // Each cast throws if the inflated layout lacks the id or the view there is not a Button.
        imagesButton = findViewById<View>(R.id.mediacontentlayout_images_button) as Button
        audioButton = findViewById<View>(R.id.mediacontentlayout_audios_button) as Button
        videosButton = findViewById<View>(R.id.mediacontentlayout_videos_button) as Button
        youtubeVideosButton = findViewById<View>(R.id.mediacontentlayout_youtube_videos_button) as Button
        linksButton = findViewById<View>(R.id.mediacontentlayout_links_button) as Button

        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.mediacontentlayout_padding_horizontal)
        setPadding(paddingHorizontal, 0, paddingHorizontal, 0)

        // IMPORTANT_FOR_ACCESSIBILITY_NO covers only this container, not its descendants, so the
        // buttons can still be reached.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        // In the layout editor preview, no click listeners are attached, but the button references
        // above are already set.
        if (isInEditMode) {
            return
        }

        imagesButton!!.setOnClickListener(this)
        audioButton!!.setOnClickListener(this)
        videosButton!!.setOnClickListener(this)
        youtubeVideosButton!!.setOnClickListener(this)
        linksButton!!.setOnClickListener(this)
    }

    /**
     * Counts isEnabled only; because each setter pairs enabled with VISIBLE, this equals the
     * visible buttons unless the state is changed elsewhere. With audio and links disabled, it is
     * 3.
     */
    val buttonEnabledCount: Int
        get() {
            var count = 0
            if (imagesButton!!.isEnabled) {
                ++count
            }

            if (audioButton!!.isEnabled) {
                ++count
            }

            if (videosButton!!.isEnabled) {
                ++count
            }

            if (youtubeVideosButton!!.isEnabled) {
                ++count
            }

            if (linksButton!!.isEnabled) {
                ++count
            }

            return count
        }

    override fun onClick(v: View) {
        val id = v.id

        // Indices start at 2 and are fixed constants, not positions in the layout; an unknown id
        // yields -1.
        val selectedButtonIndex =
                when (id) {
                    R.id.mediacontentlayout_images_button -> IMAGE_BUTTON_INDEX
                    R.id.mediacontentlayout_audios_button -> AUDIO_BUTTON_INDEX
                    R.id.mediacontentlayout_videos_button -> VIDEO_BUTTON_INDEX
                    R.id.mediacontentlayout_youtube_videos_button -> YOUTUBE_VIDEO_BUTTON_INDEX
                    R.id.mediacontentlayout_links_button -> LINK_BUTTON_INDEX
                    else -> -1
                }

        if (selectedButtonIndex != -1) {
            listener?.invoke(selectedButtonIndex)
        }
    }

    /**
     * Disabling also sets GONE, so the remaining buttons close up in the centred row instead of
     * leaving a gap.
     */
    fun setAudioButtonEnabled(enabled: Boolean) {
        audioButton!!.isEnabled = enabled
        audioButton!!.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    /**
     * Only the top compound drawable is set; start, end and bottom drawables are cleared to null.
     */
    fun setAudioButtonMode(isStopButton: Boolean) {
        if (isStopButton) {
            audioButton!!.setCompoundDrawablesWithIntrinsicBounds(null, stopDrawable, null, null)
        } else {
            audioButton!!.setCompoundDrawablesWithIntrinsicBounds(null, volumeUpDrawable, null, null)
        }
    }

    fun setImagesButtonEnabled(enabled: Boolean) {
        imagesButton!!.isEnabled = enabled
        imagesButton!!.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setLinksButtonEnabled(enabled: Boolean) {
        linksButton!!.isEnabled = enabled
        linksButton!!.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setVideosButtonEnabled(enabled: Boolean) {
        videosButton!!.isEnabled = enabled
        videosButton!!.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setYoutubeVideosButtonEnabled(enabled: Boolean) {
        youtubeVideosButton!!.isEnabled = enabled
        youtubeVideosButton!!.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    companion object {
        private const val IMAGE_BUTTON_INDEX = 2
        private const val AUDIO_BUTTON_INDEX = 3
        private const val VIDEO_BUTTON_INDEX = 4
        private const val YOUTUBE_VIDEO_BUTTON_INDEX = 5
        private const val LINK_BUTTON_INDEX = 6
    }
}
