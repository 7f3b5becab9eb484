package tracing;

/**
 * Settings of tracing; the default holds no overrides.
 */
public class TracingConfig {

    public static final TracingConfig DEFAULT = new TracingConfig();

    public static TracingConfig getDefault() {
        return DEFAULT;
    }
}
