package com.zalrira.pharo.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws a bitmap clipped to a circle (an oval filling its bounds).
 */
public class CircularBitmapDrawable extends Drawable {

    private final Bitmap bitmap;
    private final Paint paint;
    private final RectF circleBounds;
    private final int bitmapWidth;
    private final int bitmapHeight;

    /**
     * Circle Bitmap drawable constructor w/params
     * @param bitmap the bitmap for the tile
     */
    public CircularBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        circleBounds = new RectF();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // The shader is not scaled. With CLAMP, bounds larger than the bitmap repeat its edge
        // pixels outward.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));

        // Intrinsic size is fixed at construction. The bitmap must be non-null.
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }

    /**
     * Sets anti-aliasing, making the borders smooth
     * @param aa whether anti-aliasing is enabled
     */
    public void setAntiAlias(boolean aa) {
        paint.setAntiAlias(aa);
        invalidateSelf();
    }

    /**
     * While changing the bounds is occurring, the circle bounds are
     * manipulated with it.
     * @param bounds the boundary rect
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // The oval follows the bounds exactly. It is only a circle when the bounds are square.
        circleBounds.set(bounds);
    }

    /**
     * Set the transparency level.
     * @param i the transparency int
     */
    @Override
    public void setAlpha(int i) {
        // Only update and redraw when the level has changed
        if (paint.getAlpha() != i) {
            paint.setAlpha(i);
            invalidateSelf();
        }
    }

    /**
     * Set dither
     * @param value whether dithering is enabled
     */
    @Override
    public void setDither(boolean value) {
        paint.setDither(value);
        invalidateSelf();
    }

    @Override
    public void setFilterBitmap(boolean value) {
        paint.setFilterBitmap(value);
        invalidateSelf();
    }

    /**
     * For the bitmap reference
     * @return the bitmap
     */
    public Bitmap getBitmap() {
        return this.bitmap;
    }

    /**
     * Draws the bitmap as an oval filling the bounds
     * @param canvas the canvas
     */
    @Override
    public void draw(Canvas canvas) {
        // Make it circular
        canvas.drawOval(circleBounds, paint);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmapHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmapWidth;
    }

    /**
     * Indicate the transparent state
     */
    @Override
    public int getOpacity() {
        // Always translucent, because the area outside the oval is left transparent whatever the
        // bitmap contains.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Apply colors to filter
     * @param cf the color filter
     */
    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
}
