package impressions;

import android.app.Activity;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.analytics.Analytics;

/**
 * Reports that an item of a list was shown to the user: each position once per list session,
 * while the screen it was created for is alive.
 */
public class ImpressionLogger<T> {

    /** Where the list that showed the item sits. */
    public enum Source {
        FEED, ASSISTANT, SEARCH, NOTIFICATIONS
    }

    /** Receives the impressions of the items that become visible. */
    public interface Listener<T> {
        void onImpression(View view, int position, String sessionId, Source source, T item);
    }

    private final String screen;
    private final Set<String> logged = new HashSet<>();
    private boolean released;

    public ImpressionLogger(Activity activity) {
        this.screen = activity.getClass().getSimpleName();
    }

    public void logImpression(View view, int position, String sessionId, Source source, T item) {
        if (released || !logged.add(sessionId + ":" + position)) {
            return;
        }
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("screen", screen);
        properties.put("source", source == null ? null : source.name().toLowerCase());
        properties.put("position", String.valueOf(position));
        properties.put("session_id", sessionId);
        Analytics.send("ADV:Impression", properties);
    }

    /** Stops reporting; called when the screen goes away. */
    public void release() {
        released = true;
        logged.clear();
    }
}
