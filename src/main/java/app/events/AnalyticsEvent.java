package app.events;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One analytics event: its name (the action, e.g. "ADV:Channel:follow"), the screen category it
 * belongs to and the ids that go with it.
 */
public class AnalyticsEvent {

    public String category;
    public String action;
    public String profileId;
    public String channelId;
    public String channelName;
    public String location;
    public String position;
    public String screenTitle;
    public String notificationId;
    public boolean trackable = true;

    public AnalyticsEvent(String category, String action, String profileId) {
        this.category = category;
        this.action = action;
        this.profileId = profileId;
    }

    /** An event of the given category whose action is set later. */
    public AnalyticsEvent(String category) {
        this(category, null, null);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /** The kind of event: its category (e.g. "channel"). */
    public String getType() {
        return category;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPosition() {
        return position;
    }

    public String getLocation() {
        return location;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setTrackable(boolean trackable) {
        this.trackable = trackable;
    }

    /** The properties sent with the event; unset ones are left out. */
    public Map<String, String> toProperties() {
        Map<String, String> properties = new LinkedHashMap<>();
        put(properties, "category", category);
        put(properties, "profile_id", profileId);
        put(properties, "channel_id", channelId);
        put(properties, "channel_name", channelName);
        put(properties, "location", location);
        put(properties, "position", position);
        put(properties, "screen_title", screenTitle);
        put(properties, "notification_id", notificationId);
        return properties;
    }

    private static void put(Map<String, String> properties, String key, String value) {
        if (value != null) {
            properties.put(key, value);
        }
    }
}
