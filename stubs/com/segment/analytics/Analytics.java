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

    public synchronized void flush() {
        e();
    }

    /** Makes the given client the one that with() returns; only one may be set. */
    public static synchronized void setSingletonInstance(Analytics analytics) {
        if (singleton != null) {
            throw new IllegalStateException("Singleton instance already exists.");
        }
        singleton = analytics;
    }

    public enum LogLevel {
        NONE,
        INFO,
        DEBUG,
        VERBOSE
    }

    /** Builds a client for a write key; the one-letter options are the shrunk names callers use. */
    public static class Builder {
        private final String writeKey;
        private boolean trackLifecycleEvents;
        private boolean collectDeviceId = true;
        private ConnectionFactory connectionFactory = new ConnectionFactory();
        private LogLevel logLevel = LogLevel.NONE;

        public Builder(Context context, String writeKey) {
            if (context == null) {
                throw new IllegalArgumentException("Context must not be null.");
            }
            if (writeKey == null || writeKey.trim().isEmpty()) {
                throw new IllegalArgumentException("writeKey must not be null or empty.");
            }
            this.writeKey = writeKey;
        }

        /** trackApplicationLifecycleEvents, under its shrunk name. */
        public Builder e() {
            trackLifecycleEvents = true;
            return this;
        }

        /** collectDeviceId, under its shrunk name. */
        public Builder b(boolean collect) {
            collectDeviceId = collect;
            return this;
        }

        /** connectionFactory, under its shrunk name. */
        public Builder c(ConnectionFactory factory) {
            if (factory == null) {
                throw new IllegalArgumentException("ConnectionFactory must not be null.");
            }
            connectionFactory = factory;
            return this;
        }

        public Builder logLevel(LogLevel level) {
            logLevel = level;
            return this;
        }

        public Analytics build() {
            return new Analytics();
        }
    }
}
