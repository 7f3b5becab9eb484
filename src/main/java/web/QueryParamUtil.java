package web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.Context;
import android.net.Uri;
import android.text.Html;

import com.weldatra.dig.android.googleplay.R;

import java.util.Map;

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

    /** The decoded value of the first parameter with that name, or null (as getQueryParameter). */
    public static String getParam(String url, String name) {
        return getQueryParameter(url, name);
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

    /** The URL with each parameter added to its query; null values are left out. */
    public static String addQueryParameters(String url, Map<String, ?> params) {
        if (url == null) {
            return null;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (Map.Entry<String, ?> param : params.entrySet()) {
                if (param.getValue() != null) {
                    builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
        }
        return builder.build().toString();
    }

    public static String appendParams(String url, Map<String, ?> params) {
        return addQueryParameters(url, params);
    }

    public static String addParams(String url, Map<String, ?> params) {
        return addQueryParameters(url, params);
    }

    public static String buildUrl(String url, Map<String, ?> params) {
        return addQueryParameters(url, params);
    }

    /** True for a link to the app's own server, which the app opens itself rather than in a page. */
    public static boolean isInternalUrl(Context context, String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String serverHost = Uri.parse(context.getString(R.string.server_base_url)).getHost();
        return host != null && host.equalsIgnoreCase(serverHost);
    }

    /** A deep link is an https link to the app's own server. */
    public static boolean isValidDeepLink(Context context, String link) {
        return link != null && "https".equalsIgnoreCase(Uri.parse(link).getScheme()) && isInternalUrl(context, link);
    }

    /** The markup as a whole page, titled and scaled to the screen's width. */
    public static String wrapHtml(Context context, String title, String body) {
        String safeTitle = title == null ? "" : Html.escapeHtml(title);
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + safeTitle + "</title></head><body>" + body + "</body></html>";
    }

    /** The link was opened by another app (see handleUrl); a missing link is not. */
    public static boolean openExternally(Activity activity, String url) {
        return url != null && handleUrl(activity, url);
    }
}
