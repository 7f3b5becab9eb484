package tracking;

import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.Analytics;
import routing.Route;

/**
 * Reports that the app was opened from a link in a mail or a push notification.
 */
public final class DeepLinkTracker {

    public enum Source {
        EMAIL, PUSH_NOTIFICATION
    }

    private DeepLinkTracker() {
    }

    public static void track(Route deepLink, Source source) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("source", source == Source.EMAIL ? "email" : "push_notification");
        if (deepLink != null) {
            properties.put("type", deepLink.getTypeName());
            properties.put("id", deepLink.getId());
        }
        Analytics.send("ADV:DeepLink:open", properties);
    }
}
