// Stand-in for Datadog's global RUM registry (not served as a plain jar): keeps the first monitor registered.
package telemetry;

public final class TelemetryRegistry {
    private static TelemetryMonitor monitor;

    private TelemetryRegistry() {
    }

    public static synchronized boolean register(TelemetryMonitor telemetryMonitor) {
        if (monitor != null) {
            return false;
        }
        monitor = telemetryMonitor;
        return true;
    }

    public static synchronized TelemetryMonitor get() {
        return monitor;
    }
}
