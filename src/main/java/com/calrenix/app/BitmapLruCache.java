/*
 * Memory cache for Volley's ImageLoader that keeps decoded bitmaps keyed by URL and evicts the
 * least recently used ones once their total size passes the limit. Capacity and entry size are
 * both counted in kilobytes, so the two can be compared.
 */
package com.calrenix.app;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public BitmapLruCache() {
        this(getDefaultCacheSize());
        Log.v("tag", Integer.toString(getDefaultCacheSize()));
    }

    public BitmapLruCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    /**
     * Takes an eighth of the VM heap limit in KB: a 64 MB limit gives 65536 KB / 8 = 8192 KB.
     */
    public static int getDefaultCacheSize() {
        final int maxMemory =
                (int) ( Runtime.getRuntime().maxMemory() / 1024);
        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        return cacheSize;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Row bytes times height is the pixel buffer size in bytes, divided by 1024 and rounded
        // down: a 100×100 ARGB_8888 bitmap gives 400 × 100 / 1024 = 39 KB.
        return value.getRowBytes() * value.getHeight() / 1024;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }

}
