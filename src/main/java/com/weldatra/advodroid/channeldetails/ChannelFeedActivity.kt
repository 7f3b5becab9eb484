/*
 * Shows one channel screen, opened by a direct intent or a deep link. onCreate reads the channel
 * id from the intent and asks ChannelFeedViewModel to publish a cached channel or fetch it. It
 * then observes the view model's channel, title and error LiveData. Each published channel goes to
 * bindChannel, which sets up the toolbar and either a tabbed ViewPager or a single
 * ChannelFeedFragment. Error codes go to handleLoadError, which leaves the screen. The binding is
 * given this activity in bindChannel, and onFollowClicked and onShareClicked act on the bound
 * ChannelViewModel.
 */
package com.weldatra.advodroid.channeldetails

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.channel.binding.ChannelViewModel
import app.channel.ui.ChannelFeedFragment
import app.channeldetails.di.BaseChannelFeedActivity
import channeltabs.ServiceComponent
import app.databinding2.ChannelFeedBinding
import app.injection.CacheFileUtil
import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.api.model.channels.LandingPageTab
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.NoNetworkEvent
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import program.ProgramUtil
import app.ui.login2.ToastHelper
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject
import app.analytics.AnalyticsTracker

@AndroidEntryPoint
@DeepLink(AppConstants.DeepLinks.DEEP_LINK_TOPIC_FEED)
class ChannelFeedActivity : BaseChannelFeedActivity() {

    private lateinit var binder: ChannelFeedBinding
    private var channelId: String? = null
    private var profileId: String? = null
    /**
     * When true, onCreate skips the profile_id extra, so profileId stays null for deep-link
     * launches.
     */
    private var isDeepLink: Boolean = false
    private lateinit var viewModel: ChannelFeedViewModel
    /**
     * Read once in onCreate and used as the fallback color when a channel's own background color
     * is missing or does not parse.
     */
    private var themeColor: Int = 0

    @Inject
    lateinit var cacheManager: CacheManager

    /**
     * The toast appears only while online. Either way the screen closes through onBackPressed, so
     * the close is tracked when this activity is the task root. The message text follows the
     * channels-to-topics feature flag.
     */
    private fun showErrorAndExit() {
        if (ProgramUtil.isOnline(application)) {
          val message =   if(cacheManager.featureFlagCacheManager.isChannelsToTopicsEnabled()) getString(R.string.topic_not_found)
                          else getString(R.string.channel_not_found)
            ToastHelper.show(application,
                message,
                Toast.LENGTH_LONG)
        }
        onBackPressed()
    }

    /**
     * A null code does nothing. errorData starts as null and is reset to null after each
     * successful publish, so observing those values must not close the screen. Code 1002 (a
     * channel that was not found) and any API error code fall through to showErrorAndExit.
     */
    private fun handleLoadError(code: Int?) {
        code?.let {
            when (code) {
                // no network connection
                1000 -> {
                    EventBus.getDefault().post(NoNetworkEvent())
                    onBackPressed()
                }
                1001 -> {
                    showErrorAndExit()
                }
                else -> {
                    showErrorAndExit()
                }
            }
        }
    }

    /**
     * A null model is ignored. For example, if the tabs filter to two supported types, they go
     * into the ViewPager adapter. One supported tab, none, or a null tabs list gives a single feed
     * fragment that receives the channel and profile ids as arguments.
     */
    private fun bindChannel(model: ChannelViewModel?) {
        if (model != null) {
            binder.setViewModel(model)
            binder.setActivity(this)
            setSupportActionBar(binder.toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            var landingPageTabs: List<LandingPageTab>? = model.tabs?.filter {  tab ->
                    tab.tabType in ServiceComponent.supportedTabTypes()
            }
            // tabs are only shown when more than one supported tab exists
            if (landingPageTabs != null && landingPageTabs.size > 1) {
                model.isJoined = true
                val adapter = ServiceComponent(supportFragmentManager, landingPageTabs, binder.viewPager, channelId, profileId)
                binder.viewPager.adapter = adapter
                binder.tabLayout.setupWithViewPager(binder.viewPager)
                // The indicator color is read again from CacheFileUtil here, not taken from the
                // themeColor field.
                binder.tabLayout.setSelectedTabIndicatorColor(CacheFileUtil.getThemeColor(binder.root.context))
            } else {
                val bundle = Bundle()
                bundle.putString("profile_id", profileId)
                bundle.putString("channel_id", channelId)
                val feedFragment = ChannelFeedFragment.newInstance(bundle)
                // Replacing the fragment, rather than adding one, means a later publish swaps the
                // fragment instead of stacking a second one.
                supportFragmentManager.beginTransaction()
                        .replace(com.google.android.material.R.id.content, feedFragment)
                        .commit()
            }
        }
    }

    /**
     * isVisible holds the following state, which publishChannel fills from isFollowingChannel. The
     * event is built from the state before the toggle, so a followed channel produces an unfollow
     * event. After that the UI flips, the repository is updated and a job is queued. A null id
     * does nothing.
     */
    fun onFollowClicked(model: ChannelViewModel) {
        val isFollowing = model.isVisible
        val id = model.id
        id?.let {
            val event = viewModel.createFollowEvent(profileId,
                getScreenTitle(),
                id,
                isFollowing)
            model.isVisible = !isFollowing
            viewModel.updateFollowing(id, !isFollowing)
            viewModel.trackFollow(event, id, !isFollowing)
        }
    }

    /**
     * model.description holds the channel's shareable URL, which publishChannel sets.
     */
    fun onShareClicked(model: ChannelViewModel) {
        startActivity(ShareIntentBlankActivity.createShareChannelIntent(this@ChannelFeedActivity,
            AppConstants.ShareSource.SHARE_CHANNEL,
            model.title,
            model.description))
    }

    /**
     * The close is tracked only when this activity is the root of its task.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            AnalyticsTracker.trackClose(this, "menu")
        }
        super.onBackPressed()
    }

    fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return 1100
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = DataBindingUtil.setContentView(this, R.layout.activity_channel_feeds)
        viewModel = ViewModelProvider(this)[ChannelFeedViewModel::class.java]
        themeColor = CacheFileUtil.getThemeColor(this)
        val intent: Intent? = intent
        intent?.let {
            channelId = it.getStringExtra("id")
            isDeepLink = it.getBooleanExtra("is_deep_link_flag", false)
            if (!isDeepLink) {
                profileId = it.getStringExtra("profile_id")
            }

            // A channel already in the cache is published at once, with no network call. Otherwise
            // it is fetched. With a null channelId neither happens.
            val channel = viewModel.getChannel(channelId)
            channelId?.let {
                if (channel != null) {
                    viewModel.publishChannel(channel, it, themeColor)
                } else {
                    viewModel.fetchChannel(it, themeColor)
                }
            }
            // The observers attach after publishChannel may already have set a value. LiveData
            // delivers the latest value to a newly active observer, so a cached channel still
            // reaches bindChannel.
            viewModel.channelLiveData.observe(this, Observer<ChannelViewModel> { model: ChannelViewModel? ->
                this.bindChannel(
                    model)
            })
            viewModel.titleLiveData.observe(this, Observer<String> { contentTitle: String? ->
                this.title = contentTitle
            })
            viewModel.errorLiveData.observe(this, Observer<Int> { errorCode: Int? ->
                this.handleLoadError(
                    errorCode)
            })
        } ?: run {
            // A missing intent leaves nothing to load, so the screen shows the not-found message
            // and closes.
            showErrorAndExit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Goes into follow events as the screen title. Before any title is published, it falls back to
     * the literal class name.
     */
    override fun getScreenTitle(): String = viewModel.titleLiveData.value ?: "ChannelFeedActivity"

    companion object {
        /**
         * Does not set the deep-link flag, so onCreate reads the profile_id passed here.
         */
        fun createIntent(context: Context, channelId: String?, profileId: String?): Intent {
            val intent = Intent(context, ChannelFeedActivity::class.java)
            intent.putExtra("id", channelId)
            intent.putExtra("profile_id", profileId)
            return intent
        }
    }
}
