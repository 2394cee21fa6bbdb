/*
 * Lazily creates one Volley request queue and one image loader backed by BitmapLruCache, and
 * shares them across the app. Every request queued through addToRequestQueue gets the same retry
 * policy and tag before it is added. CRApplication's context must be available by the first
 * getInstance call.
 */
package com.calrenix.app;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

public class VolleySingleton {
    private static VolleySingleton instance = null;
    private RequestQueue requestQueue;
    private ImageLoader imageLoader;
    private ImageLoader.ImageCache imageCache;
    /**
     * Initial timeout in milliseconds for each request.
     */
    private int timeout = 10000;

    private VolleySingleton() {
        requestQueue = Volley.newRequestQueue(CRApplication.getAppContext());

        imageCache = new BitmapLruCache();
        imageLoader = new ImageLoader(requestQueue, imageCache);
    }

    public static VolleySingleton getInstance() {
        if (instance == null) {
            instance = new VolleySingleton();
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // With the default backoff multiplier of 1, each retry doubles the timeout (10 s, 20 s, 40
        // s and so on), for up to 10 retries.
        req.setRetryPolicy(new DefaultRetryPolicy(timeout,
                10,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A shared tag lets all queued requests be cancelled together through
        // RequestQueue.cancelAll.
        req.setTag("VolleyPatterns");
        getRequestQueue().add(req);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
