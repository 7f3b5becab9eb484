package app.analytics;

import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import api.ApiError;
import app.events.AnalyticsEvent;

/**
 * The app's analytics: every event goes, with its properties, to the registered sinks (the
 * analytics service when one is set up) and to the log.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    /** Receives each event sent. */
    public interface Sink {
        void send(String event, Map<String, String> properties);
    }

    private static final CopyOnWriteArrayList<Sink> sSinks = new CopyOnWriteArrayList<>();

    private Analytics() {
    }

    public static void addSink(Sink sink) {
        sSinks.add(sink);
    }

    public static void removeSink(Sink sink) {
        sSinks.remove(sink);
    }

    public static void send(String event, Map<String, String> properties) {
        if (event == null) {
            return;
        }
        Map<String, String> sent = Collections.unmodifiableMap(new LinkedHashMap<>(properties));
        Log.d(TAG, event + " " + sent);
        for (Sink sink : sSinks) {
            sink.send(event, sent);
        }
    }

    public static void track(AnalyticsEvent event) {
        if (event != null && event.trackable) {
            send(event.action, event.toProperties());
        }
    }

    /** The event with extra properties added to its own; none when extras is null. */
    public static void track(AnalyticsEvent event, Map<String, String> extras) {
        if (event != null && event.trackable) {
            Map<String, String> properties = event.toProperties();
            if (extras != null) {
                properties.putAll(extras);
            }
            send(event.action, properties);
        }
    }

    /** The event with the prefix put before its location, e.g. "home - " + "channel_list". */
    public static void trackWithLocationPrefix(AnalyticsEvent event, String prefix) {
        if (event != null) {
            event.setLocation(prefix + event.location);
            track(event);
        }
    }

    /** A tap on a topic of a content card (a topic pill or the more-topics link). */
    public static void trackTopic(AnalyticsEvent event) {
        track(event);
    }

    public static void track(String event) {
        trackEvent(event);
    }

    public static void trackEvent(String event) {
        send(event, Collections.<String, String>emptyMap());
    }

    public static void trackEvent(AnalyticsEvent event) {
        track(event);
    }

    /** An event described by a model: its text form is the event's name. */
    public static void trackEvent(Object model) {
        if (model != null) {
            trackEvent(String.valueOf(model));
        }
    }

    public static void trackError(String event, String screen, String code, String message) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("screen", screen);
        properties.put("error_code", code);
        properties.put("error_message", message);
        send(event, properties);
    }

    public static void trackError(AnalyticsEvent event, Object error) {
        if (event == null) {
            return;
        }
        Map<String, String> properties = event.toProperties();
        properties.put("error_message", String.valueOf(error));
        send(event.action, properties);
    }

    /** A failure the member could not get past (an active member's failed profile save). */
    public static void trackFatal(String detail, String message) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("detail", detail);
        properties.put("message", message);
        properties.put("level", "fatal");
        send("app_error", properties);
    }

    /** A failure worth a look, not fatal. */
    public static void trackWarning(String detail, String message) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("detail", detail);
        properties.put("message", message);
        properties.put("level", "warning");
        send("app_error", properties);
    }

    /** A profile saved by a member whose profile is enabled, or by any other member. */
    public static void trackEnabledProfileSave() {
        trackEvent("ADV:Profile:Edit:save:enabled");
    }

    public static void trackProfileSave() {
        trackEvent("ADV:Profile:Edit:save:disabled");
    }

    public static void trackApiError(String event, String screen, ApiError error) {
        trackError(event, screen, error == null ? "-1" : String.valueOf(error.getCode()),
                error == null ? null : error.getMessage());
    }

    public static void trackChannelFollow(String channelId, String channelName, boolean follow,
                                          String type, Object position, String location) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("channel_id", channelId);
        properties.put("channel_name", channelName);
        properties.put("type", type);
        properties.put("position", String.valueOf(position));
        properties.put("location", location);
        send(follow ? "ADV:Channel:follow" : "ADV:Channel:unfollow", properties);
    }

    public static void trackAcknowledge(String contentId, String feedItemId, String contentType) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("content_id", contentId);
        properties.put("feed_item_id", feedItemId);
        properties.put("content_type", contentType);
        send("ADV:Content:Acknowledge:tap", properties);
    }

    public static void trackFeatureTap(String feature, String category) {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("feature", feature);
        properties.put("category", category);
        send("ADV:Menu:Feature:tap", properties);
    }
}
