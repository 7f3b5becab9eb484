package tracing;

/**
 * Settings of tracing; the default holds no overrides.
 */
public class TracingConfig {

    public static final TracingConfig DEFAULT = new TracingConfig();

    public static TracingConfig getDefault() {
        return DEFAULT;
    }

    /**
     * A fresh config with no overrides, for a component that keeps its own.
     */
    public static TracingConfig create() {
        return new TracingConfig();
    }
}
