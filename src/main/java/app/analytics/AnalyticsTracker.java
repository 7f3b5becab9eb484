package app.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.weldatra.advodroid.api.model.ApiButtonModel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import response.AssistantResultWrapper;

/**
 * Tracks what members do on the assistant, feed and widget screens. The static methods send one
 * event each through Analytics; an injected instance follows a screen's start, resume and stop.
 */
@Singleton
public class AnalyticsTracker {

    private static String sSearchType = "";

    private long mStartedAt;

    /** The instance the sign-in screens check the app's validation token with. */
    public static final AnalyticsTracker tracker = new AnalyticsTracker();

    @Inject
    public AnalyticsTracker() {
    }

    /** The kind of assistant search opened last; sent with the search events. */
    public static void setSearchType(String searchType) {
        sSearchType = searchType == null ? "" : searchType;
    }

    public static String getSearchType() {
        return sSearchType;
    }

    private static Map<String, String> properties(String... pairs) {
        Map<String, String> properties = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                properties.put(pairs[i], pairs[i + 1]);
            }
        }
        return properties;
    }

    /** An assistant card seen at a position of a list. */
    public static void track(Object item, View view, String source, int position, Object impressionTracker) {
        trackImpression(item, view, source, position, impressionTracker);
    }

    public static void trackImpression(Object item, View view, String source, int position,
                                       Object impressionTracker) {
        if (item == null || view == null) {
            return;
        }
        Analytics.send("ADV:" + source + ":Card:impression",
                properties("item", item.getClass().getSimpleName(), "position", String.valueOf(position)));
    }

    public static void trackWidgetEvent(String size, String event) {
        Analytics.send(event, properties("widget_size", size));
    }

    public static void logEvent(String screen, String event) {
        Analytics.send(event, properties("screen", screen));
    }

    public static void trackScreenEvent(String screen, String event) {
        logEvent(screen, event);
    }

    public static void trackClose(Context context, String screen) {
        Analytics.send("ADV:" + (context == null ? "" : context.getClass().getSimpleName()) + ":close",
                properties("screen", screen));
    }

    public static void trackTap(Object model, int position, String event) {
        Analytics.send(event, properties("item", String.valueOf(model),
                "position", String.valueOf(position), "search_type", sSearchType));
    }

    /** A tap at a position of a list, sent with the given properties and the position. */
    public static void trackAtPosition(int position, Map<String, String> params, String event) {
        Map<String, String> sent = new LinkedHashMap<>(params);
        sent.put("position", String.valueOf(position));
        Analytics.send(event, sent);
    }

    public static void trackSource(String source, String key) {
        Analytics.send(key, properties("source", source));
    }

    public static void trackCardClick(Object card, String event) {
        Analytics.send(event, properties("card", card == null ? null : card.getClass().getSimpleName()));
    }

    public static void trackCardTap(Object card, int index) {
        Analytics.send("ADV:Assistant:Card:tap", properties(
                "card", card == null ? null : card.getClass().getSimpleName(), "index", String.valueOf(index)));
    }

    public static void trackSearchCommand(Object button, String searchTerm, String event) {
        Analytics.send(event, properties("command", String.valueOf(button), "search_term", searchTerm,
                "search_type", sSearchType));
    }

    public static void trackSuggestion(Object suggestion) {
        Analytics.send("ADV:AssistantSearch:Suggestion:tap", properties("suggestion", String.valueOf(suggestion),
                "search_type", sSearchType));
    }

    public static void trackActionButton(Object suggestion) {
        Analytics.send("ADV:Assistant:ActionButton:tap", properties("suggestion", String.valueOf(suggestion)));
    }

    public static void trackFeedOpen(Object item) {
        Analytics.send("ADV:Assistant:Feed:open", properties("item", String.valueOf(item)));
    }

    /** A link of an assistant card opened, under the card's analytics key. */
    public static void trackLinkOpen(Object link, String event) {
        Analytics.send(event, properties("link", String.valueOf(link)));
    }

    /** An item of the assistant's inbox tapped. */
    public static void trackInboxItem(Object item, String event) {
        Analytics.send(event, properties("item", String.valueOf(item)));
    }

    public static void trackEvent(String event) {
        Analytics.send(event, properties("search_type", sSearchType));
    }

    /** A chip of an assistant response shown, from the given search source. */
    public static void trackChipShown(ApiButtonModel button, String source) {
        Analytics.send("ADV:Search:Chip:impression", properties("chip", button == null ? null : button.getButtonText(),
                "source", source, "search_type", sSearchType));
    }

    /** A chip of an assistant response tapped, from the given search source. */
    public static void trackChipTap(ApiButtonModel button, String source) {
        Analytics.send("ADV:Search:Chip:tap", properties("chip", button == null ? null : button.getButtonText(),
                "source", source, "search_type", sSearchType));
    }

    /** A search result shown at a position of the carousel. */
    public static void trackResultShown(AssistantResultWrapper result, boolean visible, int position) {
        if (!visible) return;
        Analytics.send("ADV:Search:Result:impression", resultProperties(result, position));
    }

    /** A search result tapped at a position of the carousel. */
    public static void trackResultTap(AssistantResultWrapper result, boolean visible, int position) {
        Analytics.send("ADV:Search:Result:tap", resultProperties(result, position));
    }

    private static Map<String, String> resultProperties(AssistantResultWrapper result, int position) {
        return properties("type", result.contentType.name(),
                "id", result.model == null ? null : result.model.id,
                "position", String.valueOf(position), "search_type", sSearchType);
    }

    public void onStart(Activity activity) {
        mStartedAt = System.currentTimeMillis();
    }

    public void onResume(Activity activity) {
        Analytics.send("ADV:Screen:view", properties("screen", activity.getClass().getSimpleName()));
    }

    /** Sends how long the screen was shown since it started. */
    public void onStop(Activity activity) {
        if (mStartedAt > 0) {
            Analytics.send("ADV:Screen:time", properties("screen", activity.getClass().getSimpleName(),
                    "millis", String.valueOf(System.currentTimeMillis() - mStartedAt)));
            mStartedAt = 0;
        }
    }

    /**
     * Checks the validation token the bootstrap sends against the one seen before. The first token
     * is kept; a different one afterwards fails the check once and is kept in its place.
     */
    public boolean checkToken(Context context, String validationToken) {
        SharedPreferences preferences = context.getSharedPreferences("validation_token", Context.MODE_PRIVATE);
        String known = preferences.getString("token", null);
        preferences.edit().putString("token", validationToken).apply();
        return known == null || known.equals(validationToken);
    }
}
