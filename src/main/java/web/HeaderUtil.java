package web;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers a web page of the program is loaded with, so that it opens in the user's session.
 */
public final class HeaderUtil {

    private HeaderUtil() {
    }

    public static Map<String, String> buildHeaders(Context context, String sessionId) {
        Map<String, String> headers = new HashMap<>();
        if (sessionId != null && !sessionId.isEmpty()) {
            headers.put("X-Session-Id", sessionId);
        }
        return headers;
    }
}
