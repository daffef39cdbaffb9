package com.zalrira.pharo.android.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.zalrira.pharo.android.R
import app.ui.binding.LocalizableImageViewLayoutBinding

/**
 * A CircleImageView is a view which renders an image masked with a circle
 * and draws an optional border around this masked circle.
 *
 * This view emulates the behavior of [android.widget.ImageView].
 *
 *@see android.graphics.drawable.BitmapDrawable
 *@see android.widget.ImageView
 */
open class CircleImageView : FrameLayout {

    /**
     * Binding of the inflated image layout
     */
    private var binding: LocalizableImageViewLayoutBinding

    /**
     * A value of picture bitmap.
     */
    private var bitmap: Bitmap? = null

    /**
     * A value of bitmap shader for drawing bitmap
     */
    private var shader: BitmapShader? = null

    /**
     * A value of the width of the texture of the circle
     */
    private var bitmapWidth: Int = 0

    /**
     * A value of the height of the texture of the circle
     */
    private var bitmapHeight: Int = 0

    /**
     * A value of the radius of the circle
     */
    private var circleRadius: Float = 0.toFloat()

    /**
     * A value of the radius of the border of the circle
     */
    private var borderRadius: Float = 0.toFloat()

    /**
     * A value of colorFilter when imageView need to apply colorFilter shader
     */
    private var colorFilter: ColorFilter? = null

    /**
     * A value of whether the view is ready to draw image
     */
    private var ready: Boolean = false

    /**
     * A value of the attribute of pending setup
     */
    private var pendingSetup: Boolean = false

    /**
     * A rect of drawable area
     */
    private val drawableRect = RectF()

    /**
     * A rect of the whole view area
     */
    private val bitmapRect = RectF()

    /**
     * A matrix of shader
     */
    private val shaderMatrix = Matrix()

    /**
     * A paint of drawing image
     */
    private val bitmapPaint = Paint()

    /**
     * A value of the width of the border
     */
    var borderWidth: Int = 0
        set(borderWidth) {
            // An equal value returns early and skips the shader rebuild.
            if (borderWidth == field) return

            field = borderWidth
            updateShader()
        }

    /**
     * A value of the color of the border
     */
    var borderColor: Int = DEFAULT_BORDER_COLOR
        set(value) {
            if (value == field) return

            field = value
            // A color change needs only a repaint, not a shader or geometry rebuild.
            borderPaint.color = value
            invalidate()
        }

    /**
     * A value of the border draw the only edge of the view or overlay the view.
     */
    var borderOverlay: Boolean = DEFAULT_BORDER_OVERLAY
        set(borderOverlay) {
            if (borderOverlay == field) return

            field = borderOverlay
            updateShader()
        }

    /**
     * A paint of drawing border
     */
    private val borderPaint = Paint()

    /**
     * A value of scale type of imageView; only the default scale type is supported
     */
    var scaleType: ImageView.ScaleType
        get() = DEFAULT_SCALE_TYPE
        set(value) {
            // Only CENTER_CROP is accepted, because updateShaderMatrix always center-crops; the
            // getter always returns it.
            if (value != DEFAULT_SCALE_TYPE) {
                throw IllegalArgumentException(String.format("ScaleType %s not supported.", value))
            }
        }

    @get:SuppressLint("WrongViewCast")
    val imageView: ImageView
        get() = findViewById<View>(R.id.image) as ImageView

    /**
     * This constructor reads no attributes, so the border keeps its defaults.
     */
    constructor(context: Context) : super(context) {

        val layoutInflater = LayoutInflater.from(context)
        binding = LocalizableImageViewLayoutBinding.inflate(layoutInflater, this, true)

        setup()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        val layoutInflater = LayoutInflater.from(context)
        binding = LocalizableImageViewLayoutBinding.inflate(layoutInflater, this, true)

        val a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyleAttr, 0)

        // These setters run before ready is true, so updateShader only sets pendingSetup here.
        borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, borderWidth)
        borderColor = a.getColor(R.styleable.CircleImageView_border_color, DEFAULT_BORDER_COLOR)
        borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay,
                DEFAULT_BORDER_OVERLAY)

        a.recycle()

        setup()
    }

    /**
     * A function of converting image drawable to bitmap
     *
     * @param drawable image input drawable
     * @return image result bitmap of drawable
     */
    private fun toBitmap(drawable: Drawable?): Bitmap? {
        var bitmap: Bitmap? = null
        if (drawable == null) {
            return null
        }
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else {
            try {
                if (drawable is ColorDrawable || drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
                    // A ColorDrawable, or a shape without a size, has no intrinsic size, so a 2x2
                    // bitmap is filled with it and the shader stretches it.
                    bitmap = Bitmap.createBitmap(2, 2, DEFAULT_BITMAP_CONFIG)
                } else {
                    bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                            DEFAULT_BITMAP_CONFIG)
                }

                val canvas = Canvas(bitmap)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            } catch (e: OutOfMemoryError) {
                // Only OutOfMemoryError is caught; a null bitmap makes updateShader return without
                // a new shader.
                return null
            }

        }
        return bitmap
    }

    /**
     * A function of setup before view to draw image
     */
    private fun setup() {
        inflateLayout()
        imageView.scaleType = DEFAULT_SCALE_TYPE

        ready = true

        if (pendingSetup) {
            updateShader()
            pendingSetup = false
        }
    }

    /**
     * A function of updating value of size after set size
     */
    private fun updateShader() {
        // Setters called from the constructor run before setup sets ready, so the rebuild is
        // deferred and setup runs it once.
        if (!ready) {
            pendingSetup = true
            return
        }

        // With no bitmap the previous shader stays, but onDraw returns early when the image has no
        // drawable.
        if (bitmap == null) return

        shader = BitmapShader(bitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

        bitmapPaint.isAntiAlias = true
        bitmapPaint.shader = shader

        borderPaint.style = Paint.Style.STROKE
        borderPaint.isAntiAlias = true
        borderPaint.color = borderColor
        borderPaint.strokeWidth = borderWidth.toFloat()

        bitmapHeight = bitmap!!.height
        bitmapWidth = bitmap!!.width

        // Uses the current view size, which is 0x0 before layout; onSizeChanged calls this again
        // once the size is known.
        bitmapRect.set(0f, 0f, width.toFloat(), height.toFloat())

        // The stroke is centered on the radius, so half the border width is subtracted to keep it
        // inside the view. Example: 100x100 view with border 4 gives borderRadius 48, and the
        // stroke spans 46 to 50.
        borderRadius = Math.min((bitmapRect.height() - borderWidth) / 2.0f,
                (bitmapRect.width() - borderWidth) / 2.0f)

        drawableRect.set(bitmapRect)
        // Without overlay, the image shrinks by borderWidth on every side. Example: 100x100 view
        // with border 4 gives a 92x92 rect and circleRadius 46, meeting the inner edge of the
        // stroke.
        if (!borderOverlay) {
            drawableRect.inset(borderWidth.toFloat(), borderWidth.toFloat())
        }

        circleRadius = Math.min(drawableRect.height() / 2.0f, drawableRect.width() / 2.0f)

        updateShaderMatrix()
        invalidate()
    }

    /**
     * A function of updating matrix of shader when change size of view
     */
    private fun updateShaderMatrix() {
        var scale: Float
        var dx = 0f
        var dy = 0f

        shaderMatrix.set(null)

        // Compares aspect ratios by cross-multiplying, avoiding division. The longer side is
        // cropped and the image is centered. Example: bitmap 200x100 in a 100x100 rect gives 20000
        // > 10000, so scale = 1.0 and dx = (100 - 200) / 2 = -50, which shows the middle 100
        // pixels.
        if (bitmapWidth * drawableRect.height() > drawableRect.width() * bitmapHeight) {
            scale = drawableRect.height() / bitmapHeight.toFloat()
            dx = (drawableRect.width() - bitmapWidth * scale) * 0.5f
        } else {
            scale = drawableRect.width() / bitmapWidth.toFloat()
            dy = (drawableRect.height() - bitmapHeight * scale) * 0.5f
        }

        shaderMatrix.setScale(scale, scale)
        // Adding 0.5 and truncating rounds the offset to whole pixels. Negative values truncate
        // toward zero (-50 + 0.5 = -49.5 gives -49). Adding left and top moves the image inside a
        // border inset.
        shaderMatrix.postTranslate((dx + 0.5f).toInt() + drawableRect.left, (dy + 0.5f).toInt() + drawableRect.top)

        // Not null here, because updateShader assigns shader before calling this.
        shader!!.setLocalMatrix(shaderMatrix)
    }

    protected fun inflateLayout() {
        val layoutInflater =  context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.circle_localizable_image_view_layout, this, true)
    }

    override fun onDraw(canvas: Canvas) {

        if (binding.image.drawable == null) {
            return
        }

        canvas.drawCircle(width.toFloat() / 2, height.toFloat() / 2, circleRadius, bitmapPaint)
        // A border width of 0 skips the border circle.
        if (borderWidth != 0) {
            canvas.drawCircle(width.toFloat() / 2, height.toFloat() / 2, borderRadius, borderPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateShader()
    }

    fun setColorFilter(cf: ColorFilter) {
        // Compares by identity, so an equal but distinct filter is still applied.
        if (cf === colorFilter) {
            return  // no change
        }

        colorFilter = cf
        bitmapPaint.colorFilter = colorFilter
        invalidate()
    }

    fun setAdjustViewBounds(adjustViewBounds: Boolean) {
        if (adjustViewBounds) {
            throw IllegalArgumentException("adjustViewBounds not supported.")
        }
    }

    fun setImageBitmap(newBitmap: Bitmap?) {
        binding.image.setImageBitmap(newBitmap)
        bitmap = newBitmap
        updateShader()
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.image.setImageDrawable(drawable)

        // The inner ImageView keeps the drawable, while this view paints a bitmap taken from it
        // through the shader.
        bitmap = toBitmap(drawable)
        updateShader()
    }

    fun setImageResource(@DrawableRes resId: Int) {
        binding.image.setImageResource(resId)
        bitmap = toBitmap(binding.image.drawable)
        updateShader()
    }

    fun setImageURI(uri: Uri?) {
        binding.image.setImageURI(uri)
        bitmap = toBitmap(binding.image.drawable)
        updateShader()
    }

    fun setBorderColorResource(@ColorRes borderColorRes: Int) {
        borderColor = context.resources.getColor(borderColorRes)
    }

    /** Lets subclasses read their own attributes; does nothing here. */
    open fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Intentionally empty
    }

    companion object {


        // Constants
        /** Constant of default dimension size */
        private const val DEFAULT_DIMENSION = 2

        /** Constant flag of border width */
        private const val DEFAULT_BORDER_WIDTH = 0

        /** Constant flag of border color */
        private const val DEFAULT_BORDER_COLOR = Color.BLACK

        /** Constant flag of border overlay */
        private const val DEFAULT_BORDER_OVERLAY = false

        /** Constant flag of bitmap scale type */
        private val DEFAULT_SCALE_TYPE = ImageView.ScaleType.CENTER_CROP

        /** Constant flag of bitmap configuration type */
        private val DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888
    }

}
