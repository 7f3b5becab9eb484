package helpers;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers for pages of the app's server loaded in a web view: the session and the app that asks.
 */
public final class WebViewHeaders {

    private WebViewHeaders() {
    }

    public static Map<String, String> buildHeaders(Context context, String sessionId) {
        Map<String, String> headers = new HashMap<>();
        if (sessionId != null && !sessionId.isEmpty()) {
            headers.put("X-Session-Id", sessionId);
        }
        headers.put("X-Requested-With", context.getPackageName());
        return headers;
    }
}
