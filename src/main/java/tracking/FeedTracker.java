/*
 * Builds an ordered property map with the feed item id and, when a route is given, the route's id
 * and location. The map is sent as one analytics event.
 */
package tracking;

import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.Analytics;
import routing.Route;

/**
 * Reports that a content item was opened from a link.
 */
public final class FeedTracker {

    private FeedTracker() {
    }

    public static void track(Route request, String feedItemId) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("feed_item_id", feedItemId);
        if (request != null) {
            properties.put("content_id", request.getId());
            properties.put("location", request.getLocation());
        }
        Analytics.send("ADV:Content:open", properties);
    }
}
