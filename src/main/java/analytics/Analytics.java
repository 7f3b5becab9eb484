package analytics;

import api.ApiError;
import app.events.AnalyticsEvent;

/**
 * The screens' way into the app's analytics: each event is handed to the app-wide tracker, which
 * passes it on to every sink at once.
 */
public final class Analytics {

    private Analytics() {
    }

    /** Sends the event. */
    public static void track(AnalyticsEvent event) {
        app.analytics.Analytics.track(event);
    }

    /** Sends the event. */
    public static void log(AnalyticsEvent event) {
        track(event);
    }

    /** Sends the event now, for a screen that is about to close. */
    public static void logImmediately(AnalyticsEvent event) {
        track(event);
    }

    /** How far down an article the member scrolled ("0-50": per cent) and how many scroll moves it took. */
    public static void trackScrollDepth(String feedId, String depth, int scrollEvents) {
        track(new AnalyticsEvent().setEventName("content_scroll_depth").setFeedId(feedId)
                .put("scroll_depth", depth).put("scroll_events", scrollEvents));
    }

    /** How many seconds the member spent on an article. */
    public static void trackReadTime(String feedId, long seconds) {
        track(new AnalyticsEvent().setEventName("content_read_time").setFeedId(feedId)
                .put("read_time", seconds));
    }

    /** The event, marked with the failed call's status code and message. */
    public static <T extends AnalyticsEvent> T withError(T event, ApiError error) {
        if (event != null && error != null) {
            event.setErrorCode(String.valueOf(error.getCode()));
            event.setErrorMessage(error.getMessage());
        }
        return event;
    }
}
