package analytics;

import java.util.LinkedHashMap;
import java.util.Map;

import app.analytics.Analytics;

/**
 * Analytics of the question cards: each event carries the card's footer, and the card id when
 * one is given.
 */
public final class AnalyticsTracker3 {

    private AnalyticsTracker3() {
    }

    public static void track(String cardId, String event, String footer) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("card_id", cardId);
        properties.put("footer", footer);
        Analytics.send(event, properties);
    }

    public static void trackEvent(String event, String footer) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("footer", footer);
        Analytics.send(event, properties);
    }
}
