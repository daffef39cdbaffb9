/*
 * Loads bitmaps from URLs or drawable resources through Picasso on the IO scheduler and delivers
 * them on the Android main thread as Observables. Two Picasso instances are built lazily and kept
 * in static fields. The cached one shares an LruCache that clearCache empties, and it is the one
 * every fetch uses. Without explicit sizes, phones load images to screen width and tablets to
 * screen height.
 */
package com.zalrira.pharo.android.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.zalrira.pharo.android.AppConfig;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageLoader {

    private final static String TAG = com.zalrira.pharo.android.util.Logger.tagOf(ImageLoader.class);

    /**
     * Built lazily by getPicasso and reused for the life of the process. picassoCache is held
     * separately so clearCache can empty it without going through Picasso.
     */
    static Picasso cachedPicasso;
    static Picasso uncachedPicasso;
    static LruCache picassoCache;

    /**
     * The first call with a non-null context builds the instance. After that the context is
     * ignored, and before that a null context returns null. When AppConfig.PREMIUM_ENABLED is set,
     * Picasso's indicators and logging are switched on.
     */
    public static Picasso getPicasso(Context context, boolean cached) {
        if (cached) {
            if (cachedPicasso == null && context != null) {
                if (picassoCache == null) picassoCache = new LruCache(context);
                Picasso.Builder builder = new Picasso.Builder(context).memoryCache(picassoCache);
                if (AppConfig.PREMIUM_ENABLED) {
                    builder.indicatorsEnabled(true);
                    builder.loggingEnabled(true);
                }
                cachedPicasso = builder.build();
            }
            return cachedPicasso;
        } else {
            if (uncachedPicasso == null && context != null) {
                Picasso.Builder builder = new Picasso.Builder(context);
                if (AppConfig.PREMIUM_ENABLED) {
                    builder.indicatorsEnabled(true);
                    builder.loggingEnabled(true);
                }
                uncachedPicasso = builder.build();
            }
            return uncachedPicasso;
        }
    }

    /**
     * Exactly one dimension is set: tablets pass width 0 with screen height, and phones pass
     * screen width with height 0. Picasso's resize takes 0 on one side to mean keep the aspect
     * ratio.
     */
    public static Observable<Bitmap> loadResource(Context context, @DrawableRes int resId) {
        final boolean isTablet = DeviceUtils.isTablet(context);
        final int width = isTablet ? 0 : UiUtils.getScreenWidth(context);
        final int height = isTablet ? UiUtils.getScreenHeight(context) : 0;
        return loadResource(context, resId, width, height);
    }

    /**
     * Nothing loads until subscription. The blocking Picasso get runs on Schedulers.io and the
     * bitmap arrives on the main thread. A load that fails with IOException emits null rather than
     * an error.
     */
    public static Observable<Bitmap> loadResource(Context context, @DrawableRes int resId, int width, int height) {
        return Observable
                .just(resId)
                .map(resource -> fetchResourceBitmap(context, width, height, resource))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<Bitmap> loadUrl(Context context, String imageUrl) {
        final boolean isTablet = DeviceUtils.isTablet(context);
        final int width = isTablet ? 0 : UiUtils.getScreenWidth(context);
        final int height = isTablet ? UiUtils.getScreenHeight(context) : 0;
        return loadUrl(context, imageUrl, width, height);
    }

    public static Observable<Bitmap> loadUrl(Context context, String imageUrl, int width, int height) {

        return Observable
                .just(imageUrl)
                .map(url -> fetchUrlBitmap(context, width, height, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Empties only the shared memory cache of the cached instance. The uncached instance has no
     * cache to clear.
     */
    public static void clearCache() {
        if (picassoCache != null) {
            picassoCache.clear();
        }
    }

    /**
     * Uses the cached instance and blocks until the bitmap is ready, so it must run off the main
     * thread, as the loadUrl chain ensures. IOException is logged and turned into null.
     */
    private static Bitmap fetchUrlBitmap(Context context, int w, int h, String url) {
        Bitmap bitmap;
        try {
            bitmap = ImageLoader.getPicasso(context, true)
                    .load(url)
                    .resize(w, h)
                    .get();
        } catch (IOException ioEx) {
            Logger.errorWithCause(TAG, "Error during setup the map!", ioEx);
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Same blocking path as fetchUrlBitmap but keyed by resource id, with the same null result on
     * IOException.
     */
    private static Bitmap fetchResourceBitmap(Context context, int w, int h, Integer resId) {
        Bitmap bitmap;
        try {
            bitmap = ImageLoader.getPicasso(context, true)
                    .load(resId)
                    .resize(w, h)
                    .get();
        } catch (IOException ioEx) {
            Logger.errorWithCause(TAG, "Error during setup the map!", ioEx);
            bitmap = null;
        }
        return bitmap;
    }
}
