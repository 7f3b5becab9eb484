package web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Reads query parameters and hands links that are not web pages to the app that opens them.
 */
public final class QueryParamUtil {
    private QueryParamUtil() {
    }

    /**
     * The decoded value of the first parameter with that name, or null.
     */
    public static String getQueryParameter(String url, String name) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getQueryParameter(name);
    }

    /**
     * Links of other schemes than http and https (mail, phone, market, ...) are opened by the app
     * that handles them and count as handled; web pages are left to the caller.
     */
    public static boolean handleUrl(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (scheme == null || scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
