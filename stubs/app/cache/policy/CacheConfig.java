// Stand-in for Datadog's SDK configuration (not served as a plain jar): only the members this project calls.
package app.cache.policy;

import java.util.function.UnaryOperator;

import tracing.TracingEvent;

/**
 * Which monitoring features are on: logs, traces, crash reports and user-session tracking.
 */
public final class CacheConfig {
    public final boolean logsEnabled;
    public final boolean tracesEnabled;
    public final boolean crashReportsEnabled;
    public final boolean rumEnabled;

    private CacheConfig(Builder builder) {
        this.logsEnabled = builder.logsEnabled;
        this.tracesEnabled = builder.tracesEnabled;
        this.crashReportsEnabled = builder.crashReportsEnabled;
        this.rumEnabled = builder.rumEnabled;
    }

    public static final class Builder {
        private final boolean logsEnabled;
        private final boolean tracesEnabled;
        private final boolean crashReportsEnabled;
        private final boolean rumEnabled;

        public Builder(boolean logsEnabled, boolean tracesEnabled, boolean crashReportsEnabled, boolean rumEnabled) {
            this.logsEnabled = logsEnabled;
            this.tracesEnabled = tracesEnabled;
            this.crashReportsEnabled = crashReportsEnabled;
            this.rumEnabled = rumEnabled;
        }

        public CacheConfig build() {
            return new CacheConfig(this);
        }
    }

    /** Settings of each monitoring feature. */
    public static final class Feature {
        private Feature() {
        }

        /** Where spans are sent, and the mapper each span passes before it is kept. */
        public static final class TracingConfiguration {
            public final String endpointUrl;
            public final UnaryOperator<TracingEvent> eventMapper;

            public TracingConfiguration(String endpointUrl, UnaryOperator<TracingEvent> eventMapper) {
                this.endpointUrl = endpointUrl;
                this.eventMapper = eventMapper;
            }

            public String endpointUrl() {
                return endpointUrl;
            }

            public UnaryOperator<TracingEvent> eventMapper() {
                return eventMapper;
            }
        }
    }
}
