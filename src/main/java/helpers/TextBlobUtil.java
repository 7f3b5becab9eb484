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

    /** True when both addresses name the same host. */
    public static boolean matchesHost(String rootUrl, String url) {
        if (rootUrl == null || url == null) {
            return false;
        }
        String rootHost = Uri.parse(rootUrl).getHost();
        return rootHost != null && rootHost.equalsIgnoreCase(Uri.parse(url).getHost());
    }
}
