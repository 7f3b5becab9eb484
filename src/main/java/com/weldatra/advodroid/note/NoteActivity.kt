/*
 * Shows one feed item full screen, taking it from the shared feed cache by the "feed_id" intent
 * extra. onCreate resolves the feed and then binds it twice: to the data-binding layout, and to a
 * Compose acknowledgement bar whose callbacks go to FeedItemActions and whose state comes from
 * AcknowledgementViewModel. Later updates come from repository LiveData and from EventBus events.
 * Both paths go through bindFeed, which stores the feed, rebinds the view and pushes it to the
 * view model again.
 */
package com.weldatra.advodroid.note

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import b2.d0_2
import checks.ContextChecks
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.activity.GestureBackActivity
import com.weldatra.advodroid.activity.GestureBackActivity.SwipeDirection
import com.weldatra.advodroid.activityfeed.ui.AcknowledgementActionBar
import com.weldatra.advodroid.activityfeed.ui.FeedItemActions
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.CopyDialogShowEvent
import com.weldatra.advodroid.events.UpdateFeedItemEvent
import com.weldatra.advodroid.util.FeedCache as FeedStore
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityNoteBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import navigation.TaskNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.feed.repository.FeedRepositoryImpl
import app.ui.login2.AvatarColors
import app.ui.login2.ToastHelper

@AndroidEntryPoint
class NoteActivity : GestureBackActivity() {

    /**
     * Assigned in onCreate after the feed is loaded; bindFeed touches it, so nothing may rebind
     * before setContentView has run.
     */
    private lateinit var mViewBinding: ActivityNoteBinding

    /**
     * Stays null when "feed_id" is missing or blank, or the cache has no entry for it; onCreate
     * then skips all binding, and only the back button works.
     */
    var feed: Feed? = null

    @Inject
    lateinit var mFeedRepository: FeedRepositoryImpl

    @Inject
    lateinit var cacheManager: CacheManager

    lateinit var mViewModel: AcknowledgementViewModel

    /**
     * Handed to FeedItemActions so the subscriptions it creates are collected in this one
     * container.
     */
    private var disposables = CompositeDisposable()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this activity, so its state outlives
        // configuration changes; Hilt supplies the injected constructor argument.
        mViewModel = ViewModelProvider(this)[AcknowledgementViewModel::class.java]
        overridePendingTransition(R.anim.slide_up, R.anim.hold)

        // Must run before binding, because the feed?.let below decides whether anything is bound
        // at all.
        loadFeedFromIntent(intent)

        mViewBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_note) as ActivityNoteBinding

        mViewBinding.backButton.setOnClickListener { onBackPressed() }
        mViewBinding.descriptionText.movementMethod = ScrollingMovementMethod()

        // The lambda parameter is a non-null snapshot; every bar callback captures this original
        // feed, while this.feed may later be replaced by bindFeed.
        feed?.let { feed ->
            mViewModel.acknowledge(feed)
            mViewBinding.setFeed(this.feed)
            // The profile, channel and location extras may be null and are passed on unchecked.
            val feedActions =
                FeedItemActions(
                    this,
                    intent.getStringExtra("profile_id"),
                    intent.getStringExtra("channel_id"),
                    intent.getStringExtra("location"),
                    disposables
                )

            mViewBinding.acknowledgementBar.setContent {
                AcknowledgementActionBar(
                    acknowledgementViewModel = mViewModel,
                    modifier = Modifier
                        .padding(dimensionResource(R.dimen.mini_padding))
                        .background(d0_2.b.h()),
                    onLikeClicked = { liked ->
                        feedActions.toggleLike(liked, feed, -1)
                    },
                    translateClick = { item, context ->
                        feedActions.translateFeed(item, context, onError = null)
                    },
                    onCommentClick = {
                        feedActions.openComments(this, feed, -1)
                    },
                    onBookmarkClicked = {
                        feedActions.toggleBookmark(feed, -1)
                    },
                    onShareClicked = {
                        feedActions.share(feed, this, -1)
                    },
                    onMoreOptionsClicked = {
                        feedActions.launchShareDrawer(
                            feed,
                            AppConstants.ShareSource.OVERFLOW_MENU,
                            this,
                            "-1"
                        )
                    },
                    onLikeCountClicked = {
                        feedActions.showLikes(feed, this@NoteActivity)
                    },
                    onAcknowledgementClicked = {
                        feedActions.acknowledgeFeed(feed)
                    }
                )
            }

            // The observer is tied to this activity's lifecycle; if getFeedLiveData returns null
            // nothing is observed, and null emissions are ignored.
            this.feed?.databaseKey?.let {
                mFeedRepository.getFeedLiveData(it)?.observe(this@NoteActivity) { f ->
                    f?.let {
                        bindFeed(it)
                    }
                }
            }

            if (feed.enableAcknowledgeButton()) acknowledgeFeed()

            // Reads this.feed at press time, so a rebound feed's description is the one offered.
            // Returning true consumes the long press even when copying is blocked and nothing is
            // posted.
            mViewBinding.descriptionText.setOnLongClickListener { v ->
                if (!ContextChecks.isCopyBlocked(v.context)) {
                    this.feed?.description?.let { description ->
                        EventBus
                            .getDefault()
                            .post(CopyDialogShowEvent(description))
                    }
                }
                true
            }
        }
    }

    override fun getSwipeDirection(): SwipeDirection {
        return SwipeDirection.DOWN
    }

    override fun usesGestures(): Boolean {
        return true
    }

    /**
     * Runs after onCreate, so the feed is already loaded; the status bar follows the border colour
     * then, and a later rebind does not reapply it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        feed?.let { feed ->
            UIUtil.applyTransparentStatusBar(window, feed.attributes.intBorderColor)

            // A dark border clears the light-status-bar flag so the icons turn light; any other
            // colour sets it so the icons turn dark. Other systemUiVisibility bits are kept.
            if (Build.VERSION.SDK_INT >= 23) {
                val flags = window.decorView.systemUiVisibility
                window.decorView.systemUiVisibility =
                    if (AvatarColors.isDark(feed.attributes.intBorderColor)) {
                        flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                    } else {
                        flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
            }
        }
    }

    /**
     * Both the toolbar back button and system back go through close.
     */
    override fun onBackPressed() {
        close()
    }

    private fun loadFeedFromIntent(intent: Intent) {
        intent.getStringExtra("feed_id")?.let { feedId ->
            if (!feedId.isBlank()) {
                feed = FeedStore
                    .getInstance()
                    .getFeeds()[feedId] as Feed?
            }
        }
    }

    /**
     * Called for every update; the view model is refreshed last so the bar matches the feed just
     * bound.
     */
    private fun bindFeed(feed: Feed) {
        this.feed = feed
        mViewBinding.setFeed(feed)
        acknowledgeFeed()
    }

    private fun acknowledgeFeed() {
        mViewModel.acknowledge(feed)
    }

    fun close() {
        // As task root there is no activity below to return to, so it finishes and hands off to
        // TaskNavigator; otherwise it does a normal back with the slide-down exit that mirrors the
        // slide-up entry.
        if (isTaskRoot) {
            finish()
            TaskNavigator.onTaskRootClosed(this@NoteActivity)
        } else {
            super.onBackPressed()
            overridePendingTransition(0, R.anim.slide_down)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(assistantEvent: AssistantEvent<Boolean>) {
        // Only events of this type are handled; on a false result the error toast is shown and the
        // current feed is pushed to the view model again.
        if (assistantEvent.type == AssistantEvent.Type.TODO) {
            val isSuccess = assistantEvent.data
            if (!isSuccess) {
                ToastHelper.show(R.string.api_404_error)
                acknowledgeFeed()
            }
        }
    }

    /**
     * Registration is limited to onResume through onPause, so events reach this screen only while
     * it is in the foreground; the pairing also keeps it from being registered twice.
     */
    override fun onPause() {
        super.onPause()
        EventBus
            .getDefault()
            .unregister(this)
    }

    override fun onResume() {
        super.onResume()
        EventBus
            .getDefault()
            .register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateFeedItemEvent) {
        // Rebinds after a successful NOT_CACHED load or after any TRANSLATE event, reloading the
        // feed from the cache by attributes.id; a missing entry leaves the screen unchanged.
        if ((event.type == AppConstants.ContentEvent.NOT_CACHED && event.success) ||
            event.type == AppConstants.ContentEvent.TRANSLATE
        ) {
            feed?.attributes?.id?.let { feedId ->
                val updatedFeed = FeedStore.getInstance().getFeeds()[feedId] as Feed?
                updatedFeed?.let { f -> bindFeed(f) }
            }
        }
    }
}
