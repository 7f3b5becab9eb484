// Stand-in for Datadog's RUM monitor (not served as a plain jar): only the members this project calls; it sends nothing.
package telemetry;

public class TelemetryMonitor {
    private TelemetryMonitor() {
    }

    public static final class Builder {
        public TelemetryMonitor build() {
            return new TelemetryMonitor();
        }
    }
}
