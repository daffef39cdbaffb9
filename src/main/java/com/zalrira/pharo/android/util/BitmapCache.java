/*
 * Holds decoded bitmaps in a process-wide least-recently-used cache sized to one eighth of the
 * heap limit, with all sizes counted in kilobytes. getInstance creates and fills the singleton
 * lazily. requireInstance and isReady only inspect the singleton, so they report an instance only
 * after getInstance has run once. Entries are added only when their key is absent.
 */
package com.zalrira.pharo.android.util;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.concurrent.atomic.AtomicBoolean;

public class BitmapCache {

    private static final String TAG = Logger.tagOf(BitmapCache.class);

    private LruCache<String, Bitmap> cache;
    private static volatile BitmapCache instance;
    private AtomicBoolean ready = new AtomicBoolean(false);

    BitmapCache() {
        // Singleton constructor.
    }

    private void initCache() {
        // The cache limit and sizeOf both use KB, so they compare directly: a 262144 KB heap gives
        // a 32768 KB budget.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024); // size in KB
        int cacheSize = maxMemory / 8; // One eighth of the maximum memory will be used for caching

        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount() / 1024; // size in KB
            }
        };

        ready.set(true);
    }

    /**
     * Returns the singleton instance of the BitmapCache
     * The first access may come from multiple threads.
     */
    public static BitmapCache getInstance() {

        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    // The cache is built on a local variable before it is assigned to the volatile
                    // field, so another thread never sees an instance whose LruCache is still
                    // null.
                    BitmapCache created = new BitmapCache();
                    created.initCache();
                    instance = created;
                }
            }
        }

        return instance;
    }

    public static BitmapCache requireInstance() {
        if (instance == null) {
            throw new IllegalStateException("Must Initialize BitmapCache before using singleton()");
        } else {
            return instance;
        }
    }

    public void put(String key, Bitmap bitmap) {
        // An existing entry is kept, not replaced, and the lookup also marks it as recently used.
        if (get(key) == null) {
            cache.put(key, bitmap);
        }
    }

    static void reset() {
        // After this, the next getInstance builds a fresh, empty cache.
        instance = null;
    }

    public static String generateKey(){
        // Keys come from the millisecond clock, so two calls within the same millisecond return
        // the same key, and put then keeps only the first bitmap.
        return "bitmap_"+String.valueOf(System.currentTimeMillis());
    }

    public static boolean isReady() {
        return instance != null && instance.ready.get();
    }

    public Bitmap get(String url) {
        return cache.get(url);
    }

    public void remove(String key) {
        cache.remove(key);
    }
}
