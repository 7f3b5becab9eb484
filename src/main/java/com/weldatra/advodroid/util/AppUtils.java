package com.weldatra.advodroid.util;

import android.content.Context;
import android.net.Uri;

/**
 * App-wide helpers: the application's context, kept from start-up, and the home page of a site.
 */
public final class AppUtils {

    private static Context appContext;

    private AppUtils() {
    }

    /** Keeps the application's context; called once when the app starts. */
    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    /** The application's context, or null before init. */
    public static Context getContext() {
        return appContext;
    }

    /**
     * The home page of the site that url belongs to: its scheme and host with an empty path, e.g.
     * "https://example.com/a/b?c=1" gives "https://example.com". Null for null or a url without a
     * scheme or host.
     */
    public static String getHomeUrl(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        String home = uri.getScheme() + "://" + uri.getHost();
        return uri.getPort() == -1 ? home : home + ":" + uri.getPort();
    }
}
