package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.Analytics;

/**
 * Analytics of the sign-in screens: each event carries the screen it happened on.
 */
public final class AnalyticsTracker2 {

    private AnalyticsTracker2() {
    }

    public static void trackEvent(String event, String screen) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("screen", screen);
        Analytics.send(event, properties);
    }

    public static void trackErrorEvent(String event, String screen, String reason, int code) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("screen", screen);
        properties.put("error_reason", reason);
        properties.put("error_code", String.valueOf(code));
        Analytics.send(event, properties);
    }

    public static void trackError(String event, String screen, String reason, int code) {
        trackErrorEvent(event, screen, reason, code);
    }

    /** A choice made on the session guard prompt; the event is named by the choice. */
    public static void trackSessionEvent(Object sessionEvent, String screen) {
        if (sessionEvent != null) {
            trackEvent("ADV:SessionGuard:" + sessionEvent, screen);
        }
    }
}
