/*
 * Runs the explore screen: it builds a Compose layout from the view model's channel state and
 * sends follow taps, channel taps, search and refresh requests back to the view model, to other
 * activities or to analytics. While the activity is at least started, it collects error codes from
 * the view model and turns them into dialogs. EventBus connectivity and feed-update events also
 * trigger refreshes. The view model must be created and `init()` called before `setContent` reads
 * `channelItems`. EventBus registration in `onCreate` is paired with unregistration in
 * `onDestroy`.
 */
package com.weldatra.advodroid.explore

import android.net.Uri
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.analytics.AnalyticsEventTracker
import app.channel2.ChannelInfo
import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.ConnectivityChangeEvent
import com.weldatra.advodroid.events.UpdateFeedEvent
import com.weldatra.advodroid.login.authentication.LoginActivity
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import connectivity.ConnectivityStatus
import dagger.hilt.android.AndroidEntryPoint
import app.explore.ui.DiscoverBaseActivity
import app.explore.ui.DiscoverContentList
import app.explore.ui.DiscoverGuestState
import app.explore.ui.DiscoverState
import discover.DiscoverViewStates
import app.explore.ui.DiscoveryMotionLayout
import app.explore.ui.MotionLayoutWrapper
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import navigation.HomeNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.injection.ProgramStatePreferences
import program.ProgramUtil
import routing.DeepLinkRequestFactory
import routing.Route
import app.analytics.Analytics
import app.analytics.AnalyticsTracker

@AndroidEntryPoint
@DeepLink(DeepLinkUris.EXPLORE)
class DiscoverActivity : DiscoverBaseActivity() {

    /**
     * Injected by Hilt during `super.onCreate`; it is read only for the topics feature flag in the
     * guest state.
     */
    @Inject
    lateinit var mCacheManager: CacheManager

    /**
     * Assigned in `onCreate`; reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var mViewModel: DiscoverViewModel

    override fun onBackPressed() {
        // When nothing sits beneath this activity in its task, home navigation is started before
        // the default back handling runs.
        if (isTaskRoot) {
            HomeNavigator.navigateHome(this)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider is scoped to this activity, so recreation returns the same view model, yet
        // `init()` still runs on every `onCreate`.
        mViewModel = ViewModelProvider(this)[DiscoverViewModel::class.java]
        mViewModel.init()
        setContent {
            // `collectAsState` makes the composition recompose each time `channelItems` emits a
            // new `DiscoverState`.
            discoverContentLayout(uiState = mViewModel.channelItems.collectAsState())
        }

        lifecycleScope.launch {
            // Collection is cancelled when the activity stops and restarts when it starts again,
            // so no dialog is shown while the activity is in the background. `collectLatest`
            // cancels a running handler when a newer code arrives, and null codes are skipped.
            repeatOnLifecycle(Lifecycle.State.STARTED){
                mViewModel.errorCode.collectLatest{
                    if (it != null) {
                        handleResult(it)
                    }
                }
            }
        }
        EventBus.getDefault().register(this)
        Analytics.trackEvent("ADV:ExploreTab:load")
        onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // `onBackPressed` dispatches through `onBackPressedDispatcher`, which would
                    // call this enabled callback again and loop forever. Disabling it first lets
                    // the dispatch fall through to the overridden handler, and re-enabling it
                    // keeps later presses routed here.
                    isEnabled = false
                    onBackPressed()
                    isEnabled = true
                }
            }
        )
    }

    override fun onDestroy() {
        // Without this, EventBus keeps a reference to the destroyed activity and keeps delivering
        // events to it.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Composable
    fun discoverContentLayout(uiState: State<DiscoverState>) {
        MotionLayoutWrapper {
            // One grid scroll state is shared by the motion layout and the content list, so
            // scrolling the list drives the header motion.
            val scrollState = rememberLazyGridState()
            DiscoveryMotionLayout(
                scrollState = scrollState,
                uiState = uiState,
                scrollableBody = {
                    val multiStateViewStates = DiscoverViewStates.Default
                    ComposableMultiStateView(
                        uiState,
                        {
                            DiscoverContentList(
                                modifier = Modifier,
                                scrollState,
                                uiState,
                                onFollowClicked = { channelInfo, adapterPosition ->
                                    toggleFollow(
                                        channelInfo,
                                        adapterPosition
                                    )
                                },
                                onItemClicked = { channelInfo, _ ->
                                    startActivity(
                                        ChannelFeedActivity.createIntent(
                                            this@DiscoverActivity,
                                            channelInfo.contentChannel.id,
                                            ProgramStatePreferences.profileId
                                        )
                                    )
                                    trackChannelTap(channelInfo)
                                }
                            )
                        },
                        multiStateViewStates.loadingView(),
                        multiStateViewStates.errorView(),
                        multiStateViewStates.emptyView(),
                        {
                            // The description depends on the channels-to-topics flag and the
                            // button label on `ProgramUtil.isJoinable`. Tapping the button opens
                            // login and logs the join tap.
                            DiscoverGuestState(
                                R.drawable.channels_empty,
                                stringResource(id = R.string.explore_tab_guest_title),
                                if (mCacheManager.featureFlagCacheManager.isChannelsToTopicsEnabled()) {
                                    stringResource(id = R.string.explore_tab_guest_description_topic)
                                } else {
                                    stringResource(id = R.string.explore_tab_guest_description)
                                },
                                if (ProgramUtil.isJoinable(this@DiscoverActivity)) {
                                    stringResource(id = R.string.join_now)
                                } else {
                                    stringResource(id = R.string.complete_registration)
                                }
                            ) {
                                startActivity(LoginActivity.createIntent(this@DiscoverActivity))
                                AnalyticsEventTracker.track("ADV:JoinNow:tap")
                            }
                        },
                        false
                    ).init()
                },
                onBackPressed = {
                    onBackPressed()
                },
                onSearchClicked = {
                    openSearch()
                },
                onRefresh = {
                    mViewModel.refreshChannels()
                }
            )
        }
    }

    @Subscribe
    fun onEvent(event: ConnectivityChangeEvent) {
        // With the default EventBus thread mode, this runs on the posting thread. Only a switch to
        // `CONNECTED` refreshes; other statuses are ignored.
        if (event.status == ConnectivityStatus.CONNECTED) {
            mViewModel.refreshChannels()
        }
    }

    @Subscribe
    fun onEvent(event: UpdateFeedEvent) {
        // An event with `refresh` false is ignored.
        if (event.refresh) {
            mViewModel.refreshChannels()
        }
    }

    // Error codes emitted by the view model
    private fun handleResult(code: Int) {
        // Code 1000 shows the error dialog. Codes 1001 and 1002 show a retry dialog whose action
        // calls `refreshChannels` again. For example, emitting 1002 leads to a retry dialog, and
        // tapping retry reloads the channels. Any other code does nothing.
        when (code) {
            1000 -> {
                DialogUtil.showErrorDialog(this, true)
            }

            1001, 1002 -> DialogUtil.showRetryDialog(
                this
            ) {
                mViewModel.refreshChannels()
            }

            else -> {}
        }
    }

    private fun openSearch() {
        // Search is opened through the deep link handler with a built search route carrying
        // `category=search`, rather than by targeting an activity directly.
        val intent = DeeplinkHandler.createUntrackedIntent(this)
        val props: MutableMap<String, String> = HashMap()
        props["category"] = "search"
        intent.data = Uri.parse(DeepLinkRequestFactory.buildUrl(Route.RouteType.SEARCH, props))
        startActivity(intent)
        AnalyticsTracker.trackScreenEvent("discover", "ADV:Search:tap")
    }

    fun trackChannelTap(channelInfo: ChannelInfo) {
        // Nothing is logged when the channel is null.
        val contentChannel = channelInfo.contentChannel ?: return
        val eventBuilder = AnalyticsEventTracker.builder()
        eventBuilder.put(KEY_CHANNEL_ID, channelInfo.contentChannel.id)
        eventBuilder.put(KEY_CHANNEL_NAME, contentChannel.name)
        eventBuilder.put(KEY_LOCATION, channelInfo.location)
        eventBuilder.put(KEY_POS, channelInfo.position)
        eventBuilder.put(KEY_PROFILE_ID, ProgramStatePreferences.profileId)
        // One builder with the same properties is sent twice, once as the channel tap and once as
        // the channel tab load.
        eventBuilder.build().send(ADV_EXPLORE_CHANNEL_TAP)
        eventBuilder.build().send(ADV_CHANNEL_TAB_LOAD)
    }

    /**
     * Updates the model before the view model hears about the change. The flag is flipped, and the
     * displayed count is derived from the channel's `followerCount`: a followed channel with 10
     * followers becomes unfollowed with `count` 9. `followerCount` itself is left unchanged.
     */
    fun toggleFollow(exploreModel: ChannelInfo, position: Int) {
        val contentChannel = exploreModel.contentChannel

        val isFollowing = contentChannel.isFollowingChannel
        val toggledFollow = !isFollowing
        contentChannel.isFollowingChannel = toggledFollow
        var followerCount = contentChannel.followerCount
        if (isFollowing) {
            followerCount--
        } else {
            followerCount++
        }
        exploreModel.count = followerCount

        val hashtagCategoryId = exploreModel.contentChannel.id
        // Built after the flag has been flipped, so anything it reads from the model sees the new
        // follow state.
        val event = mViewModel.buildFollowTrackEvent(
            exploreModel,
            position.toString()
        )

        mViewModel.setFollowing(hashtagCategoryId, toggledFollow)
        mViewModel.trackFollowEvent(
            event,
            hashtagCategoryId,
            toggledFollow
        )
    }

    companion object {
        /**
         * Public, unlike the other constants, so code outside this class can reuse the tab-load
         * event name.
         */
        const val ADV_CHANNEL_TAB_LOAD = "ADV:ChannelTab:load"
        private const val KEY_CHANNEL_ID = "content_channel_id"
        private const val KEY_CHANNEL_NAME = "content_channel_name"
        private const val KEY_LOCATION = "location"
        private const val KEY_POS = "position"
        private const val KEY_PROFILE_ID = "profile_id"
        private const val ADV_EXPLORE_CHANNEL_TAP = "ADV:ExploreChannel:tap"
    }
}
