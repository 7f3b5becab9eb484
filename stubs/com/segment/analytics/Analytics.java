// Stand-in for Segment's Analytics client (not served as a plain jar): a plain client that keeps the calls it is given, sending nothing.
package com.segment.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** One client per process; identify and track calls wait in a queue that flush empties. */
public class Analytics {

    private static Analytics singleton;

    private final List<Object[]> queue = new ArrayList<>();
    private String userId;
    private Traits traits = new Traits();

    public static synchronized Analytics with(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    public synchronized void identify(String userId, Traits newTraits, Options options) {
        if ((userId == null || userId.isEmpty()) && (newTraits == null || newTraits.isEmpty())) {
            throw new IllegalArgumentException("Either userId or some traits must be provided.");
        }
        this.userId = userId;
        if (newTraits != null) {
            traits.putAll(newTraits);
        }
        queue.add(new Object[] {"identify", userId, newTraits});
    }

    /** track, under its shrunk name. */
    public synchronized void w(String event, q properties) {
        if (event == null || event.isEmpty()) {
            throw new IllegalArgumentException("event must not be null or empty.");
        }
        queue.add(new Object[] {"track", event, properties == null ? new q() : properties});
    }

    /** flush, under its shrunk name. */
    public synchronized void e() {
        queue.clear();
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized List<Object[]> getQueuedCalls() {
        return Collections.unmodifiableList(new ArrayList<>(queue));
    }
}
