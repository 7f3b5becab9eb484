/*
 * Channel feed screen built on BaseFeedsFragment, which drives the feed. This subclass supplies
 * the layout id, the list name "channel" and the views from its binding that the base class needs.
 * It also gives the recycler view a FeedLayoutManager and a divider decoration. Every view lookup
 * goes through the nullable binding, so each getter returns null while no binding exists.
 */
package app.channel.ui

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.ui.FeedLayoutManager
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.ChannelFeedsBinding
import app.databinding2.ContentBinding
import app.feeds.BaseFeedsFragment
import h4.b_2

@AndroidEntryPoint
class ChannelFeedFragment : BaseFeedsFragment<ChannelFeedsBinding>() {

    override fun getLayoutId(): Int = R.layout.channels_feeds_fragment

    /**
     * When binding is null, no decoration or layout manager is set and nothing fails.
     */
    override fun prepareAdapter() {
        val featuredCardsLayoutManager =
            FeedLayoutManager(activity)
        // The value 1 is DividerItemDecoration.VERTICAL, so dividers are drawn between rows.
        val mDividerItemDecoration = DividerItemDecoration(binding?.content?.recyclerView?.context, 1)

        val myDrawable = b_2.getDrawable(requireActivity(), R.drawable.feed_divider)
        // When the drawable cannot be loaded, the decoration keeps its default divider.
        myDrawable?.let { mDividerItemDecoration.setDrawable(it) }
        binding?.content?.recyclerView?.addItemDecoration(mDividerItemDecoration)

        binding?.content?.recyclerView?.layoutManager = featuredCardsLayoutManager
    }

    override fun getFeedBinding(): ContentBinding? {
        return binding?.content
    }

    override fun getRecyclerView(): RecyclerView? {
        return binding?.content?.recyclerView
    }

    override fun getSwipeRefreshLayout(): SwipeRefreshLayout? {
        return binding?.swipeRefreshLayout
    }

    override fun getMultiStateView(): SCMultiStateView? {
        return binding?.content?.multiStateView
    }

    companion object {
        /**
         * Writes into the caller's bundle and uses that same instance as the arguments, so any
         * existing "feed_type" value is overwritten with COMMON.
         */
        fun newInstance(bundle: Bundle): ChannelFeedFragment {
            val fragment = ChannelFeedFragment()
            bundle.putSerializable("feed_type", AppConstants.NavigationSource.COMMON)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getFeedListName(): String {
        return "channel"
    }
}
