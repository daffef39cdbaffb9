/*
 * Tints every pixel of a bitmap with one colour for Picasso. SRC_IN keeps each source pixel's
 * alpha and replaces its colour with mTintColor, producing a single-colour silhouette on a new
 * ARGB_8888 bitmap, after which the source is recycled.
 */
package com.zalrira.pharo.android.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import com.squareup.picasso.Transformation

class PinTransformation constructor(private val mTintColor: Int = Color.WHITE) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val bitmap = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint()
        paint.isAntiAlias = true
        paint.colorFilter = PorterDuffColorFilter(mTintColor, PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(source, 0f, 0f, paint)
        source.recycle()

        return bitmap
    }

    override fun key(): String = "pin"
}
