/*
 * Shows one paged feed in a recycler view, with a multi-state container that switches between
 * list, loading, empty and error views. Arguments or saved state fill the fields, and feedType
 * picks whether the view model builds a content-list, deep-link or filtered feed flow. In
 * onViewCreated, setupFeedView builds the adapter and click handlers from the view model, and then
 * observeFeedPagedListFlow feeds pages to the adapter. Its load states drive the view state, the
 * footer spinner and the two loading flags. refreshFeed reads those flags so that a swipe or a
 * retry cannot start while a load is already running.
 */
package app.feeds

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.compose.ui.platform.ComposeView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import card.ComposeFeedAdapter
import app.feed.click.BaseArticleCardClickHandler as FeedCardClickHandler
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.AppConstants.NavigationSource
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activityfeed.fragments.BaseFeedsViewModel
import com.weldatra.advodroid.activityfeed.ui.FeedItemActions
import com.weldatra.advodroid.api.model.FeedFilter
import com.weldatra.advodroid.customviews.SCMultiStateView
import com.weldatra.advodroid.events.FeedScrollEvent
import com.weldatra.advodroid.util.FeedCache as CacheManager
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import app.databinding2.ContentBinding
import databinding.StateViewBinding as EmptyStateBinding
import feed.ContentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import feed2.BaseCardDataModel as FeedItem
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import org.greenrobot.eventbus.EventBus
import tracker.VisibilityTracker
import java.util.Locale

abstract class BaseFeedsFragment<V : ViewDataBinding?> : Fragment() {
    /**
     * Created in onViewCreated and released in onDestroyView, so it lives exactly as long as each
     * fragment view.
     */
    lateinit var mVisibilityTracker: VisibilityTracker

    /** Its view model is a Hilt one: the screen's factory makes it from the app's component. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        requireActivity().defaultViewModelProviderFactory

    /**
     * Rebuilt on every setupFeedView call. Paging data, load-state collection, refresh and retry
     * all go through this instance.
     */
    lateinit var mComposeFeedAdapter: ComposeFeedAdapter
    /**
     * Picks the flow in createFeedFlow and the swipe-refresh mode. When it is still null after
     * restore, onViewCreated skips the feed entirely and shows view state 1.
     */
    var feedType: AppConstants.NavigationSource? = null
    /**
     * Only assigned in onCreate when arguments or saved state exist. Without them feedType also
     * stays null, so no feed code touches it.
     */
    private lateinit var mViewModel: BaseFeedsViewModel
    var shortsListType: AppConstants.ContentListType? = null
    var feedFilter: FeedFilter? = null
    var apiUrl: String? = null
    var profileId: String? = null
    var channelId: String? = null
    var feedId: String? = null
    var contentId: String? = null
    var feedCard: String? = null
    var feedItem: String? = null
    var programId: String? = null
    var emptyStateBinding: EmptyStateBinding? = null
    var contentListType: AppConstants.ContentAction? = null
    var filterType: AppConstants.ReadFilter? = null
    var currentTab: Int = 0
    lateinit var mActionBarClickHandler: FeedItemActions
    /**
     * Holds the inflated layout cast to V without a check, so a subclass must pair V with the
     * layout that getLayoutId returns.
     */
    protected var binding: V? = null

    @LayoutRes
    protected abstract fun getLayoutId(): Int
    protected abstract fun getFeedBinding(): ContentBinding?
    protected abstract fun getRecyclerView(): RecyclerView?
    protected abstract fun getSwipeRefreshLayout(): SwipeRefreshLayout?

    /**
     * Can be used on setup every time it needs to refresh the adapter.
     */
    protected abstract fun prepareAdapter()

    protected abstract fun getFeedListName(): String
    protected abstract fun getMultiStateView(): SCMultiStateView?
    private val refreshRequested = ObservableBoolean()
    /**
     * True while the paging source's own refresh is loading. refreshFeed checks it so a second
     * load is not started on top of one in progress.
     */
    var isRefreshing: ObservableBoolean = ObservableBoolean(false)
    /**
     * Set again on each view creation and cleared after the first scroll to the top once items
     * show. A recreated view therefore opens at the top exactly once.
     */
    private var scrollToTopPending = true
    /**
     * Mirrors whether the remote mediator is refreshing or appending. It is read through
     * getIsLoading and by refreshFeed.
     */
    private var isLoading = ObservableBoolean(false)
    /**
     * Copies every key written by onSaveInstanceState or by newInstance back into the fields. The
     * keys here must stay identical to those puts, or a field silently comes back null. Missing
     * enum keys cast to null, and current_tab falls back to 0.
     */
    private fun restoreArguments(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            feedFilter = savedInstanceState.getParcelable(FeedFilter::class.java.simpleName)
            profileId = savedInstanceState.getString("profile_id")
            channelId = savedInstanceState.getString("channel_id")
            feedId = savedInstanceState.getString("feed_id")
            contentId = savedInstanceState.getString("content_id")
            contentListType =
                savedInstanceState.getSerializable("content_list_type") as AppConstants.ContentAction?
            filterType = savedInstanceState.getSerializable("filter_type") as AppConstants.ReadFilter?
            currentTab = savedInstanceState.getInt("current_tab")
            // The user_id value replaces the profile_id value read above, and profile_id is only
            // used again when user_id is absent. A bundle from newInstance carries only
            // profile_id, so the fallback is what supplies the profile there.
            profileId = savedInstanceState.getString("user_id")
            if (profileId == null) {
                profileId = savedInstanceState.getString("profile_id")
            }
            apiUrl = savedInstanceState.getString("api_url")
            shortsListType =
                savedInstanceState.getSerializable("shorts_list_type") as AppConstants.ContentListType?
            feedType = savedInstanceState.getSerializable("feed_type") as AppConstants.NavigationSource?
            feedCard = savedInstanceState.getString("feed_card")
            feedItem = savedInstanceState.getString("feed_item")
            programId = savedInstanceState.getString("program_id")
        }
    }

    /**
     * Posts the scroll event only while the container is in view state 2 or 1, which are the empty
     * and error-style states set elsewhere in this class. No event is posted in list state 0 or
     * loading state 3.
     */
    fun postFeedScrollEvent() {
        if (getMultiStateView()?.viewState == 2 || getMultiStateView()?.viewState == 1) {
            EventBus.getDefault().post(FeedScrollEvent(true))
        }
    }

    /**
     * The empty view is built and handed to the container once. Later calls only switch back to
     * state 2, so the texts chosen in buildEmptyState keep their first values until
     * emptyStateBinding is cleared.
     */
    private fun showEmptyView() {
        if (emptyStateBinding == null) {
            emptyStateBinding = buildEmptyState()
            // state 2 shows the empty view
            getMultiStateView()?.showView(
                emptyStateBinding?.root,
                2, true
            )
        } else {
            getMultiStateView()?.setViewState(2)
        }
    }

    /**
     * A new compose placeholder is created and shown as state 3 on every call. This happens on
     * each load-state emission that is still loading with no items.
     */
    private fun showLoadingView() {
        getMultiStateView()?.showView(
            ComposeView(requireContext()).apply {
                setContent { FeedComposables.feedsComposable() }
            },
            3, true
        )
    }

    /**
     * CONTENT_LIST passes the list type, filter and shorts type to loadContentList. DEEP_LINK
     * loads the single feedItem. Every other source loads the filtered feed for the channel and
     * profile.
     */
    private fun createFeedFlow(feedType: NavigationSource): Flow<PagingData<FeedItem>> {
        val source: Flow<PagingData<FeedItem>> = if (feedType == NavigationSource.CONTENT_LIST) {
            mViewModel.loadContentList(
                contentListType,
                getFeedListName(),
                profileId,
                filterType?.name,
                apiUrl,
                shortsListType?.name?.lowercase(Locale.ROOT)
            )
        } else {
            if (feedType == NavigationSource.DEEP_LINK) {
                mViewModel.loadDeepLink(profileId, getFeedListName(), feedItem)
            } else {
                mViewModel.loadFeed(
                    feedFilter,
                    channelId,
                    getFeedListName(),
                    profileId,
                    ContentType(activity, channelId, getFeedListName(), profileId)
                )
            }
        }
        return source
    }

    /**
     * The default texts and drawable are for recent activity. The list named bookmarks swaps in
     * bookmark texts, using the content-view pair for the ALL filter and the full-list pair
     * otherwise, plus the bookmark drawable.
     */
    private fun buildEmptyState(): EmptyStateBinding {
        var primaryString =
            WeldaTraApplication.getInstance().getString(R.string.no_recent_activity)
        var secondaryString =
            WeldaTraApplication.getInstance().getString(R.string.no_recent_activity_secondary)
        @DrawableRes var resId = R.drawable.empty_state_recent_activity
        if (getFeedListName() == "bookmarks") {
            if (filterType == AppConstants.ReadFilter.ALL) {
                primaryString =
                    WeldaTraApplication.getInstance().getString(R.string.empty_contentview_primary)
                secondaryString = WeldaTraApplication.getInstance()
                    .getString(R.string.empty_contentview_secondary)
            } else {
                primaryString =
                    WeldaTraApplication.getInstance().getString(R.string.no_bookmarks_full_list)
                secondaryString = WeldaTraApplication.getInstance()
                    .getString(R.string.no_bookmarks_secondary_full_list)
            }
            resId = R.drawable.empty_state_bookmark
        }
        return ProfileUtils.createStateView(
            activity,
            resId,
            primaryString,
            secondaryString,
            ProfileUtils.isSameUser(profileId ?: "")
        )
    }

    /**
     * prepareAdapter runs first, and both click handlers share the view model's disposables. It
     * must run only after onCreate has created mViewModel, which holds whenever feedType is
     * non-null.
     */
    protected fun setupFeedView() {
        prepareAdapter()
        val clickHandler = FeedCardClickHandler(
            activity, channelId, getFeedListName(),
            profileId, mViewModel.disposables
        )
        mActionBarClickHandler = FeedItemActions(
            activity,
            profileId, channelId, getFeedListName(),
            mViewModel.disposables
        )
        mComposeFeedAdapter = ComposeFeedAdapter(mActionBarClickHandler, clickHandler)
        // swapAdapter with true drops the old adapter's recycled views. A re-setup therefore does
        // not show cards bound by a previous adapter.
        getRecyclerView()?.swapAdapter(mComposeFeedAdapter, true)
        val swipeRefreshLayout = getSwipeRefreshLayout()
        if (swipeRefreshLayout != null) {
            // Pull to refresh is off for a COMMON feed without a channel and for a DEEP_LINK feed.
            // In every other case it is on, and a pull calls refreshFeed(false), which retries
            // failed loads rather than reloading from the first page.
            if (feedType == NavigationSource.COMMON && channelId.isNullOrBlank()) {
                swipeRefreshLayout.isEnabled = false
            } else if (feedType != NavigationSource.DEEP_LINK) {
                swipeRefreshLayout.setColorSchemeResources(R.color.actionbar_tab_text)
                swipeRefreshLayout.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                    refreshFeed(
                        false
                    )
                })
            } else {
                swipeRefreshLayout.isEnabled = false
            }
        }
        mComposeFeedAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                // Only a single item inserted at position 0 moves the list to the top, so a newly
                // added card becomes visible. Larger page inserts leave the scroll position alone.
                if (positionStart == 0 && itemCount == 1) {
                    scrollToPosition(positionStart)
                }
            }
        })
        // 181 is the generated binding variable id
        getFeedBinding()?.setVariable(
            181,
            ObservableBoolean(false)
        )
        // The adapter's refresh request only sets refreshRequested. Nothing in this class reads
        // that flag.
        mComposeFeedAdapter.setRefreshRequestListener {
            refreshRequested.set(true)
        }
    }

    /**
     * Returns without observing anything when feedType is null. Both collectors run in the view
     * lifecycle's scope, so they stop when the view is destroyed and start again with the next
     * view.
     */
    private fun observeFeedPagedListFlow() {
        val navigationSource = feedType ?: return
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            createFeedFlow(navigationSource)
                .collect {
                    mComposeFeedAdapter.submitData(it)
                }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            mComposeFeedAdapter.loadStateFlow
                .collect { loadStates ->
                    getFeedBinding()?.stateView?.let {
                        // The footer spinner shows only while an append is loading and the list is
                        // scrolled down. An offset of 0, or a missing recycler, hides it.
                        it.visibility = if (
                            loadStates.append is LoadState.Loading &&
                            getFeedBinding()?.recyclerView?.computeVerticalScrollOffset()
                                ?.let { offset ->
                                    offset > 0
                                } ?: false
                        ) View.VISIBLE else View.GONE
                    }
                    with(getIsLoading()) {
                        val mediatorLoading =
                            loadStates.mediator?.refresh is LoadState.Loading ||
                                loadStates.mediator?.append is LoadState.Loading

                        set(mediatorLoading)
                    }

                    isRefreshing.set(loadStates.source.refresh is LoadState.Loading)
                    val mediatorError =
                        loadStates.mediator?.refresh is LoadState.Error ||
                            loadStates.mediator?.append is LoadState.Error
                    // The first matching branch wins, so the order matters. Mediator errors come
                    // before source errors, empty results before loading, and loading before
                    // showing the list. For example, a mediator refresh failing with TimeoutError
                    // while 5 items are loaded keeps the list in state 0 and shows the retry
                    // snackbar, instead of switching to state 1.
                    when {
                        // A mediator error is ignored while the source is still refreshing, so a
                        // stale error cannot replace the view during a fresh load.
                        mediatorError && loadStates.source.refresh !is LoadState.Loading -> {
                            // The refresh error is preferred. If refresh is not an Error, the
                            // mediatorError check guarantees that append is one, so the hard cast
                            // holds.
                            val error =
                                (loadStates.mediator?.refresh as? LoadState.Error
                                    ?: loadStates.mediator?.append as LoadState.Error)
                            if (error.error is TimeoutError && mComposeFeedAdapter.itemCount > 0) {
                                getMultiStateView()?.viewState = 0
                            } else {
                                getMultiStateView()?.viewState = 1
                            }
                            handleLoadError(error.error)
                        }

                        loadStates.source.refresh is LoadState.Error -> {
                            getMultiStateView()?.viewState = 1
                        }

                        // An empty, fully paged result shows state 2 directly for COMMON and
                        // DEEP_LINK. Other sources go through showEmptyView, which builds the
                        // customised empty view the first time.
                        loadStates.refresh is LoadState.NotLoading &&
                            loadStates.append.endOfPaginationReached &&
                            mComposeFeedAdapter.itemCount < 1 -> {
                            if (feedType == NavigationSource.COMMON || feedType ==
                                NavigationSource.DEEP_LINK
                            ) {
                                getMultiStateView()?.viewState = 2
                            } else {
                                showEmptyView()
                            }
                        }

                        loadStates.refresh is LoadState.Loading && mComposeFeedAdapter.itemCount < 1 -> {
                            showLoadingView()
                        }

                        // With items loaded, the list is shown and the swipe spinner stopped. The
                        // one-time scroll to the top is applied here, after data arrives, so it
                        // lands on real items.
                        loadStates.refresh is LoadState.NotLoading && mComposeFeedAdapter.itemCount > 0 -> {
                            getMultiStateView()?.viewState = 0
                            getSwipeRefreshLayout()?.isRefreshing = false
                            if (scrollToTopPending) {
                                scrollToPosition(0)
                                scrollToTopPending = false
                            }

                        }
                    }
                }
        }
    }

    /**
     * Clears the status text only when the action handler exists and currently holds non-blank
     * text. Before setupFeedView runs, the call does nothing.
     */
    fun clearSearchText() {
        if (this::mActionBarClickHandler.isInitialized &&
            !mActionBarClickHandler.statusLiveData.value.isNullOrBlank()
        ) {
            mActionBarClickHandler.publishStatus("")
        }
    }

    /**
     * When a mediator or source load is running, the call only stops the swipe spinner. Otherwise
     * true reloads from the first page and false retries the failed load.
     */
    protected fun refreshFeed(refresh: Boolean) {
        if (isLoading.get() || isRefreshing.get()) {
            getSwipeRefreshLayout()?.isRefreshing = false
        } else {
            if (refresh) mComposeFeedAdapter.refresh() else mComposeFeedAdapter.retry()
        }

    }

    /**
     * The variable holds the first completely visible position. Past 10 it jumps to the top, to
     * avoid a long animation; at 10 or below, or at -1 when no item is fully visible, it scrolls
     * smoothly. For example, 25 jumps and 4 animates.
     */
    protected fun scrollToTop() {
        val layoutManager = getRecyclerView()?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            if (lastVisibleItemPosition > 10) {
                getRecyclerView()?.scrollToPosition(0)
            } else {
                getRecyclerView()?.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Position 0 goes through scrollToTop for the jump-or-smooth choice. Any other position jumps
     * directly.
     */
    fun scrollToPosition(position: Int) {
        if (position == 0) {
            scrollToTop()
        } else {
            getRecyclerView()?.scrollToPosition(position)
        }
    }

    /**
     * No connection shows the no-network dialog on the application context. A timeout shows an
     * indefinite snackbar whose action reloads from the first page. Other errors only change the
     * view state set by the caller.
     */
    private fun handleLoadError(error: Throwable) {
        if (error is NoConnectionError) {
            DialogUtil.showNoNetworkDialog(WeldaTraApplication.getInstance(), false)
        } else if (error is TimeoutError) {
            activity?.let {
                DialogUtil.showSnackbar(
                    it,
                    { refreshFeed(true) }, R.string.network_timeout,
                    Snackbar.LENGTH_INDEFINITE
                )
            }
        }
    }

    /**
     * When the comments screen returns a feed_id extra, the view model records a COMMENTS action
     * for that feed. A missing intent or missing extras are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1234 is the request code of the comments screen
        if (1234 == requestCode) if (data != null) {
            val extras = data.extras
            if (extras != null) mViewModel.submitFeedAction(
                extras.getString("feed_id"), AppConstants.ContentEvent.COMMENTS
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments or saved state, the view model is not created and no fields are
        // restored, so feedType stays null and onViewCreated shows state 1 instead of a feed.
        if (arguments == null && savedInstanceState == null) {
            getMultiStateView()?.setViewState(1)
        } else {
            mViewModel = ViewModelProvider(this).get(
                BaseFeedsViewModel::class.java
            )
            // A saved state wins over the original arguments, so values changed at run time
            // survive re-creation.
            restoreArguments(savedInstanceState ?: arguments)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val inflatedBinding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, getLayoutId(), container, false
        )
        binding = inflatedBinding as V?
        return inflatedBinding?.root
    }

    override fun onDestroyView() {
        // The tracker is released before the view goes away. This relies on onViewCreated having
        // created it for this view.
        mVisibilityTracker.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Every resume empties the whole shared feed cache, not only this feed's entries.
        CacheManager.getInstance().cache.evictAll()
    }

    /**
     * The profile is written under both user_id and profile_id, so restoreArguments finds it
     * through either key.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("feed_id", feedId)
        outState.putString("feed_item", feedItem)
        outState.putString("program_id", programId)
        outState.putString("content_id", contentId)
        outState.putInt("current_tab", currentTab)
        outState.putSerializable("content_list_type", contentListType)
        outState.putSerializable("filter_type", filterType)
        outState.putString("user_id", profileId)
        outState.putString("profile_id", profileId)
        outState.putString("api_url", apiUrl)
        outState.putSerializable("shorts_list_type", shortsListType)
        outState.putParcelable(FeedFilter::class.java.simpleName, feedFilter)
        outState.putString("profile_id", profileId)
        outState.putString("channel_id", channelId)
        outState.putString("feed_card", feedCard)
        outState.putSerializable("feed_type", feedType)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh tracker and a pending scroll to the top are set for each new view before the
        // feed is wired, since the list state starts over with the view.
        mVisibilityTracker = VisibilityTracker(activity)
        scrollToTopPending = true
        if (feedType != null) {
            setupFeedView()
            observeFeedPagedListFlow()
        } else {
            getMultiStateView()?.setViewState(1)
            getSwipeRefreshLayout()?.isEnabled = false
        }
    }

    companion object {
        /**
         * A home feed tab: the filter's feed for the given profile and channel, shown in the
         * channel feed's layout.
         */
        @JvmStatic
        fun newInstance(filter: FeedFilter, profileId: String?, channelId: String?): BaseFeedsFragment<*> {
            // These keys match the names restoreArguments reads, so the returned fragment restores
            // the filter, profile and channel in onCreate.
            val bundle = Bundle()
            bundle.putParcelable(FeedFilter::class.java.simpleName, filter)
            bundle.putString("profile_id", profileId)
            bundle.putString("channel_id", channelId)
            return app.channel.ui.ChannelFeedFragment.newInstance(bundle)
        }
    }

    /** Reloads the feed from its first page, unless a load is already under way. */
    fun refreshData() = refreshFeed(true)

    /**
     * Exposes the mediator loading flag set by the load-state collector. refreshFeed checks the
     * same instance before starting a reload.
     */
    fun getIsLoading(): ObservableBoolean {
        return isLoading
    }
}
