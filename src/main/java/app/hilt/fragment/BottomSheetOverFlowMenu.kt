/*
 * Shows a feed post's details in a bottom sheet dialog built from Compose content. onCreateDialog
 * reads the item id, location, channel, profile and position from the arguments, logs a menu-open
 * event, looks the post up in FeedCache and hands it to PostDetailViewModel. If the id or the
 * cached post is missing, the sheet dismisses itself through lifecycle.runOnStarted. The Compose
 * callbacks lead to channel navigation, post editing and likers' screens, each gated by an
 * EventQueue shouldProcess check, and three of them can send an analytics event. Once shown, the
 * sheet opens at its full height, calls likeFeed on the view model, and loads stats when the
 * current profile wrote the post.
 */
package app.hilt.fragment

import app.analytics.Analytics
import analytics.AnalyticsEvent
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import api2.ContentApi
import app.feed.post.FeedInfoBottomSheetContent
import app.feed2.FeedHelper
import app.injection.ProgramStatePreferences
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.ReactionsResponse
import com.weldatra.advodroid.api.model.feed.ContentChannelInfo
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.contentlists.ContentListActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.ui.common.overflowmenu.fragments.PostDetailViewModel
import com.weldatra.advodroid.userprofile.UserProfileActivity
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.FeedCache
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import events.PanelActionEvent
import javax.inject.Inject
import jobs.ApiJobManagerHandler
import org.greenrobot.eventbus.EventBus
import program.ProgramUtil
import routing.DeepLinkRequestFactory
import routing.Route
import strings.StringUtils
import app.ui.login2.ToastHelper

/**
 * Bottom sheet overflow menu that shows the details of a feed post.
 */
@AndroidEntryPoint
class BottomSheetOverFlowMenu : BaseBottomSheetDialogFragment() {


    /**
     * Copied from the fragment arguments in onCreateDialog; these fields stay null until then and
     * feed the analytics events.
     */
    private var feedItemId: String? = null
    private var location: String? = null
    private var channelId: String? = null
    private var position: String? = null
    private var profileId: String? = null
    /**
     * The post looked up in FeedCache by feedItemId; it is non-null only when the dialog received
     * the custom content.
     */
    private var feed: Feed? = null
    /**
     * Assigned first in onCreateDialog, before any other code reads it; onDetach also uses it.
     */
    lateinit var mViewModel: PostDetailViewModel
    @Inject
    lateinit var eventTracker: ContentApi

    // Hilt automatically injects these
    @JvmField
    @Inject
    var cacheManager: CacheManager? = null

    /**
     * Gate for channel navigation and post editing; when it is null, neither action runs.
     */
    @JvmField
    @Inject
    var permissionChecker: EventQueue? = null

    @Inject
    lateinit var sessionStore: ApiJobManagerHandler

    /**
     * With no arguments bundle set, feedItemId stays null and onCreateDialog dismisses the sheet,
     * so callers supply the arguments before showing it.
     */
    companion object {
        /**
         * Creates a new instance.
         */
        @JvmStatic
        fun create(): BottomSheetOverFlowMenu {
            return BottomSheetOverFlowMenu()
        }
    }

    /**
     * Runs from the dialog's show listener. Setting peekHeight to the sheet's measured height
     * makes it open fully rather than partly, and requestLayout on the grandparent applies the new
     * height.
     */
    private fun onSheetShown(feedItemId: String, feed: Feed, d: DialogInterface) {
        val dialog = d as BottomSheetDialog
        val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)
        val bottomSheet = bottomSheetInternal as FrameLayout
        dialog.behavior.peekHeight =
            bottomSheet.height
        bottomSheet.parent.parent.requestLayout()
        mViewModel.likeFeed(feedItemId, feed)
        // Stats are requested only when the post's author id matches the stored profile id, that
        // is, when the viewer owns the post.
        if (feed.attributes != null && StringUtils.areEqual(
                feed.attributes.authorId,
                ProgramStatePreferences.profileId
            )
        ) {
            mViewModel.loadStats(feedItemId)
        }
    }

    /**
     * False on the bookmarks and recent_activity screens and when the channel is the program's
     * default one; the likes events then send no channel id.
     */
    private val shouldShowChannelLink: Boolean
        get() = !StringUtils.areEqual(location, "bookmarks")
                && !StringUtils.areEqual(location, "recent_activity")
                && !StringUtils.areEqual(
            channelId,
            cacheManager?.programDataCacheManager?.getDefaultContentChannelId()
        )

    /**
     * Opens the explore route with the channel id appended through an untracked deeplink intent;
     * for channel id 42 the data is the EXPLORE URL followed by "/42". It then tracks a
     * channel-tap event.
     */
    private fun navigateToChannel(context: Context, contentChannel: ContentChannelInfo) {
        if (permissionChecker != null && permissionChecker!!.shouldProcess(EventQueue.mediumDelayEvent)) {

            val browseChannelsIntent = DeeplinkHandler.createUntrackedIntent(context)
            browseChannelsIntent.setData(
                Uri.parse(
                    DeepLinkRequestFactory.buildUrl(
                        Route.RouteType.EXPLORE,
                        null
                    ) + "/" + contentChannel.id
                )
            )
            context.startActivity(browseChannelsIntent)
            // The event is sent only when a feed item id was given, and the post fields are added
            // only when the post is still cached.
            val itemId = feedItemId
            if (itemId != null) {
                val feed = FeedCache.getInstance().feeds[itemId]
                val event = AnalyticsEvent(
                    location,
                    "ADV:ContentCard:Menu:Channel:tap",
                    position
                )
                event.setLocation(location)
                event.setChannelId(contentChannel.id)
                event.setChannelName(contentChannel.name)
                // The feed id is cleared first, so the event carries none unless the cached post
                // supplies one below.
                event.setFeedId(null)
                event.setPosition(position)
                event.setProfileId(profileId)
                if (feed != null) {
                    event.setFeedItemId(feed.feedItemId)
                    event.setFeatured(feed.isFeatured)
                    event.setFeedId(feed.id)
                }
                Analytics.track(event)
            }
        }
    }

    /**
     * The post is opened for editing only when it has an attributes id and the gate allows it;
     * otherwise the click does nothing.
     */
    private fun openSubmitContent(feed: Feed?) {
        if (feed != null && feed.attributes?.id != null && permissionChecker != null && permissionChecker!!.shouldProcess(
                EventQueue.mediumDelayEvent
            )
        ) {
            SubmitContentActivity.launchEdit(requireContext(), feed)
        }
    }

    /**
     * Opens the liker's profile; a null reaction shows the 404 error toast instead and sends no
     * event.
     */
    private fun showLikesProfile(like: ReactionsResponse.Reaction?, feed: Feed) {
        if (EventQueue.getInstance()
                .shouldProcess(EventQueue.shortDelayEvent)
        ) {
            if (like != null) {
                startActivity(
                    UserProfileActivity.createIntent(
                        activity,
                        like.userId
                    )
                )
                val event = AnalyticsEvent(
                    location,
                    "ADV:ContentCard:Likes:Profile:tap",
                    like.userId
                )
                event.setFeedItemId(feed.feedItemId)
                event.setFeedId(feed.id)
                event.setPosition(position)
                event.setChannelId(if (shouldShowChannelLink) channelId else null)
                Analytics.track(event)
            } else {
                ToastHelper.show(
                    activity,
                    getString(R.string.api_404_error),
                    Toast.LENGTH_SHORT
                )
            }
        }
    }

    /**
     * Opens the list of everyone who liked the post, passing the like count as a string and the
     * stored profile id, then tracks a see-all event.
     */
    fun showAllLikes(feed: Feed) {
        if (EventQueue.getInstance()
                .shouldProcess(EventQueue.shortDelayEvent)
        ) {
            startActivity(
                ContentListActivity.newIntent(
                    activity, feed.feedItemId,
                    feed.id,
                    AppConstants.ContentAction.LIKE,
                    FeedHelper.getLikeCount(feed).toString(),
                    ProgramStatePreferences.profileId
                )
            )
            val event = AnalyticsEvent(
                location,
                "ADV:ContentCard:Likes:seeall",
                profileId
            )
            event.setFeedItemId(feed.feedItemId)
            event.setFeedId(feed.id)
            event.setPosition(position)
            event.setChannelId(if (shouldShowChannelLink) channelId else null)
            Analytics.track(event)
        }
    }

    /**
     * Sets the custom dialog with the provided content view.
     *
     * @param dialog The dialog instance.
     * @param feedItemId The feed item ID.
     * @param feed The feed object.
     * @return The configured dialog.
     */
    private fun setupCustomDialog(dialog: Dialog, feedItemId: String, feed: Feed): Dialog {
        val composeView = ComposeView(requireContext())

        // Each callback captures feed, so the Compose content acts on the post this dialog was
        // built for.
        composeView.setContent {
            FeedInfoBottomSheetContent(
                viewModel = mViewModel,
                onUserClick = {
                    openSubmitContent(feed)
                },
                onContentClick  = { contentChannel ->
                    navigateToChannel(requireContext(), contentChannel)
                },
                onLikeClick = { like ->
                    showLikesProfile(like, feed)
                },
                onAllLikesClick = {
                    showAllLikes(feed)
                }
            )
        }

        // Replaces the default content of the dialog created by super.onCreateDialog.
        dialog.setContentView(composeView)

        // Sizing and loading wait until the dialog is shown, when the sheet's height is known.
        dialog.setOnShowListener { d -> onSheetShown(feedItemId, feed, d) }


        return dialog
    }

    /**
     * Tracks the analytics event for opening the overflow menu.
     */
    private fun trackMenuOpen() {
        val itemId = feedItemId
        if (itemId != null) {
            val event = AnalyticsEvent(
                location,
                "ADV:ContentCard:Menu:tap",
                profileId
            )
            // Nothing is tracked when the post is no longer in FeedCache.
            val feed = FeedCache.getInstance().feeds[itemId]
            if (feed != null) {
                event.setFeedItemId(feed.feedItemId)
                event.setFeedId(feed.id)
                event.setPosition(position)

                // Unlike the likes events, this event sends the channel id only when location is
                // exactly "channel".
                val channelIdParam = if (StringUtils.areEqual(
                        location,
                        "channel"
                    )
                ) channelId else null
                event.setChannelId(channelIdParam)
                Analytics.track(event)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view model is created before anything else because updateFeedState below and
        // onDetach both use it.
        mViewModel = ViewModelProvider(this).get(
            PostDetailViewModel::class.java
        )
        // The fields must be filled before trackMenuOpen runs, since it reads feedItemId,
        // location, channelId, profileId and position.
        val bundle = arguments
        feedItemId = bundle?.get("feed_item_id") as String?
        location = bundle?.get("location") as String?
        channelId = bundle?.get("content_channel_id") as String?
        profileId = bundle?.get("profile_id") as String?
        position = bundle?.get("position") as String?
        trackMenuOpen()

        val itemId = feedItemId
        if (itemId != null) {
            feed = FeedCache.getInstance().feeds[itemId]
            if (feed != null) {
                // The like, share and comment flags for the host activity go to the view model
                // together with the post.
                mViewModel.updateFeedState(
                    feed!!, ProgramUtil.isLikeEnabled(
                        activity
                    ), ProgramUtil.isShareEnabled(activity), ProgramUtil.isCommentEnabled(
                        activity
                    )
                )
                val dialog = super.onCreateDialog(savedInstanceState)
                return setupCustomDialog(dialog, itemId, feed!!)
            }

            // A post missing from FeedCache still needs a Dialog to return, so a plain one is
            // built and then dismissed, with state loss allowed, once the lifecycle reaches
            // started.
            UIUtil.run { lifecycle.runOnStarted { this@BottomSheetOverFlowMenu.dismissAllowingStateLoss() } }
            return super.onCreateDialog(savedInstanceState)
        }
        // The same fallback applies when no feed_item_id argument was given.
        UIUtil.run { lifecycle.runOnStarted { this@BottomSheetOverFlowMenu.dismissAllowingStateLoss() } }
        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Posts a CLOSE panel action on the default EventBus and cancels the view model's jobs before
     * detaching.
     */
    override fun onDetach() {
        EventBus.getDefault().post(PanelActionEvent(AppConstants.PanelAction.CLOSE))
        mViewModel.cancelJobs()
        super.onDetach()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

    }

    /**
     * The add transaction is committed directly. An IllegalStateException, for example after the
     * manager has saved its state, is caught and printed instead of crashing, and the sheet is
     * then not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
