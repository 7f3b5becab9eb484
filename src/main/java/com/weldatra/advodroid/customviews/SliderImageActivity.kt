/*
 * Shows a feed item's shareable images full screen in a swipeable pager with tabs, a description
 * and a Compose action bar, and requests acknowledgement of the item as its images are viewed. The
 * feed is looked up in FeedCache by the id that newIntent puts in the intent, and onCreate then
 * wires the pager, adapter, action bar and a repository observer around it. viewedImages holds the
 * page indices seen so far: it is seeded from the feed, grows on page selection and is written
 * back to the feed in onPause. Every acknowledgement request goes through acknowledgeFeed to the
 * view model, and EventBus events, received only between onResume and onPause, reload the feed or
 * repeat the request.
 */
package com.weldatra.advodroid.customviews

import analytics.ContentImageAnalytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import b2.d0_2
import app.hilt.activity.BaseHiltActivity
import app.assistant3.BindableItemBinder
import callback.FeedConsumer
import carousel.CarouselAdapter
import checks.ContextChecks
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.activity.GestureBackActivity
import com.weldatra.advodroid.activityfeed.ui.AcknowledgementActionBar
import com.weldatra.advodroid.activityfeed.ui.FeedItemActions
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.CopyDialogShowEvent
import com.weldatra.advodroid.events.UpdateFeedItemEvent
import com.weldatra.advodroid.note.AcknowledgementType
import com.weldatra.advodroid.note.AcknowledgementViewModel
import com.weldatra.advodroid.util.FeedCache
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SliderImageViewBinding
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import navigation.TaskNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.feed.repository.FeedRepositoryImpl
import app.ui.login2.ToastHelper

@AndroidEntryPoint
class SliderImageActivity : BaseHiltActivity() {
    @Inject
    lateinit var mFeedRepository: FeedRepositoryImpl

    @Inject
    lateinit var mCacheManager: CacheManager

    lateinit var mViewBinding: SliderImageViewBinding
    lateinit var mViewModel: AcknowledgementViewModel
    /**
     * Stays null when the intent id is blank or not in FeedCache; setFeed later replaces it with
     * fresh copies.
     */
    private var feed: Feed? = null
    /**
     * The page the pager opens on, always a valid display index or 0.
     */
    private var imagePosition: Int = 0
    private var disposables = CompositeDisposable()
    /**
     * Replaced by the feed's viewedImagesSet whenever the feed has one.
     */
    private var viewedImages: MutableSet<Int> = HashSet()

    /**
     * The feed must be looked up before any position is clamped, because clampImagePosition reads
     * feed; with no feed the position becomes 0.
     */
    private fun readIntentExtras(intent: Intent) {
        val feedId = intent.getStringExtra("feed_id")
        if (!feedId.isNullOrBlank()) {
            feed = FeedCache.getInstance().feeds[feedId]
            if (feed != null) {
                feed?.viewedImagesSet?.let { viewedImages = it }
                // The image at the opening position is shown on open, so its index is counted as
                // already viewed when nothing has been recorded.
                if (viewedImages.isEmpty()) {
                    viewedImages.add(clampImagePosition(intent.getIntExtra("image_position", 0)))
                }
            }
        }
        // For example, with 3 display images a requested position of 2 stays 2, while 5 falls back
        // to 0.
        imagePosition = clampImagePosition(intent.getIntExtra("image_position", 0))
    }

    /**
     * Keeps the position only when the feed has display images and the position is below
     * displayImageCount; otherwise returns 0.
     */
    private fun clampImagePosition(position: Int): Int {
        return if (feed?.hasImagesForDisplay() == true && (feed?.displayImageCount ?: 0) > position) {
            position
        } else {
            0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras are read first so that feed is known before the binding, the view model and the
        // checks below use it.
        readIntentExtras(intent)
        mViewBinding = DataBindingUtil.setContentView(this, R.layout.slider_image_view)
        mViewModel = ViewModelProvider(this).get(AcknowledgementViewModel::class.java)

        // With no feed or no shareable URLs the activity finishes, and the let block below is
        // skipped because its receiver is null.
        if (feed?.attributes?.shareableImageUrls == null) {
            finish()
        }

        mViewBinding.btnClose.setOnClickListener { onBackPressed() }
        feed?.attributes?.shareableImageUrls?.let {
            // Tabs and per-page tracking are only set up when there is more than one image.
            if(it.size > 1){
                ContentImageAnalytics.trackView(feed, imagePosition)
                feed?.viewedImagesSet?.let { viewedImages = it }
                mViewBinding.imagesTabs.setupWithViewPager(mViewBinding.mainViewPager, true)
                mViewBinding.mainViewPager.addOnPageChangeListener(object: ViewPager.SimpleOnPageChangeListener() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        ContentImageAnalytics.trackView(feed, position)
                        // Indices are recorded only while the acknowledge button is enabled. For
                        // example, with 3 images opened at page 0 the set is {0}; swiping to 1 and
                        // then 2 brings it to 3 entries, which triggers acknowledgement.
                        if (feed?.enableAcknowledgeButton() == true) {
                            viewedImages.add(position)
                            if (viewedImages.size == it.size) { // This means that the user has viewed all the images.
                                acknowledgeFeed(false)
                            }
                        }
                    }
                })
            }

            // The adapter's item callback toggles the description and action visibility through
            // updateAcknowledgeView.
            mViewBinding.mainViewPager.adapter =
                CarouselAdapter(feed, R.layout.carousel_full_screen_item, object : BindableItemBinder<Any?> {
                    override fun bindView(binding: ViewDataBinding) {
                        // 34 is the data-binding variable id of the item's callback
                        binding.setVariable(34, FeedConsumer<Feed> {
                            updateAcknowledgeView(feed?.showAcknowledgeButton() ?: false)
                        })
                    }
                })
            mViewBinding.feed = feed
            // Set after the adapter is attached so that the pager already has pages to select.
            mViewBinding.mainViewPager.currentItem = imagePosition
            mCacheManager.featureFlagCache.getFlags()
            val feedItemActions: FeedItemActions = FeedItemActions(
                this,
                intent.getStringExtra("profile_id"),
                intent.getStringExtra("channel_id"),
                intent.getStringExtra("location"),
                disposables
            )
            // The first request passes true as the pre-indicator before the action bar is
            // composed.
            feed?.let { feedValue ->
                acknowledgeFeed(true)
                // Every callback captures feedValue, a local value, so the actions keep targeting
                // the feed from creation even after setFeed swaps the field.
                mViewBinding.feedActions.setContent {
                    AcknowledgementActionBar(
                        acknowledgementViewModel = mViewModel,
                        modifier = Modifier.padding(dimensionResource(R.dimen.mini_padding)).background(d0_2.b.h()),
                        onLikeClicked = { feedItemActions.toggleLike(it, feedValue, -1) },
                        translateClick = { feed, context -> feedItemActions.translateFeed(feed, context, onError = null) },
                        onCommentClick = { feedItemActions.openComments(this, feedValue, -1) },
                        onBookmarkClicked = { feedItemActions.toggleBookmark(feedValue, -1) },
                        onShareClicked = { feedItemActions.share(feedValue, this, -1) },
                        onMoreOptionsClicked = {
                            feedItemActions.launchShareDrawer(
                                feedValue,
                                AppConstants.ShareSource.OVERFLOW_MENU,
                                this,
                                "-1"
                            )
                        },
                        onLikeCountClicked = { feedItemActions.showLikes(feedValue, this) },
                        onAcknowledgementClicked = {
                            feedItemActions.acknowledgeFeed(feedValue)
                        }
                    )
                }
            }


            // Each non-null emission from the repository for this key rebinds the screen through
            // setFeed, for as long as the activity's lifecycle is active.
            feed?.databaseKey?.let { databaseKey ->
                mFeedRepository.getFeedLiveData(databaseKey)?.observe(this, { feed ->
                    feed?.let { setFeed(it) }
                })
            }
            if (feed?.enableAcknowledgeButton() == true) {
                val size = feed?.attributes?.shareableImageUrls?.size
                // A single image never produces a page change, and a stored viewed set can already
                // cover every image, so both cases are acknowledged at once.
                if (size == 1 || size == feed?.viewedImagesSet?.size) {
                    acknowledgeFeed()
                }
            }

            // The long press is always consumed by returning true; the copy dialog is posted only
            // when copying is not blocked for this context.
            mViewBinding.feedDescription.setOnLongClickListener(
                View.OnLongClickListener { v: View ->
                    if (!ContextChecks.isCopyBlocked(v.context)) {
                        EventBus.getDefault().post(CopyDialogShowEvent(feed?.description ?: ""))
                    }
                    true
                })
        }
    }

    /**
     * Every request from this screen uses PENDING_ACKNOWLEDGEMENT; only the pre-indicator flag
     * varies between callers.
     */
    private fun acknowledgeFeed(preIndicator: Boolean = false) {
        mViewModel.acknowledge(feed, preIndicator, AcknowledgementType.PENDING_ACKNOWLEDGEMENT)
    }

    /**
     * Rebinds the layout to the new feed and repeats the request, passing the view model's current
     * enabled value as the pre-indicator.
     */
    private fun setFeed(feed: Feed) {
        this.feed = feed
        mViewBinding.feed = this.feed
        acknowledgeFeed(mViewModel.acknowledgementResult.value.enabled)
    }

    /**
     * The description becomes visible only when it is hidden and has text, and is hidden
     * otherwise. For unacknowledged feeds the acknowledge button also toggles, and the action bar
     * copies its visibility.
     */
    private fun updateAcknowledgeView(isAcknowledged: Boolean) {
        mViewBinding.feedDescription.visibility = if (mViewBinding.feedDescription.visibility == View.GONE && !mViewBinding.feedDescription.text.isNullOrBlank()) View.VISIBLE else View.GONE
        if (!isAcknowledged) {
            mViewBinding.acknowledgeButton.visibility =  if (mViewBinding.acknowledgeButton.visibility == View.GONE) View.VISIBLE else View.GONE
            mViewBinding.feedActions?.visibility = mViewBinding.acknowledgeButton.visibility
        }
    }

    /**
     * As the task root, the activity finishes and informs TaskNavigator; otherwise it goes back
     * normally with a slide-down exit animation.
     */
    fun close() {
        if (isTaskRoot) {
            finish()
            TaskNavigator.onTaskRootClosed(this)
        } else {
            super.onBackPressed()
            overridePendingTransition(0, R.anim.slide_down)
        }
    }

    /**
     * Swiping down dismisses the viewer.
     */
    override fun getSwipeDirection(): GestureBackActivity.SwipeDirection {
        return GestureBackActivity.SwipeDirection.DOWN
    }

    override fun onBackPressed() {
        close()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AssistantEvent<Boolean>) {
        if (event.type === AssistantEvent.Type.TODO && !event.data) {
            ToastHelper.showToast(R.string.api_404_error)
            acknowledgeFeed()
        }
    }

    override fun onPause() {
        // Unregistering here pairs with registering in onResume, so events only arrive while the
        // screen is in the foreground.
        EventBus.getDefault().unregister(this)
        // Saving the viewed indices on the feed lets a later open of the same item continue the
        // count.
        feed?.viewedImagesSet = viewedImages
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateFeedItemEvent) {
        // Kotlin gives && precedence over ||, so this matches a successful NOT_CACHED event or any
        // TRANSLATE event, and the feed is then reloaded from FeedCache by its id.
        if (event.type === AppConstants.ContentEvent.NOT_CACHED && event.success || event.type === AppConstants.ContentEvent.TRANSLATE) {
            val feedId = feed?.attributes?.id
            feedId?.let {
                FeedCache.getInstance().feeds[feedId]?.let { setFeed(it) }
            }
        }
    }

    override fun usesGestures(): Boolean {
        return true
    }

    companion object {
        /**
         * Only the feed id is passed, so the item must already be in FeedCache for the activity to
         * show it.
         */
        @JvmStatic
        fun newIntent(
            context: Context?,
            feedItem: Feed,
            position: Int,
            profileId: String?,
            channelId: String?,
            location: String?
        ): Intent {
            val intent = Intent(context, SliderImageActivity::class.java)
            intent.putExtra("feed_id", feedItem.attributes.id)
            intent.putExtra("image_position", position)
            intent.putExtra("profile_id", profileId)
            intent.putExtra("channel_id", channelId)
            intent.putExtra("location", location)
            return intent
        }
    }
}
