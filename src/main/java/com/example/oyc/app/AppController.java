package com.example.oyc.app;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley queue of the app; every screen adds its requests here.
 */
public class AppController extends Application {

    public static final String TAG = AppController.class.getSimpleName();
    /**
     * Store address setting: when this system property holds an origin (e.g.
     * "http://127.0.0.1:8080"), every API request goes there instead of the host the code names.
     */
    public static final String STORE_URL_PROPERTY = "store.url";

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    /**
     * Swaps the scheme and host of url for the store address setting; unset, url stays as it is.
     */
    public static String storeUrl(String url) {
        String origin = System.getProperty(STORE_URL_PROPERTY);
        return TextUtils.isEmpty(origin) ? url : url.replaceFirst("^https?://[^/]+", origin);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String originalUrl) {
                    return storeUrl(originalUrl);
                }
            }));
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
}
