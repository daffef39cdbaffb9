/*
 * Crops a bitmap to its centred square and draws it as a circle with an 8 px inset and a faint
 * dark outline, plus an optional 8 px coloured ring. As a Picasso Transformation, transform
 * receives the loaded bitmap and returns the new one, and key names this transformation.
 */
package com.zalrira.pharo.android.widget

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import com.squareup.picasso.Transformation

/**
 * Circle transformation for images loaded with picasso
 */
class CircleTransformation(
        /**
         * Indicates whether the border will be shown with the specified border color
         */
        private val hasBorder: Boolean = false,
        /**
         * The color of the border
         */
        private val borderColor: Int = Color.WHITE) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        // The square side is the shorter edge, and x/y centre it; for a 200x100 source, size is
        // 100, x is 50 and y is 0.
        val size = Math.min(source.width, source.height)
        val x = (source.width - size) / 2
        val y = (source.height - size) / 2

        val squaredBitmap = Bitmap.createBitmap(source, x, y, size, size)
        // createBitmap may hand back the source itself when the region covers it whole, so the
        // source is recycled only when a distinct square copy exists.
        if (squaredBitmap != source) {
            source.recycle()
        }

        val bitmap = Bitmap.createBitmap(size, size, source.config ?: Bitmap.Config.ARGB_8888)

        val canvas = Canvas(bitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG or Paint.FILTER_BITMAP_FLAG)
        val shader = BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.shader = shader

        val r = size / 2f
        // The image circle has radius r - 8, leaving an 8 px margin that the optional border
        // fills.
        canvas.drawCircle(r, r, r - 8, paint)

        val mStrokePaint = Paint()
        mStrokePaint.style = Paint.Style.STROKE
        mStrokePaint.color = Color.argb(84, 0, 0, 0)
        mStrokePaint.isAntiAlias = true
        mStrokePaint.strokeWidth = 1f
        canvas.drawCircle(r, r, r - 8, mStrokePaint)

        if (hasBorder) {
            val strokePaint = Paint()
            strokePaint.style = Paint.Style.STROKE
            strokePaint.color = borderColor
            strokePaint.isAntiAlias = true
            strokePaint.strokeWidth = 8f
            // An 8 px stroke centred at r - 4 spans r - 8 to r; for size 100, r is 50 and the ring
            // covers radius 42 to 50, meeting the image edge.
            canvas.drawCircle(r, r, r - 4, strokePaint)

        }

        squaredBitmap.recycle()
        return bitmap
    }

    override fun key(): String {
        return "circle"
    }
}
