/*
 * Holds one analytics event, tied to an optional panel action and built through several
 * constructors that fill the superclass fields. The two largest constructors delegate by chain
 * down to the three-argument one. Setter overrides return this type so chained calls keep it.
 */
package analytics

import com.weldatra.advodroid.AppConstants.PanelAction

class AnalyticsEvent(val eventType: PanelAction?) : app.events.AnalyticsEvent() {
    /**
     * Leaves eventType null.
     */
    constructor() : this(null)
    constructor(category: String?, action: String?) : this(category, action, null)
    constructor(category: String?, action: String?, profileId: String?) : this(null) {
        this.category = category; this.action = action; this.profileId = profileId
    }
    /** An event at a card's location and position in its list; the name is set later. */
    constructor(location: String?, position: Int) : this(null) {
        // The position is stored as text, so 3 becomes "3".
        this.location = location; this.position = position.toString()
    }
    /**
     * Passes null for the error code and error message.
     */
    constructor(location: String?, action: String?, feedId: String?, feedItemId: String?, channelId: String?,
                channelName: String?, position: String?, profileId: String?, featured: Boolean?) :
            this(location, action, feedId, feedItemId, channelId, channelName, position, profileId, null, null, featured)
    constructor(location: String?, action: String?, feedId: String?, feedItemId: String?, channelId: String?,
                channelName: String?, position: String?, profileId: String?, errorCode: String?,
                errorMessage: String?, featured: Boolean?) : this(location, action, profileId) {
        this.location = location; this.channelId = channelId; this.channelName = channelName; this.position = position
        // This chain works because each setter returns the event it changed.
        setFeedId(feedId).setFeedItemId(feedItemId).setErrorCode(errorCode).setErrorMessage(errorMessage).setFeatured(featured)
    }

    // Chained calls keep this type.
    override fun setEventName(eventName: String?): AnalyticsEvent = apply { super.setEventName(eventName) }
    override fun setErrorCode(errorCode: String?): AnalyticsEvent = apply { super.setErrorCode(errorCode) }
    override fun setErrorMessage(errorMessage: String?): AnalyticsEvent = apply { super.setErrorMessage(errorMessage) }
}
