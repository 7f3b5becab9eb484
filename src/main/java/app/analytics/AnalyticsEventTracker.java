/*
 * Collects event properties through the nested Builder and sends them, with default properties
 * added, to the Segment Analytics client for a context. The static helpers create a builder bound
 * to the application instance. trackEvent adds the program membership and brand ids before
 * tracking, while track sends with no extra properties. A tracker takes its property object from
 * the builder by reference, not as a copy, so the builder and every tracker it builds share one
 * object.
 */
package app.analytics;

import android.content.Context;

import com.segment.analytics.q;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.cache.CacheManager;

import java.util.Map;

import logging.AppLog;

import app.injection.ProgramStatePreferences;

import text.StringChecks;

public class AnalyticsEventTracker {

    /**
     * Same object as the creating builder's, so addDefaultProperties also writes into that
     * builder's properties.
     */
    public q analytics;
    public Context context;

    public AnalyticsEventTracker(Context context, AnalyticsEventTracker.Builder builder) {
        this.context = context;
        analytics = builder.analytics;
    }

    public static AnalyticsEventTracker.Builder builder() {
        return new AnalyticsEventTracker.Builder(WeldaTraApplication.getInstance());
    }

    /** A new builder, as builder() gives. */
    public static AnalyticsEventTracker.Builder getInstance() {
        return builder();
    }

    /**
     * Compares against the stored profile id: a matching id yields personal_profile and any other
     * id yields public_profile.
     */
    public static String profileTypeFor(String profileId) {
        return StringChecks.isEqual(ProgramStatePreferences.getProfileId(), profileId) ? "personal_profile" : "public_profile";
    }

    public static String recentActivityTypeFor(String profileId) {
        return StringChecks.isEqual(ProgramStatePreferences.getProfileId(), profileId) ? "personal_profile_recent_activity" : "public_profile_recent_activity";
    }

    /**
     * put drops an empty membership or brand id, so the event is still sent, just without that
     * key.
     */
    public static void trackEvent(String event) {
        WeldaTraApplication.getInstance();
        String programMembershipId = ProgramStatePreferences.getProgramMembershipId();
        String brand = CacheManager.instance.getProgramDataCache().getBrandIdString();

        AnalyticsEventTracker.builder()
                .put("program_membership_id", programMembershipId)
                .put("brand_id",brand)
                .track(event);
    }

    /**
     * Carries only the defaults that send adds.
     */
    public static void track(String event) {
        AnalyticsEventTracker.builder().build().send(event);
    }

    /**
     * tracking_id is written on every call when the cache exists and holds a non-empty id, with no
     * presence check. program_id (taken from the current user id) and advocate_id are added only
     * when the caller has not already supplied them, so caller values for those two keys win.
     */
    public final void addDefaultProperties() {
        // Before the cache is set up, tracking_id is left out instead of failing.
        if(CacheManager.instance != null){
            String trackingId = CacheManager.instance.getPreferenceCache().getTrackingId();
            if(StringChecks.isNotEmpty(trackingId)){
                analytics.m("tracking_id", trackingId);
            }
        }
        if (!analytics.containsKey("program_id")) {
            analytics.m("program_id", ProgramStatePreferences.getCurrentUserId());
        }
        if (!analytics.containsKey("advocate_id")) {
            analytics.m("advocate_id", ProgramStatePreferences.getProfileId());
        }
    }

    public void send(String event) {
        addDefaultProperties();
        try {
            com.segment.analytics.Analytics.with(context).w(event, analytics);
        } catch (IllegalArgumentException ex) {
            AppLog.log("Analytics track error: " + ex.getMessage());
        }
    }

    /**
     * Each builder starts with its own new property object, and every build passes that same
     * object on.
     */
    public static class Builder {

        public q analytics;
        public Context context;

        public Builder(Context context) {
            this.context = context;
            this.analytics = new q();
        }

        // Null keys, null values and empty strings are skipped
        public Builder put(String key, Object value) {
            if ((key != null) && (value != null)) {
                // Only String values are checked for emptiness. For example, put("brand_id", "")
                // returns the builder unchanged, while a non-String value is always added.
                if (value instanceof String && StringChecks.isEmpty((String) value)) {
                    return this;
                }
                analytics.m(key, value);
            }
            return this;
        }

        public Builder putAll(Map<String, ?> values) {
            // Unlike put, map entries skip the null and empty-string filtering. A null map is
            // ignored.
            if (values != null) {
                analytics.putAll(values);
            }
            return this;
        }

        /** As putAll. */
        public Builder withParams(Map<String, ?> values) {
            return putAll(values);
        }

        /**
         * Repeated calls build new trackers over the same properties, so defaults written by an
         * earlier send are still present for the next one.
         */
        public void track(String event) {
            AnalyticsEventTracker trackBuilder = build();
            trackBuilder.send(event);
        }

        public AnalyticsEventTracker build() {
            return new AnalyticsEventTracker(context, this);
        }
    }

}
