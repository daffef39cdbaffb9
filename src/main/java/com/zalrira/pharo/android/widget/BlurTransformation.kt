/*
 * Picasso passes each loaded bitmap to transform and adds key to its cache key, so equal radii
 * share cached results.
 */
package com.zalrira.pharo.android.widget

import android.content.Context
import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Picasso transformation that blurs the loaded image with [BitmapBlurer] (radius 1 to 25).
 */
class BlurTransformation(context: Context, private val radius: Int) : Transformation {

    /**
     * Only the application context is kept, so Picasso holding this transformation never holds an
     * Activity.
     */
    private val context: Context = context.applicationContext

    override fun transform(source: Bitmap): Bitmap {
        // The blur writes into the bitmap, so it works on a mutable copy and recycles the source.
        val blurred = source.copy(Bitmap.Config.ARGB_8888, true)
        source.recycle()
        return BitmapBlurer.blurBitmap(context, blurred, radius)
    }

    override fun key(): String = "blur($radius)"
}
