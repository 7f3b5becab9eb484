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

    /** The event, marked with the failed call's status code and message. */
    public static <T extends AnalyticsEvent> T withError(T event, ApiError error) {
        if (event != null && error != null) {
            event.setErrorCode(String.valueOf(error.getCode()));
            event.setErrorMessage(error.getMessage());
        }
        return event;
    }
}
