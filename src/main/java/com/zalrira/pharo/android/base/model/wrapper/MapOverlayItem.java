package com.zalrira.pharo.android.base.model.wrapper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.zalrira.pharo.android.R;
import com.zalrira.pharo.android.ItCBaseApplication;
import com.zalrira.pharo.android.io.FileManager;
import com.zalrira.pharo.android.util.BitmapCache;
import com.zalrira.pharo.android.util.BitmapUtils;
import com.zalrira.pharo.android.util.Logger;
import com.zalrira.pharo.android.util.NumberUtils;
import com.zalrira.pharo.android.widget.MapImageView;
import com.pelvaren.core.events.EventBus;

import java.net.URI;

import app.sync.events.UriEvent;

/**
 * Represents a wrapper for the bitmap used as an overlay image in a {@link
 * com.zalrira.pharo.android.widget.MapImageView}. Applications should use subclasses to
 * represent each specific case, i. e. {@link MapMarker}.
 */
public abstract class MapOverlayItem {
    private static final String TAG = Logger.tagOf(MapOverlayItem.class);
    private static final int BITMAP_SIZE = 256;
    @DrawableRes
    public static final int DEFAULT_ICON_RES = R.drawable.circle_grey;
    private static final int NO_RESOURCE = -1;

    String imageKey;

    String imageUrl;

    private int resourceId = NO_RESOURCE;

    int width;
    int height;

    int pixelX;
    int pixelY;

    Float xPercent;
    Float yPercent;

    Float anchorX;
    Float anchorY;

    /**
     * The top left corner of the item in map pixel coordinates.
     */
    PointF topLeft;

    /**
     * The bottom left corner of the item in map pixel coordinates.
     */
    PointF bottomLeft;

    /**
     * The top right corner of the item in map pixel coordinates.
     */
    PointF topRight;

    /**
     * The bottom right corner of the item in map pixel coordinates.
     */
    PointF bottomRight;

    /**
     * The center of the item in map pixel coordinates.
     */
    PointF center;

    /**
     * Returns the marker image as a 256 by 256 bitmap. It tries four sources in order: the cache
     * under imageKey, the local file at imageKey, the cache under the resource id, and finally the
     * decoded resource. The bitmap it returns is the same instance stored in the cache, so later
     * calls share it.
     */
    public Bitmap createBitmap() {
        Bitmap image = null;
        if (!TextUtils.isEmpty(imageKey)) {
            image = BitmapCache.requireInstance().get(imageKey);
            if (image == null) {
                FileManager fileManager = FileManager.getInstance();
                if (fileManager.fileExists(imageKey)) {
                    // The file is cropped to a circle before scaling, so every cached file image
                    // is already round at BITMAP_SIZE.
                    Bitmap original = BitmapUtils.cropCircle(BitmapFactory.decodeFile(imageKey), false);
                    image = Bitmap.createScaledBitmap(original, BITMAP_SIZE, BITMAP_SIZE, true);
                    BitmapCache.requireInstance().put(imageKey, image);
                    // The unscaled source is recycled only after the scaled copy has been cached.
                    if (original != image) {
                        original.recycle();
                    }
                } else {
                    // The image is not available locally: request it from its URL
                    UriEvent event = new UriEvent(MapOverlayItem.class);
                    event.setUri(URI.create(imageUrl));
                    EventBus.post(event);
                }
            }
        }
        if (image == null) {
            int resource = resourceId;
            // NO_RESOURCE (-1) means no icon was set, so the default grey circle is used.
            if (NO_RESOURCE == resourceId) {
                resource = DEFAULT_ICON_RES;
            }
            // Resource bitmaps are cached under the decimal string of the resource id, in the same
            // cache as the file paths used for imageKey.
            image = BitmapCache.requireInstance().get(String.valueOf(resource));
            if (image == null) {
                Bitmap original = BitmapFactory.decodeResource(ItCBaseApplication.Companion.getResources(),
                        resource);
                image = Bitmap.createScaledBitmap(original, BITMAP_SIZE, BITMAP_SIZE, true);
                BitmapCache.requireInstance().put(String.valueOf(resource), image);
                if (original != image) {
                    original.recycle();
                }
            }
        }
        return image;
    }

    /**
     * Two items are equal when they are the same class and have equal imageKey and imageUrl.
     * Position, size and resource id are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        MapOverlayItem that = (MapOverlayItem) o;

        if (!TextUtils.equals(imageKey, that.imageKey)) {
            return false;
        }

        return TextUtils.equals(imageUrl, that.imageUrl);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so the two stay consistent.
        int result = imageKey != null ? imageKey.hashCode() : 0;

        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        return result;
    }

    /**
     * Updates the position of the object based on the current parameters and the supplied
     * view.
     *
     * @param view
     *         The view that is used to compute the dimensions of the map.
     */
    public void layout(MapImageView view) {
        // Percentages are on a 0 to 100 scale of the map bitmap. For example, with mapWidth 2000,
        // xPercent 25 and width 64, pixelX is 500 and the left edge is 500 - 32 = 468. Until this
        // runs, all corner points are null.
        Double mapWidth = view.getMapBitmapWidth();
        Double mapHeight = view.getMapBitmapHeight();
        // Integer halving drops the odd pixel: a width of 65 gives a widthUnit of 32.
        int widthUnit = width / 2;
        int heightUnit = height / 2;
        if (NumberUtils.isRawZero(xPercent)) {
            pixelX = 0;
        } else {
            // The cast truncates, so 33.3% of 1000 becomes 333.
            pixelX = (int) ((mapWidth * xPercent) / 100.0);
        }
        if (NumberUtils.isRawZero(yPercent)) {
            pixelY = 0;
        } else {
            pixelY = (int) ((mapHeight * yPercent) / 100.0);
        }
        // The corners are derived only from pixelX/pixelY and the half sizes. Call layout again
        // after width, height or the percentages change.
        center = new PointF(pixelX, pixelY);
        topLeft = new PointF(pixelX - widthUnit, pixelY - heightUnit);
        bottomLeft = new PointF(pixelX - widthUnit, pixelY + heightUnit);
        topRight = new PointF(pixelX + widthUnit, pixelY - heightUnit);
        bottomRight = new PointF(pixelX + widthUnit, pixelY + heightUnit);
    }

    /**
     * Returns the center of the item in map pixel coordinates.
     */
    public PointF getCenter() {
        return center;
    }

    /**
     * Returns the height of the item in pixels.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Returns the bottom left corner of the item in map pixel coordinates.
     */
    public PointF getBottomLeft() {
        return bottomLeft;
    }

    /**
     * Returns the top left corner of the item in map pixel coordinates.
     */
    public PointF getTopLeft() {
        return topLeft;
    }

    /**
     * Returns the bottom right corner of the item in map pixel coordinates.
     */
    public PointF getBottomRight() {
        return bottomRight;
    }

    /**
     * Returns the top right corner of the item in map pixel coordinates.
     */
    public PointF getTopRight() {
        return topRight;
    }

    /**
     * Returns the width of the item in pixels.
     */
    public int getWidth() {
        return width;
    }

    public String getImageKey() {
        return imageKey;
    }
}
