package analytics

import app.analytics.Analytics
import com.weldatra.advodroid.api.model.feed.Feed

/**
 * Reports taps on the images of a post.
 */
object ContentImageAnalytics {
    /** The image's position in the post's gallery is sent with the post's id. */
    @JvmStatic
    fun trackView(feed: Feed?, index: Int) {
        Analytics.send(
            "ADV:Content:image:view",
            linkedMapOf("content_id" to feed?.id, "type" to feed?.type, "image_index" to index.toString()),
        )
    }

    @JvmStatic
    fun track(feed: Feed, index: Int) {
        Analytics.send(
            "ADV:Content:image:tap",
            linkedMapOf("content_id" to feed.id, "type" to feed.type, "image_index" to index.toString()),
        )
    }
}
