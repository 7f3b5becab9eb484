package feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.weldatra.advodroid.activity.WebViewActivity
import com.weldatra.advodroid.activityfeed.ui.ImageContainer
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.dig.android.googleplay.R
import json.JsonUtils
import text.StringUtils

/**
 * Shows one feed item, opened from a link: the item comes as its JSON, with the link's origin.
 * The item is drawn as its image with its title, or as its title and description when it has no
 * image; a tap opens the item's link in the web view.
 */
class FeedItemFragment : Fragment() {

    var feed: Feed? = null
    var deepLinkOrigin: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        feed = JsonUtils.fromJson(arguments?.getString(ARG_FEED_ITEM), Feed::class.java)
        deepLinkOrigin = arguments?.getString(ARG_DEEP_LINK_ORIGIN)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val item = feed
        return ComposeView(requireContext()).apply {
            setContent {
                if (item != null) {
                    val imageUrl = item.backgroundImageUrl
                    if (StringUtils.isNotEmpty(imageUrl)) {
                        ImageContainer(imageUrl, item.title) { openLink(item) }
                    } else {
                        Column(modifier = Modifier.clickable { openLink(item) }.padding(16.dp)) {
                            Text(text = item.title ?: "")
                            Text(text = item.description ?: "")
                        }
                    }
                }
            }
        }
    }

    /** Items without a link have nothing more to open. */
    private fun openLink(item: Feed) {
        val url = item.linkUrl
        if (StringUtils.isEmpty(url)) {
            return
        }
        startActivity(WebViewActivity.buildIntent(requireContext(), item.title, null, url, true))
        activity?.overridePendingTransition(R.anim.slide_up, R.anim.hold)
    }

    companion object {
        private const val ARG_FEED_ITEM = "feed_item"
        private const val ARG_DEEP_LINK_ORIGIN = "deep_link_origin"

        @JvmStatic
        fun newInstance(feedItem: String?, deepLinkOrigin: String?): FeedItemFragment {
            val fragment = FeedItemFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_FEED_ITEM, feedItem)
                putString(ARG_DEEP_LINK_ORIGIN, deepLinkOrigin)
            }
            return fragment
        }
    }
}
