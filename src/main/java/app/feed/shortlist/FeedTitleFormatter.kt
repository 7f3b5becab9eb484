package app.feed.shortlist

import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.api.model.feed.Feed
import java.util.Locale

/**
 * The heading of a card in the profile's lists: who the post is from, upper-cased, and after it
 * the channels it went to.
 */
object FeedTitleFormatter {

    /** The post's source, or the program's name when the post names none. */
    @JvmStatic
    fun labelFor(feed: Feed): String {
        val source = if (feed.sourceName.isNullOrBlank()) ProgramStatePreferences.getProgramDisplayName() else feed.sourceName
        return (source ?: "").uppercase(Locale.getDefault())
    }

    /** " · " and the channels the post went to; nothing when there are none or no label. */
    @JvmStatic
    fun suffixFor(feed: Feed, label: String): String {
        val channels = feed.channelAttributionText
        return if (label.isBlank() || channels.isNullOrBlank()) "" else " · $channels"
    }
}
