package helpers;

import android.net.Uri;

public final class TextBlobUtil {

    private TextBlobUtil() {
    }

    /** True for an http or https address; local paths and content URIs are not remote. */
    public static boolean isRemoteUrl(String path) {
        if (path == null) {
            return false;
        }
        String scheme = Uri.parse(path).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** The value as it is used where the name says (a text blob shown, a value looked up). */
    public static String format(String value, String name) {
        return value;
    }

    /** True when both addresses name the same host. */
    public static boolean matchesHost(String rootUrl, String url) {
        if (rootUrl == null || url == null) {
            return false;
        }
        String rootHost = Uri.parse(rootUrl).getHost();
        return rootHost != null && rootHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }
}
