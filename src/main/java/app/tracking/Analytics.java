package app.tracking;

import util.StringUtils;

/** Rules for which properties a tracked event carries. */
public final class Analytics {

    private Analytics() {
    }

    /**
     * Whether an event sent from the given location carries the profile id: only from a profile's
     * feed ("profile"), and only when an id is known, as the channel fields go only with "channel".
     */
    public static boolean shouldIncludeProfile(String location, String profileId) {
        return StringUtils.equals("profile", location) && StringUtils.isNotEmpty(profileId);
    }
}
