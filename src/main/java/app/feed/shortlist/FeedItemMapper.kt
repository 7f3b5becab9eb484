/*
 * Turns a list of feeds into card view models, giving each a title built from a label plus a
 * suffix and a description with fallbacks.
 */
package app.feed.shortlist

import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.dig.android.googleplay.R
import java.util.Locale

object FeedItemMapper {

    @JvmStatic
    fun buildFeedItems(
        feeds: List<Feed>?,
        listType: AppConstants.ContentListType,
        labelKey: String
    ): List<FeedCardViewModel> {
        val items = mutableListOf<FeedCardViewModel>()

        // A null or empty input returns a new empty mutable list.
        if (feeds.isNullOrEmpty()) return items

        for (feed in feeds) {
            val item = createItem(feed, listType, labelKey)
            // createItem returns null only for a null feed, so those entries are dropped and the
            // output can be shorter than the input.
            if (item != null) {
                items.add(item)
            }
        }

        return items
    }

    private fun createItem(
        feed: Feed?,
        listType: AppConstants.ContentListType,
        labelKey: String
    ): FeedCardViewModel? {
        if (feed == null) return null
        val item = FeedCardViewModel()
        item.feed = feed

        // Bookmark lists use the upper-cased source name in the default locale; every other list
        // type asks FeedTitleFormatter.
        val label = if (listType === AppConstants.ContentListType.BOOKMARK) {
            feed.sourceName.uppercase(Locale.getDefault())
        } else {
            FeedTitleFormatter.labelFor(feed)
        }

        item.title = label + FeedTitleFormatter.suffixFor(feed, label)

        // Prefers the feed title. For example, title "  " with description "Foo" yields "Foo". If
        // both are blank, the no_description string is used.
        val description = if (feed.title.isNullOrBlank()) feed.description else feed.title
        item.description = if (description.isNullOrBlank()) {
            WeldaTraApplication.getInstance().getString(R.string.no_description)
        } else {
            description
        }

        item.setLabelKey(labelKey)
        return item
    }
}
