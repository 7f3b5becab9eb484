package web;

import android.net.Uri;

public final class UrlUtil {

    private UrlUtil() {
    }

    /**
     * The address as a link: trimmed, with https added when no scheme is given; null or blank gives
     * null.
     */
    public static String parseUrl(String url) {
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        String trimmed = url.trim();
        return Uri.parse(trimmed).getScheme() == null ? "https://" + trimmed : trimmed;
    }
}
