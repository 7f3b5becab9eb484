// Stand-in for Datadog's SDK entry point (not served as a plain jar): only the members this project calls; it records its settings and sends nothing.
package monitoring;

import android.content.Context;

import app.cache.policy.CacheConfig;

import policy.DatadogConfig;

public final class MonitoringSdk {
    private static int verbosity = Integer.MAX_VALUE;
    private static boolean initialized;
    private static Object trackingConsent;

    private MonitoringSdk() {
    }

    public static void setVerbosity(int level) {
        verbosity = level;
    }

    public static int getVerbosity() {
        return verbosity;
    }

    public static void initialize(Context context, DatadogConfig credentials, CacheConfig configuration,
            Object consent) {
        initialized = true;
        trackingConsent = consent;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Object getTrackingConsent() {
        return trackingConsent;
    }
}
