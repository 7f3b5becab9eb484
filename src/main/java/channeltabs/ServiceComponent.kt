/*
 * Feeds a pager with one fragment per landing-page tab, in list order. Each page gets the tab's
 * title and a bundle carrying the profile id, channel id and the tab's id. The tab type picks the
 * about fragment or, for any other value, the channel feed fragment.
 */
package channeltabs

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.channel.ui.ChannelAboutFragment
import app.channel.ui.ChannelFeedFragment
import com.weldatra.advodroid.api.model.channels.LandingPageTab

/** Pager over a channel's landing-page tabs: a feed tab is a channel feed of the tab's id, the about tab the channel's about page. */
class ServiceComponent(
    fragmentManager: FragmentManager,
    private val tabs: List<LandingPageTab>,
    private val viewPager: ViewPager,
    private val channelId: String?,
    private val profileId: String?
) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = tabs.size

    override fun getPageTitle(position: Int): CharSequence? = tabs[position].tabTitle

    /**
     * Builds a new fragment with a fresh bundle on each call; the state adapter keeps the
     * fragments it has created.
     */
    override fun getItem(position: Int): Fragment {
        val tab = tabs[position]
        val bundle = Bundle()
        bundle.putString("profile_id", profileId)
        bundle.putString("channel_id", channelId)
        // The tab id goes in as feed_id whatever the tab type, the about tab included.
        bundle.putString("feed_id", tab.id)
        // Only an exact "about" match gets the about page; "feed", unknown or null types all fall
        // through to the feed fragment.
        if (tab.tabType == TAB_ABOUT) {
            return ChannelAboutFragment.newInstance(bundle)
        }
        return ChannelFeedFragment.newInstance(bundle)
    }

    companion object {
        const val TAB_FEED = "feed"
        const val TAB_ABOUT = "about"

        @JvmStatic
        fun supportedTabTypes(): List<String> = listOf(TAB_FEED, TAB_ABOUT)
    }
}
