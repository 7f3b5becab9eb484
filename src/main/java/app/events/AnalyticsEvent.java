/*
 * Builds one analytics event by chaining setters and turns it into a flat map of string
 * properties. Fixed fields such as channel, location and notification id sit in public fields,
 * while further properties go through put into an ordered map of extras; toProperties merges both
 * and skips nulls. The action and the trackable flag are held on the event but never enter the
 * properties map.
 */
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
    /**
     * Events are trackable unless a caller turns this off; the flag does not appear in the
     * properties.
     */
    public boolean trackable = true;
    /** What went wrong and where, for error events; sent as the "message" and "detail" properties. */
    public String message;
    public String detail;
    /**
     * LinkedHashMap keeps the order in which keys were first put, and toProperties carries that
     * order over.
     */
    private final Map<String, String> extras = new LinkedHashMap<>();

    /**
     * Every other constructor delegates here, passing nulls for what is set later.
     */
    public AnalyticsEvent(String category, String action, String profileId) {
        this.category = category;
        this.action = action;
        this.profileId = profileId;
    }

    /** An event of the given category whose action is set later. */
    public AnalyticsEvent(String category) {
        this(category, null, null);
    }

    /** An event whose name and properties are set later. */
    public AnalyticsEvent() {
        this(null, null, null);
    }

    /** Sets a further property sent with the event; a null value is left out. */
    public AnalyticsEvent put(String key, Object value) {
        // A null value removes any value set before under that key, so setFeedId(null) clears an
        // earlier feed id. Other values are turned to text: put("featured", true) stores "true".
        if (value == null) {
            extras.remove(key);
        } else {
            extras.put(key, String.valueOf(value));
        }
        return this;
    }

    /** The event's name, sent as its action. */
    public AnalyticsEvent setEventName(String eventName) {
        // Both name setters only change action, which toProperties does not send.
        return setAction(eventName);
    }

    public AnalyticsEvent setName(String name) {
        return setAction(name);
    }

    public AnalyticsEvent setFeedId(String feedId) {
        // Each of these setters files its value under a fixed snake_case key in the extras,
        // following put's rule for null.
        return put("feed_id", feedId);
    }

    public AnalyticsEvent setFeedItemId(String feedItemId) {
        return put("feed_item_id", feedItemId);
    }

    public AnalyticsEvent setContentType(String contentType) {
        return put("content_type", contentType);
    }

    public AnalyticsEvent setContentId(String contentId) {
        return put("content_id", contentId);
    }

    public AnalyticsEvent setFeatured(Boolean featured) {
        // A null Boolean removes the flag rather than sending "null".
        return put("featured", featured);
    }

    public AnalyticsEvent setSourceScreen(String sourceScreen) {
        return put("source_screen", sourceScreen);
    }

    public AnalyticsEvent setViewName(String viewName) {
        return put("view_name", viewName);
    }

    public AnalyticsEvent setLikeState(String likeState) {
        return put("like_state", likeState);
    }

    public AnalyticsEvent setLikeCount(String likeCount) {
        return put("like_count", likeCount);
    }

    public AnalyticsEvent setSubtitle(String subtitle) {
        return put("subtitle", subtitle);
    }

    public AnalyticsEvent setReason(String reason) {
        return put("reason", reason);
    }

    public AnalyticsEvent setDetail(String detail) {
        // The detail goes to both the field and the extras. toProperties writes the field last, so
        // if the field is later changed directly, e.g. to "y" after setDetail("x"), "y" is sent.
        this.detail = detail;
        return put("detail", detail);
    }

    public AnalyticsEvent setProfileType(String profileType) {
        return put("profile_type", profileType);
    }

    public AnalyticsEvent setInviteUrl(String inviteUrl) {
        return put("invite_url", inviteUrl);
    }

    public AnalyticsEvent setPackageName(String packageName) {
        return put("package_name", packageName);
    }

    public AnalyticsEvent setErrorCode(String errorCode) {
        return put("error_code", errorCode);
    }

    public AnalyticsEvent setErrorMessage(String errorMessage) {
        return put("error_message", errorMessage);
    }

    public AnalyticsEvent setAction(String action) {
        this.action = action;
        return this;
    }

    public AnalyticsEvent setProfileId(String profileId) {
        this.profileId = profileId;
        return this;
    }

    /** The kind of event: its category (e.g. "channel"). */
    public String getType() {
        // The type is the category; there is no separate field for it.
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

    public AnalyticsEvent setChannelName(String channelName) {
        this.channelName = channelName;
        return this;
    }

    public AnalyticsEvent setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    public AnalyticsEvent setLocation(String location) {
        this.location = location;
        return this;
    }

    public AnalyticsEvent setPosition(String position) {
        this.position = position;
        return this;
    }

    public AnalyticsEvent setScreenTitle(String screenTitle) {
        this.screenTitle = screenTitle;
        return this;
    }

    public AnalyticsEvent setNotificationId(String notificationId) {
        this.notificationId = notificationId;
        return this;
    }

    public AnalyticsEvent setTrackable(boolean trackable) {
        this.trackable = trackable;
        return this;
    }

    /** The properties sent with the event; unset ones are left out. */
    public Map<String, String> toProperties() {
        // The order of writes matters: fixed fields first, then extras, then message and detail,
        // and a later put replaces an earlier key. So put("location", "x") on an event whose
        // location field is "y" sends "x", while an extra named "message" is replaced when message
        // is set.
        Map<String, String> properties = new LinkedHashMap<>();
        put(properties, "category", category);
        put(properties, "profile_id", profileId);
        put(properties, "channel_id", channelId);
        put(properties, "channel_name", channelName);
        put(properties, "location", location);
        put(properties, "position", position);
        put(properties, "screen_title", screenTitle);
        put(properties, "notification_id", notificationId);
        properties.putAll(extras);
        put(properties, "message", message);
        put(properties, "detail", detail);
        return properties;
    }

    /**
     * Skips nulls so unset fields never appear, not even as empty entries.
     */
    private static void put(Map<String, String> properties, String key, String value) {
        if (value != null) {
            properties.put(key, value);
        }
    }
}
