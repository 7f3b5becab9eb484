/*
 * Turns taps on feed cards into app-side effects: analytics events, accessibility announcements,
 * repository updates, queued background jobs and navigation. Acknowledge, bookmark, like, share,
 * translate, comments, topic and author taps and opening an item each go through it. The
 * constructor supplies the activity, the view, source and screen labels that go into the analytics
 * events, and an optional CompositeDisposable that holds repository subscriptions. When that
 * disposable is null, bookmark, like and translate skip the repository call, but bookmark and like
 * still queue their jobs. Opening a card goes openFeedItem, then handleCardTap, then
 * FeedOpenChecker.openFeed. Sharing goes share, then cacheFeed, then launchShareDrawer, and the
 * Feed is put in FeedCache before the next screen starts.
 */
package com.weldatra.advodroid.activityfeed.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.MutableLiveData
import app.ui.login2.ToastHelper
import logging.Logger
import app.analytics.AnalyticsEventTracker
import app.feed.repository.FeedActions
import app.feed2.FeedHelper
import app.injection.ProgramStatePreferences
import jobs.AcknowledgeJob
import app.jobs.useraction.BookmarkContentJob
import app.jobs.useraction.ContentViewedJob
import app.jobs.useraction.LikeContentJob
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.CommentsWebViewActivity
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.api.model.feed.ContentChannelInfo
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.channeldetails.ChannelFeedActivity
import com.weldatra.advodroid.contentlists.ContentListActivity
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.PostNotPublishedEvent
import com.weldatra.advodroid.events.UpdateFeedItemEvent
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity
import com.weldatra.advodroid.userprofile.UserProfileActivity
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.FeedCache
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import feed.nav.FeedOpenChecker
import app.analytics.Analytics
import analytics.AnalyticsEvent
import analytics.ContentImageAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import jobs.ApiJobManagerHandler
import routing.DeepLinkRequestFactory
import routing.Route
import json.JsonUtils
import strings.StringUtils

/**
 * Encapsulate code related to feed item actions like item like, share, bookmark and
 * content list screen navigation logic
 */
class FeedItemActions(
    private var activity: Activity?,
    private val viewName: String?,
    private val feedSource: String?,
    private val sourceScreen: String?,
    private val disposables: CompositeDisposable?,
    private val cardSubLocation: AppConstants.ContentListType = AppConstants.ContentListType.DEFAULT
) {

    /**
     * Holds string entries keyed by the feed's attributes id. Opening, sharing and caching a feed
     * each remove that entry.
     */
    @Inject
    lateinit var mCacheManager: CacheManager

    /**
     * Acts as a gate that most actions check with the FEED or COMMENTS channel. When the channel
     * is disabled, the action returns before doing anything.
     */
    @Inject
    lateinit var mEventQueue: EventQueue

    /**
     * Supplies the job manager that takes the acknowledge, bookmark, like and content-viewed jobs.
     */
    @Inject
    lateinit var mApiJobManagerHandler: ApiJobManagerHandler

    /**
     * Its bookmark, like and translate calls return nullable streams. They are force-unwrapped
     * with !! before subscribing, so a null return throws here.
     */
    @Inject
    lateinit var mFeedsActionRepository: FeedActions

    /**
     * Written only through publishStatus.
     */
    var statusLiveData: MutableLiveData<String?> = MutableLiveData()

    init {
        // Fills the four @Inject fields during construction. Without it, the first read of any of
        // them throws UninitializedPropertyAccessException.
        WeldaTraApplication.entryPointFromApp().injectFeedItemActions(this)
    }

    /**
     * A null status is dropped, so it never replaces the current value. postValue lets callers on
     * any thread publish, and LiveData may merge several quick posts into the last one.
     */
    fun publishStatus(newStatus: String?) {
        if (null != newStatus) {
            statusLiveData.postValue(newStatus)
        }
    }

    /**
     * Does nothing unless the feed is non-null, its acknowledge button is enabled and the FEED
     * queue channel is on. The job and the analytics event are independent: an article is still
     * tracked when no request is present and no job is queued.
     */
    fun acknowledgeFeed(feed: Feed?) {
        if (null != feed && feed.enableAcknowledgeButton() && mEventQueue.isEnabled(EventQueue.FEED)
        ) {
            // The action and its request are both nullable server data. A missing one only skips
            // the job.
            val ackAction = feed.attributes.acknowledgement.action
            if (null != ackAction) {
                val acknowledgeRequest = ackAction.request
                if (null != acknowledgeRequest) {
                    mApiJobManagerHandler.getJobManager().addJob(
                        AcknowledgeJob(
                            acknowledgeRequest.endpoint,
                            acknowledgeRequest.method,
                            AssistantEvent.Type.TODO,
                            feed
                        )
                    )
                }
            }
            // Only ARTICLE content is reported to analytics.
            if (feed.attributes.contentType == ContentType.ARTICLE) {
                Analytics.trackAcknowledge(
                    feed.id, feed.feedItemId,
                    feed.attributes.contentType.label
                )
            }
        }
    }

    /**
     * Toggle feed item bookmark state
     * @param feedItem Feed item
     * @param position Feed item position
     */
    fun toggleBookmark(feedItem: Feed, position: Int) {
        // Runs first, for every bookmark tap, before any checks or side effects.
        ProgramStatePreferences.refreshInteractionsCount()
        val feedAttr = feedItem.attributes
        // This is the state before the tap, and every later step uses its negation as the new
        // state. For example, if isBookmarked is false, the event is "ADV:Bookmark:tap", the
        // announcement uses the bookmark string, and both the repository and the job receive true.
        val bookmarkState = feedAttr.isBookmarked

        val analyticsEvent = AnalyticsEvent(
            sourceScreen,
            if (!bookmarkState) "ADV:Bookmark:tap" else "ADV:Unbookmark:tap",
            feedItem.id, feedItem.feedItemId,
            feedSource, null,
            position.toString(),
            viewName, feedItem.isFeatured
        )
        Analytics.track(analyticsEvent)
        // Builds a spoken announcement so screen-reader users hear the result of the toggle.
        val bookmarkEvent = AccessibilityEvent.obtain()
        bookmarkEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        bookmarkEvent.text.add(
            if (!bookmarkState) WeldaTraApplication.getInstance()
                .getString(R.string.bookmark) else WeldaTraApplication.getInstance()
                .getString(R.string.unbookmark)
        )
        // Casting to a nullable type turns a missing service into null instead of throwing. The
        // announcement is sent only when the service exists and is enabled.
        val mgr = WeldaTraApplication.getInstance().getSystemService(
            Context.ACCESSIBILITY_SERVICE
        ) as AccessibilityManager?
        if (null != mgr && mgr.isEnabled) {
            mgr.sendAccessibilityEvent(bookmarkEvent)
        }
        // The local repository update happens only when a disposable container was supplied. Its
        // subscription is then tied to that container's lifetime.
        if (null != disposables) {
            disposables.add(
                mFeedsActionRepository.bookmarkFeed(
                    feedItem.attributes.feedItemId,
                    !bookmarkState,
                    feedItem
                )!!.subscribe()
            )
        }
        // Queued whether or not the repository call ran. The job carries the new state, the
        // serialized feed and the position as a string.
        mApiJobManagerHandler.getJobManager().addJob(
            BookmarkContentJob(
                ProgramStatePreferences.currentUserId,
                ProgramStatePreferences.sessionId,
                feedItem.attributes.feedItemId,
                feedItem.attributes.id,
                !bookmarkState,
                JsonUtils.toJson(feedItem),
                position.toString(),
                sourceScreen,
                viewName,
                feedSource
            )
        )
    }

    /**
     * Returns silently when no activity is attached. index is passed through to card-tap handling
     * and to content-image analytics.
     */
    fun openFeedItem(feed: Feed, position: Int, index: Int = 0) {
        val activity = activity ?: return
        UIUtil.hideKeyboardFromActivity(activity)

        // Branches on publicationState. "archived" only posts a not-published event.
        // "draft_in_progress" reopens the submit screen. Any other state goes through the
        // connectivity and queue checks and then opens the card.
        val publicationState = feed.attributes.publicationState
        if (StringUtils.isSameString("archived", publicationState)) {
            EventBus.getDefault().post(PostNotPublishedEvent(R.string.post_has_been_archived))
        } else if (StringUtils.isSameString("draft_in_progress", publicationState)) {
            // The draft is reopened with its content type and full attributes as extras, so the
            // submit screen can resume editing.
            val submitIntent = Intent(activity, SubmitContentActivity::class.java)
            submitIntent.putExtra(
                "submit_content_type",
                feed.attributes.contentType
            )
            submitIntent.putExtra(
                "submit_content_attributes",
                feed.attributes
            )
            this.activity?.startActivity(submitIntent)
        } else {
            // Both checks sit only on the normal open path. Archived and draft items react even
            // when offline or when the FEED channel is disabled.
            if (!ConnectivityUtil.isConnected(activity, true, false)) return
            if (!mEventQueue.isEnabled(EventQueue.FEED)) return

            // Drops the cached string for this item before it is opened.
            mCacheManager.removeString(feed.attributes.id)
            // The screen name depends on the hosting activity: MainActivity gives its current tab
            // id, ChannelFeedActivity gives "channel", DeepLinkingActivity gives "DEEPLINK_VIEW",
            // and any other host gives an empty string.
            val screenName = when (this.activity) {
                is MainActivity -> (this.activity as MainActivity).currentTabId
                is ChannelFeedActivity -> "channel"
                is DeepLinkingActivity -> "DEEPLINK_VIEW"
                else -> ""
            }
            // Notes go straight to card-tap handling and skip the welcome-video and content-image
            // analytics below.
            if (feed.attributes.contentType == ContentType.NOTE) {
                handleCardTap(screenName, position, feed, index)
                return
            }
            when {
                // Welcome videos and content images record an extra event before the shared
                // card-tap handling. Other types record none here.
                StringUtils.isSameText(feed.type, "welcome_video") ->
                    AnalyticsEventTracker.track("ADV:WelcomeVideo:Play:tap")

                StringUtils.isSameText(feed.type, "content_image") ->
                    ContentImageAnalytics.track(feed, index)
            }
            handleCardTap(screenName, position, feed, index)
        }
    }

    /**
     * Gated only by the FEED channel, with no connectivity check.
     */
    fun openChannelFromTopic(context: Context, feed: Feed, channelInfo: ContentChannelInfo, position: Int) {
        if (!mEventQueue.isEnabled(EventQueue.FEED)) return

        val intent = DeeplinkHandler.createUntrackedIntent(context)
        // The URL is the explore route followed by "/" and the channel id. For channel id "42",
        // that is the explore URL with "/42" appended.
        val url = DeepLinkRequestFactory.buildUrl(Route.RouteType.EXPLORE, null) + "/" + channelInfo.id
        intent.setData(Uri.parse(url))
        context.startActivity(intent)
        // The setters below overwrite several constructor values. Because setContentId(feed.id)
        // runs after setContentId(null), the event ends up carrying the feed id.
        val event = AnalyticsEvent(sourceScreen, "ADV:ContentCard:TopicPill:tap", position.toString())
        event.setSourceScreen(sourceScreen)
        event.setChannelId(channelInfo.id)
        event.setChannelName(channelInfo.name)
        event.setContentId(null)
        event.setPosition(position.toString())
        event.setViewName(viewName)
        event.setFeedItemId(feed.feedItemId)
        event.setFeatured(feed.isFeatured)
        event.setContentId(feed.id)
        Analytics.trackTopic(event)
    }

    /**
     * Returns early when the COMMENTS channel is disabled or showUserActionPrompt returns false
     * for COMMENTS.
     */
    fun openComments(context: Context, feed: Feed, position: Int) {
        if (!mEventQueue.isEnabled(EventQueue.COMMENTS) ||
            !ProfileUtils.showUserActionPrompt(AppConstants.ContentEvent.COMMENTS)
        ) {
            return
        }

        // Stores the feed under the same attributes id that the comments intent carries.
        FeedCache.getInstance().getFeeds()
            .put(feed.getAttributes().getId(), feed)

        // Without an activity, the screen starts from the given context with no result callback.
        // With an activity, it starts for result with request code 1234, so the activity receives
        // the result.
        if (activity == null) {
            context.startActivity(
                CommentsWebViewActivity.createIntent(
                    context, feed.getAttributes().getId(),
                    feed.getAttributes().getFeedItemId(),
                    "", "",
                    "", ""
                )
            )
        } else {
            activity?.startActivityForResult(
                CommentsWebViewActivity.createIntent(
                    context, feed.getAttributes().getId(),
                    feed.getAttributes().getFeedItemId(),
                    "", "",
                    "", ""
                ), 1234
            )
        }

        // feedSource is reported as the channel id.
        val analyticsEvent = AnalyticsEvent()
        analyticsEvent.setSourceScreen(sourceScreen)
        analyticsEvent.setEventName("ADV:Comment:tap")
        analyticsEvent.setContentId(feed.getId())
        analyticsEvent.setFeedItemId(feed.getFeedItemId())
        analyticsEvent.setChannelId(feedSource)
        analyticsEvent.setPosition(Integer.toString(position))
        analyticsEvent.setViewName(viewName)
        Analytics.track(analyticsEvent)
    }

    /**
     * Unlike toggleBookmark, the new state comes from the caller as isLiked instead of being
     * derived from the feed.
     */
    fun toggleLike(isLiked: Boolean, feedItem: Feed, position: Int) {
        ProgramStatePreferences.refreshInteractionsCount()
        // Announces "liked" or "unlike" through accessibility, but only when the accessibility
        // service is present and enabled.
        val likeEvent = AccessibilityEvent.obtain()
        likeEvent.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
        likeEvent.text.add(
            if (isLiked) WeldaTraApplication.getInstance()
                .getString(R.string.liked) else WeldaTraApplication.getInstance()
                .getString(R.string.unlike)
        )
        val mgr = WeldaTraApplication.getInstance().getSystemService(
            Context.ACCESSIBILITY_SERVICE
        ) as AccessibilityManager?
        if (mgr?.isEnabled == true) {
            mgr.sendAccessibilityEvent(likeEvent)
        }
        val analyticsEvent = AnalyticsEvent()
        analyticsEvent.setSourceScreen(sourceScreen)
        analyticsEvent.setEventName("ADV:Reaction:tap")
        analyticsEvent.setContentId(feedItem.id)
        analyticsEvent.setFeatured(feedItem.isFeatured)
        analyticsEvent.setFeedItemId(feedItem.feedItemId)
        analyticsEvent.setChannelId(feedSource)
        analyticsEvent.setPosition(Integer.toString(position))
        analyticsEvent.setViewName(viewName)
        analyticsEvent.setLikeState(if (isLiked) "like" else "unlike")
        // The count is read from the feed as it is at this moment.
        analyticsEvent.setLikeCount(FeedHelper.getLikeCount(feedItem).toString())
        Analytics.track(analyticsEvent)

        // The repository call needs both a non-null feedItemId and a disposable container.
        val feedItemId: String? = feedItem.attributes?.feedItemId
        if (null != feedItemId) {
            if (null != disposables) {
                disposables.add(
                    mFeedsActionRepository.likeFeed(
                        feedItemId,
                        isLiked, feedItem
                    )!!.subscribe()
                )
            }
        }
        // Queued even when the ids are null or the repository call was skipped. Here the position
        // is passed as an Int.
        mApiJobManagerHandler.getJobManager()
            .addJob(
                LikeContentJob(
                    ProgramStatePreferences.currentUserId,
                    ProgramStatePreferences.sessionId,
                    feedItem.attributes?.feedItemId,
                    feedItem.attributes?.id,
                    isLiked, JsonUtils.toJson(feedItem),
                    position, sourceScreen,
                    viewName, feedSource
                )
            )
    }

    /**
     * Show the individuals who liked this feed item
     */
    fun showLikes(feedItem: Feed, context: Context) {
        // Any one of the three failing checks ends the call without opening the list.
        if (!ConnectivityUtil.isConnected(context, true, false) ||
            !mEventQueue.isEnabled(EventQueue.FEED) ||
            !ProfileUtils.showUserActionPrompt(AppConstants.ContentEvent.LIKES_LIST)
        ) {
            return
        }

        // Opens the content list in LIKE mode with the like count as a string and the current
        // profile id.
        context.startActivity(
            ContentListActivity.newIntent(
                context,
                feedItem.feedItemId,
                feedItem.id,
                AppConstants.ContentAction.LIKE,
                FeedHelper.getLikeCount(feedItem).toString(),
                ProgramStatePreferences.profileId
            )
        )
    }

    /**
     * Only records an analytics event and does not navigate. It is skipped when the FEED channel
     * is off.
     */
    fun logMoreTopicsTap(feed: Feed, position: Int) {
        if (!mEventQueue.isEnabled(EventQueue.FEED)) return

        val event = AnalyticsEvent(sourceScreen, "ADV:ContentCard:MoreTopics:tap", position.toString())
        event.setSourceScreen(sourceScreen)
        event.setContentId(null)
        event.setPosition(position.toString())
        event.setViewName(viewName)
        event.setFeedItemId(feed.feedItemId)
        event.setFeatured(feed.isFeatured)
        event.setContentId(feed.id)
        Analytics.trackTopic(event)
    }

    /**
     * Nothing happens, not even analytics, unless the device is connected and showUserActionPrompt
     * allows SHARE.
     */
    fun share(feedItem: Feed, context: Context, position: Int) {
        if (ConnectivityUtil.isConnected(context, true, false) &&
            ProfileUtils.showUserActionPrompt(AppConstants.ContentEvent.SHARE)
        ) {
            ProgramStatePreferences.refreshInteractionsCount()
            // cacheFeed is gated on the FEED channel, but launchShareDrawer puts the feed into
            // FeedCache regardless, so the share screen still finds it.
            cacheFeed(feedItem)
            launchShareDrawer(feedItem, AppConstants.ShareSource.SHARE_DRAWER, context, position.toString())
            Analytics.track(
                AnalyticsEvent(
                    sourceScreen,
                    "ADV:ShareButton:tap",
                    feedItem.id, feedItem.feedItemId,
                    feedSource, null,
                    position.toString(),
                    viewName, feedItem.isFeatured
                )
            )
        }
    }

    fun openAuthorProfile(context: Context, feed: Feed, position: Int?) {
        // A blank author id makes the whole tap a no-op, including analytics.
        if (StringUtils.isNotBlank(feed.attributes.authorId)) {
            val profileIntent = UserProfileActivity.createIntent(
                WeldaTraApplication.getInstance(), feed.attributes.authorId
            )
            // Assigning flags replaces any flags the intent already had. NEW_TASK also lets the
            // activity start from a context that is not an Activity.
            profileIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(profileIntent)
            AnalyticsEventTracker.builder()
                .put("location", sourceScreen)
                .put("content_id", feed.id)
                .put("feed_item_id", feed.feedItemId)
                .put("profile_id", feed.attributes.authorId)
                .put("position", position?.toString())
                .track("ADV:ContentCard:Avatar:tap")
        }
    }

    /**
     * Gated by the COMMENTS channel rather than FEED. onError runs only when the translation
     * request fails.
     */
    fun translateFeed(
        feedItem: Feed, context: Context, showProgress: Boolean = true, onError: (() -> Unit)?
    ) {
        if (!ConnectivityUtil.isConnected(context, true, false) ||
            !mEventQueue.isEnabled(EventQueue.COMMENTS)
        ) {
            return
        }

        // The dialog is always created but shown only when showProgress is true. Each callback
        // cancels it only under that same condition.
        val loader = ProgressDialog(context)
        if (showProgress) {
            loader.setMessage(context.getString(R.string.awaiting_awesomeness))
            loader.show()
        }

        // Translation flips the current state. If isTranslated is true, translate is false, the
        // event is "ADV:ContentCard:untranslate", and the repository is asked for the untranslated
        // version.
        val translate = !feedItem.attributes.isTranslated

        val analyticsEvent = AnalyticsEvent()
        analyticsEvent.setSourceScreen(sourceScreen)
        analyticsEvent.setEventName(if (translate) "ADV:ContentCard:translate" else "ADV:ContentCard:untranslate")
        analyticsEvent.setContentId(feedItem.id)
        analyticsEvent.setFeedItemId(feedItem.feedItemId)
        analyticsEvent.setChannelId(feedSource)
        analyticsEvent.setFeatured(feedItem.isFeatured)
        analyticsEvent.setViewName(viewName)
        Analytics.track(analyticsEvent)

        if (null != disposables) {
            // The fetch runs on the io scheduler and its results arrive on the main thread, so the
            // EventBus post, dialog cancel and toast all happen on the UI thread.
            disposables.add(mFeedsActionRepository.fetchTranslatedFeed(feedItem.attributes.id, translate)!!
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t ->
                    Logger.debug("feed translated")
                    // Sends the result as JSON in an UpdateFeedItemEvent tagged TRANSLATE.
                    EventBus.getDefault().post(
                        UpdateFeedItemEvent(
                            AppConstants.ContentEvent.TRANSLATE, JsonUtils.toJson(t), true
                        )
                    )
                    if (showProgress) loader.cancel()
                }, { error ->
                    if (showProgress) loader.cancel()
                    // On failure, the dialog is dismissed first, then the caller's callback runs,
                    // then a generic error toast is shown.
                    onError?.invoke()
                    ToastHelper.show(R.string.api_404_error)
                })
            )
        }
    }

    /**
     * subLocation starts as sourceScreen. It changes only for a non-DEFAULT cardSubLocation shown
     * on a screen whose sourceScreen matches the profile type for viewName.
     */
    fun handleCardTap(screenName: String, position: Int, feed: Feed, index: Int) {
        var subLocation = sourceScreen
        if (cardSubLocation !== AppConstants.ContentListType.DEFAULT) {
            if (StringUtils.isSameText(subLocation, AnalyticsEventTracker.profileTypeFor(viewName))) {
                // Overwrite subLocation if this is a profile card
                subLocation = when {
                    // RECENT maps to "recent_activity" and BOOKMARK maps to "bookmarks". Any other
                    // list type keeps sourceScreen.
                    cardSubLocation === AppConstants.ContentListType.RECENT -> "recent_activity"
                    cardSubLocation === AppConstants.ContentListType.BOOKMARK -> "bookmarks"
                    else -> sourceScreen
                }
            }
        }
        // Analytics and the viewed job run only when openFeed returns true.
        if (FeedOpenChecker.openFeed(
                activity, screenName, position, feed, feedSource, feed.isCurrentlyFeatured,
                viewName, subLocation, index
            )
        ) {
            // An overridden subLocation is turned back into an analytics source. For example,
            // BOOKMARK on a matching profile screen passes "bookmarks" to openFeed and reports
            // "personal_profile_bookmark" as the source.
            var source = sourceScreen
            if (!StringUtils.isSameText(subLocation, source)) {
                // Sublocation provided was overridden
                source = when {
                    StringUtils.isSameText(subLocation, "recent_activity") -> {
                        AnalyticsEventTracker.recentActivityTypeFor(viewName)
                    }

                    StringUtils.isSameText(subLocation, "bookmarks") -> "personal_profile_bookmark"
                    else -> source
                }
            }
            Analytics.track(
                AnalyticsEvent(
                    source, "ADV:ContentCard:tap",
                    feed.id, feed.feedItemId,
                    feedSource, null,
                    position.toString(), viewName, feed.isFeatured
                )
            )
            // if the content is viewed for the first time
            if (!feed.getAttributes().isViewed && StringUtils.isSameString(feed.getAttributes().getPublicationState(), "published")) {
                // Queued only for a published item that is not yet marked viewed. The job gets the
                // original sourceScreen, not the remapped analytics source.
                mApiJobManagerHandler.getJobManager().addJob(
                    ContentViewedJob(
                        ProgramStatePreferences.currentUserId,
                        ProgramStatePreferences.sessionId,
                        feed.id, feed.feedItemId,
                        JsonUtils.toJson(feed),
                        position.toString(), sourceScreen,
                        viewName, feedSource
                    )
                )
            }
        }
    }


    /**
     * Show share drawer with required parameters
     * @param feedItem Feed Item
     * @param source share source
     * @param context Context
     * @param position Feed item position on the list
     */
    fun launchShareDrawer(feedItem: Feed, source: AppConstants.ShareSource, context: Context, position: String) {
        // The intent carries feedItem.id and the labels, while the cache below is keyed by
        // attributes.id.
        val blankIntent = ShareIntentBlankActivity.createFeedIntent(
            context,
            feedItem.id, feedSource, source,
            sourceScreen, position, viewName
        )
        // The feed is cached, and its string entry removed, before the share screen starts.
        FeedCache.getInstance().getFeeds()
            .put(feedItem.attributes.id, feedItem)
        mCacheManager.removeString(feedItem.attributes.id)
        context.startActivity(blankIntent)
    }

    /**
     * Replace current version of Feed with updated version of Feed in the cache
     */
    fun updateCachedFeed(feed: Feed) {
        // Feeds with a blank attributes id are ignored. Otherwise the entry for that id ends up
        // holding the given Feed.
        if (!StringUtils.isBlank(feed.attributes.id)) {
            FeedCache.getInstance().getFeeds().remove(feed.attributes.id)
            FeedCache.getInstance().getFeeds().put(feed.attributes.id, feed)
        }
    }

    fun cacheFeed(feed: Feed) {
        // Skipped entirely when the FEED channel is disabled. When it runs, FeedCache is updated
        // and the matching string entry is dropped.
        if (mEventQueue.isEnabled(EventQueue.FEED)) {
            updateCachedFeed(feed)
            mCacheManager.removeString(feed.attributes.id)
        }
    }
}
