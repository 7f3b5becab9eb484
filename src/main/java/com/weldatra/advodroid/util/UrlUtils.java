package com.weldatra.advodroid.util;

/** URL checks for the assistant's images. */
public final class UrlUtils {
    private UrlUtils() {
    }

    public static boolean isValidUrl(String url) {
        return ConnectivityUtil.isValidUrl(url);
    }
}
