/*
 * Shows one cached feed item in a WebView, picking between inline welcome-video HTML, a video URL
 * or embed HTML, the session-authenticated internal content URL, or the public link URL. onCreate
 * reads the feed id from the intent or saved state and resolves the Feed from FeedCache, then
 * builds the Compose acknowledgement bar; getWebViewId, hasContentToLoad and loadContent repeat
 * that cache lookup and finish the activity on a miss. The acknowledgement state lives in
 * AcknowledgementViewModel and is pushed through setAcknowledgePending from page-finish,
 * over-scroll, EventBus and repository LiveData updates. For articles, onStop reports scroll depth
 * and read time to Analytics.
 */
package com.weldatra.advodroid.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.dimensionResource
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import actions.ActionLauncher
import analytics.Analytics
import app.state.AppStateStore
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.ConsentStatus
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activityfeed.ui.AcknowledgementActionBar
import com.weldatra.advodroid.activityfeed.ui.FeedItemActions
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.api.model.iaction.Action
import com.weldatra.advodroid.api.model.iaction.Navigation
import com.weldatra.advodroid.customviews.NestedWebView
import com.weldatra.advodroid.events.AssistantEvent
import com.weldatra.advodroid.events.UpdateFeedItemEvent
import com.weldatra.advodroid.note.AcknowledgementType
import com.weldatra.advodroid.note.AcknowledgementViewModel
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.util.FeedCache
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.dig.android.googleplay.R
import databinding.ActivityFeedWebviewBinding
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.PermissionState
import app.feed.repository.FeedRepositoryImpl
import strings.StringHelper
import app.ui.login2.ToastHelper
import web.QueryParamUtil
import web.HeaderUtil
import app.injection.ProgramStatePreferences
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class FeedWebViewActivity : WebViewActivity() {
    /**
     * Assigned only by loadFeedFromCache or setFeed, which is why several overrides check
     * isInitialized before touching it.
     */
    private lateinit var feed: Feed
    private var customView: View? = null
    private var feedId: String? = null
    private var channelId: String? = null
    private var profileId: String? = null
    private var location: String? = null
    /**
     * Set by loadContent so that the onResume which follows the first load does not load the
     * welcome-video HTML a second time; onResume clears it.
     */
    private var skipResumeLoad = false
    /**
     * Set only on the welcome-video and content_video paths, which also call
     * ConnectivityUtil.refresh, so onStop calls release only when a matching refresh happened.
     */
    private var contentLoaded = false
    /**
     * Deepest y seen by the article over-scroll callback, in pixels; onStop uses it as the scroll
     * depth.
     */
    private var maxScrollY = 0
    private var startTimeMillis: Long = 0
    /**
     * Counts mostly vertical over-scroll moves, sent to Analytics with the scroll depth.
     */
    private var scrollEvents = 0
    private var binding: ActivityFeedWebviewBinding? = null
    private lateinit var acknowledgementViewModel: AcknowledgementViewModel

    @Inject
    lateinit var feedRepository: FeedRepositoryImpl
    /**
     * The URL (or link) last handed to the WebView; reportLoadError ignores errors whose path
     * differs from this one.
     */
    private var loadedUrl: String? = null
    private var isDark = false
    /**
     * Resolved on every access through getWebViewId, so it points at specialWebView for welcome
     * videos and may trigger a cache lookup.
     */
    private val webView: WebView? get() = findViewById(getWebViewId())
    private val sessionId: String? get() = ProgramStatePreferences.getSessionId()
    /**
     * Falls back to an empty subtitle when the feed is not loaded yet or has no usable content
     * host.
     */
    override fun getScreenSubtitle(): String {
        return if (this::feed.isInitialized && feed.contentHost != null && !feed.contentHost.isBlank()) {
            feed.contentHost
        } else {
            ""
        }
    }

    override fun getScreenTitle(): String {
        return if (this::feed.isInitialized && !feed.title.isNullOrBlank()) {
            feed.title
        } else {
            ""
        }
    }

    /**
     * Welcome videos render in the separate specialWebView; every other feed uses the base id. On
     * a cache miss finish is requested but the base id is still returned so the caller gets a
     * valid view id.
     */
    @IdRes
    override fun getWebViewId(): Int {
            if (!this::feed.isInitialized && !loadFeedFromCache()) {
                finish()
            } else {
                if (isWelcomeVideo(feed.internalContent)) {
                    return R.id.specialWebView
                }
            }
            return super.getWebViewId()
        }

    override fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * When the finished page cannot scroll down at all, the reader has already seen
             * everything, so the acknowledgement is marked not pending without waiting for an
             * over-scroll to the end.
             */
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (feed.enableAcknowledgeButton() && webView is NestedWebView && !(webView as NestedWebView).canScrollVertically(
                        10
                    )
                ) {
                    setAcknowledgePending(false)
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                reportLoadError(request.url, error.description?.toString())
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                reportLoadError(request.url, errorResponse.reasonPhrase)
                super.onReceivedHttpError(view, request, errorResponse)
            }

            /**
             * Only records the failure; the base implementation cancels the request, so the page
             * is not shown over a bad certificate.
             */
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                reportLoadError(Uri.parse(error.url), error.toString())
                super.onReceivedSslError(view, handler, error)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                val isAppUrl = QueryParamUtil.isInternalUrl(this@FeedWebViewActivity, url)
                val urlNoQuery = StringHelper.replaceAll(url, "\\?.*$", "")
                val isOrigin =
                    StringHelper.contains(urlNoQuery, StringHelper.replaceAll(feed.internalContentUrl, "\\?.*$", ""))
                if (isAppUrl || isOrigin) {
                    return isAppUrl
                } else {
                    val launchAction = Action(
                        "navigation",
                        Navigation(url, "external", ""),
                        null
                    )
                    ActionLauncher.launch(this@FeedWebViewActivity, launchAction, "")
                    // Finish when the feed has no internal content url.
                    if (feed.internalContentUrl.isNullOrBlank()) {
                        finish()
                    }
                    return true
                }
            }
        }
    }

    /**
     * Reverses onCustomViewShown: restores the content and app bar and drops the full-screen view.
     */
    override fun onCustomViewHidden() {
        binding?.contentLayout?.visibility = View.VISIBLE
        binding?.appBar?.visibility = View.VISIBLE
        binding?.rootLayout?.removeView(customView)
        customView = null
    }

    /**
     * Returns false and finishes when the feed is neither loaded nor in the cache.
     */
    override fun hasContentToLoad(): Boolean {
        return if (!this::feed.isInitialized && !loadFeedFromCache()) {
            finish()
            false
        } else {
            true
        }
    }

    /**
     * Chooses one of four sources in order: welcome-video HTML, content_video, internal content
     * URL with session, then the link URL; the finished branch also leaves loadedUrl set for error
     * filtering.
     */
    override fun loadContent() {
        if (!this::feed.isInitialized && !loadFeedFromCache()) {
            finish()
            return
        }
        skipResumeLoad = true
        contentLoaded = false
        // A blank link falls back to the background image URI; a null link stays null and can end
        // the activity in the last branch.
        val linkUrl =
            feed.linkUrl?.let { if (it.isBlank()) feed.backgroundImageUri else it }
        // Inline HTML goes into specialWebView, since the webView property resolves to it for
        // welcome videos, and the standard WebView is hidden.
        if (isWelcomeVideo(feed.internalContent)) {
            ConnectivityUtil.refresh()
            contentLoaded = true
            binding?.webView?.visibility = View.GONE
            binding?.specialWebView?.visibility = View.VISIBLE
            loadedUrl = linkUrl
            webView?.loadData(feed.internalContent, "text/html", "utf-8")
        } else if ("content_video".equals(feed.type, ignoreCase = false) && !feed.internalContentUrl.isNullOrBlank()) {
            feed.attributes?.video?.source_type?.contains("vimeo", ignoreCase = true)
            // Vimeo and Kaltura sources load their direct URL without a session header; other
            // sources render embed_html inline and keep the link URL only for error matching.
            if (StringHelper.areEqual(feed.attributes?.video?.source_type, "vimeo") || StringHelper.areEqual(
                    feed.attributes?.video?.source_type,
                    "kaltura"
                )
            ) {
                val url = feed.attributes?.video?.url
                url?.let {
                    loadedUrl = it
                    webView?.loadUrl(it, HeaderUtil.buildHeaders(this@FeedWebViewActivity, null))
                }
            } else {
                loadedUrl = linkUrl
                feed.attributes?.video?.embed_html?.let { webView?.loadData(it, "text/html", "utf-8") }
            }
            contentLoaded = true
            ConnectivityUtil.refresh()
        } else {
            // The internal URL is loaded only when a session id exists, since the session goes
            // into the request headers; otherwise the public link is used.
            if (!feed.internalContentUrl.isNullOrBlank() && !sessionId.isNullOrBlank()) {
                feed.internalContentUrl?.let { url ->
                    loadedUrl = url
                    webView?.loadUrl(
                        url,
                        HeaderUtil.buildHeaders(this@FeedWebViewActivity, sessionId)
                    )
                }
            } else {
                if (linkUrl.isNullOrBlank()) {
                    finish()
                    return
                }

                loadedUrl = linkUrl
                webView?.loadUrl(linkUrl, HeaderUtil.buildHeaders(this@FeedWebViewActivity, null))
            }
        }
        toolbar.setSubtitleTextAppearance(this, R.style.WebViewToolbarSubtitleTextAppearance)
        toolbar.setTitleTextAppearance(
            this,
            if (isDark) R.style.WebViewToolbarTextAppearanceWhite else R.style.WebViewToolbarTextAppearance
        )
        // Over-scroll tracking and the acknowledgement layout need the NestedWebView callbacks, so
        // a plain WebView gets neither.
        if (webView is NestedWebView) {
            if (feed.attributes.contentType === ContentType.ARTICLE) {
                (webView as NestedWebView).setNestedOverScrollCallback(object : NestedWebView.OverScrollListener {
                    override fun onOverScrolled(x: Int, y: Int, oldX: Int, oldY: Int) {
                        // A move counts when horizontal change is under 5 px and vertical change
                        // over 10 px: oldX 40 to x 42 with oldY 100 to y 120 counts one event.
                        if (abs(x - oldX) < 5 && abs(y - oldY) > 10) {
                            scrollEvents++
                        }
                        maxScrollY = max(y, maxScrollY)
                    }

                    // Reaching the end of the article clears the pending state, and the callback
                    // is detached so this happens once.
                    override fun onOverScrolled() {
                        if (feed.showAcknowledgeButton() && feed.enableAcknowledgeButton()) {
                            setAcknowledgePending()
                            (webView as NestedWebView).setNestedOverScrollCallback(null)
                        }
                    }
                })
            }
            if (feed.showAcknowledgeButton()) {
                // Registers for acknowledgement and feed update events; onPause unregisters.
                EventBus.getDefault().register(this)
                binding?.acknowledgementLayout?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Places the full-screen view from the WebChromeClient over the whole root layout and hides
     * the normal content until onCustomViewHidden.
     */
    override fun onCustomViewShown(view: View, callback: WebChromeClient.CustomViewCallback) {
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        customView = view
        binding?.rootLayout?.addView(view)
        binding?.contentLayout?.visibility = View.GONE
        binding?.appBar?.visibility = View.GONE
    }

    override fun getCloseIconResId(): Int = R.drawable.close

    fun getRequestCode(): Int {
        return 1100
    }

    /**
     * Shows the 404 toast and returns false when the id is blank or absent from the cache; callers
     * finish the activity in that case.
     */
    private fun loadFeedFromCache(): Boolean {
        if (!feedId.isNullOrBlank()) {
            val appCache = FeedCache.instance
            if (appCache.feeds[feedId!!] != null) {
                feed = appCache.feeds[feedId!!] as Feed
                return true
            }
        }
        ToastHelper.show(R.string.api_404_error)
        return false
    }

    /**
     * True only for non-blank content on a feed whose type starts with "welcome_video" in any
     * case; it reads feed, so the feed must already be set.
     */
    private fun isWelcomeVideo(content: String?): Boolean {
        return if (content.isNullOrBlank()) false else feed.type.startsWith(
            "welcome_video",
            ignoreCase = true
        )
    }

    /**
     * Injection runs first so feedRepository is ready. When recreated, ids come from saved state
     * instead of the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        WeldaTraApplication.entryPointFromApp().inject(this)
        feedId = if (savedInstanceState == null) intent.getStringExtra("feed_id") else savedInstanceState.getString("feed_id")

        // On a cache miss the activity finishes but still calls super.onCreate, which Android
        // requires of every onCreate.
        if (!loadFeedFromCache()) {
            finish()
            super.onCreate(savedInstanceState)
            return
        }

        channelId =
            if (savedInstanceState == null) intent.getStringExtra("channel_id") else savedInstanceState.getString("channel_id")
        profileId =
            if (savedInstanceState == null) intent.getStringExtra("profile_id") else savedInstanceState.getString("profile_id")
        location =
            if (savedInstanceState == null) intent.getStringExtra("location") else savedInstanceState.getString("location")
        // Saved state wins; with no saved state the intent extra is read, defaulting to false.
        isDark =
            savedInstanceState?.getBoolean("is_dark", false) ?: intent.getBooleanExtra("is_dark", false)
        // The content view comes from data binding and is set before super.onCreate.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feed_webview)
        super.onCreate(savedInstanceState)
        acknowledgementViewModel =
            ViewModelProvider(this)[AcknowledgementViewModel::class.java]
        // Every action from this screen passes position -1 ("-1" for the share drawer), as the
        // item is not shown in a list here.
        val actions = FeedItemActions(
            this@FeedWebViewActivity,
            profileId,
            channelId,
            location,
            disposables
        )
        // Welcome videos get no acknowledgement bar; other feeds start with the acknowledgement
        // pending until the page end is seen.
        if (!isWelcomeVideo(feed.internalContent)) {
            setAcknowledgePending(true)
            binding?.acknowledgementBar?.setContent {
                val textColor = if (isDark) ComposeColor.White else ComposeColor.Black
                AcknowledgementActionBar(
                    acknowledgementViewModel,
                    Modifier.padding(dimensionResource(R.dimen.mini_padding)),
                    { checked: Boolean -> actions.toggleLike(checked, feed, -1) },
                    null,
                    {
                        actions.openComments(this, feed, -1)
                    },
                    {
                        actions.toggleBookmark(feed, -1)
                    },
                    {
                        actions.share(feed, this, -1)
                    },
                    {
                        actions.launchShareDrawer(
                            feed,
                            AppConstants.ShareSource.OVERFLOW_MENU,
                            this,
                            "-1"
                        )
                    },
                    {
                        actions.showLikes(feed, this)
                    },
                    textColor,
                    {
                        actions.acknowledgeFeed(feed)
                    }
                )
            }

            if (isDark) {
                binding?.rootLayout?.setBackgroundColor(Color.BLACK)
                binding?.webView?.setBackgroundColor(Color.BLACK)
                binding?.appBar?.setBackgroundColor(Color.BLACK)
                binding?.acknowledgementBar?.setBackgroundColor(Color.BLACK)
                toolbar.setBackgroundColor(Color.BLACK)
                // mutate keeps the white tint from changing the same drawable used by other
                // screens.
                toolbar.navigationIcon?.mutate()?.let { navIcon ->
                    navIcon.setTint(Color.WHITE)
                    toolbar.navigationIcon = navIcon
                }
            }

            // While the activity is active, each database change to this feed replaces it through
            // setFeed, keeping the pending flag unchanged.
            if (feed.databaseKey != null) {
                val liveFeed = feedRepository.getFeedLiveData(feed.databaseKey)
                liveFeed.observe(
                    this@FeedWebViewActivity,
                    Observer { feed: Feed? ->
                        feed?.let { this@FeedWebViewActivity.setFeed(it) }
                    })
            }
        }
        startTimeMillis = System.currentTimeMillis()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AssistantEvent<String>) {
        if (event.type == AssistantEvent.Type.TODO) {
            if (event.data.isNullOrBlank()) {
                ToastHelper.show(R.string.api_404_error)
                setAcknowledgePending()
                return
            }
            val acknowledgement = feed.attributes?.acknowledgement
            acknowledgement?.acknowledgedAt = event.data
            return
        }
    }

    /**
     * After a successful NOT_CACHED update, the feed is reread from the cache by its attribute id
     * and applied only if present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdateFeedItemEvent) {
        if (event.type == AppConstants.ContentEvent.NOT_CACHED && event.success) {
            val feedId = feed.attributes?.id
            if (feedId != null) {
                val feed = FeedCache.instance.feeds[feedId] as Feed?
                if (feed != null) {
                    setFeed(feed)
                }
            }
        }
    }

    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    /**
     * Reloads welcome-video HTML when resuming without a fresh loadContent, such as returning from
     * another screen.
     */
    override fun onResume() {
        super.onResume()
        if (!skipResumeLoad) {
            feed.internalContent?.let { internalContent ->
                if (isWelcomeVideo(internalContent)) {
                    webView?.loadData(internalContent, "text/html", "utf-8")
                }
            }
        }
        skipResumeLoad = false
    }

    /**
     * Keeps the ids and theme so onCreate can rebuild the screen without the intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("feed_id", feedId)
        outState.putString("channel_id", channelId)
        outState.putString("profile_id", profileId)
        outState.putString("location", location)
        outState.putBoolean("is_dark",isDark)
        super.onSaveInstanceState(outState)
    }

    /**
     * Releases the connectivity refresh taken in loadContent and, for articles, reports how far
     * and how long the reader read.
     */
    override fun onStop() {
        if (contentLoaded) {
            ConnectivityUtil.release()
        }
        if (this::feed.isInitialized && feed.attributes.contentType === ContentType.ARTICLE) {
            val webView = this.webView
            if (webView != null) {
                // contentHeight is in CSS pixels, so density and scale turn it into screen pixels
                // comparable to scrollY.
                val contentHeight = webView.contentHeight * resources.displayMetrics.density * webView.scaleY
                val scrollDepth: Float

                // Share of the article seen: from the deepest scroll position, else from the first screen
                scrollDepth = if (maxScrollY > 0) {
                    max(webView.scrollY, maxScrollY) / (contentHeight - webView.height - resources.displayMetrics.density)
                } else {
                    webView.height / contentHeight
                }
                val pctRead = (min(scrollDepth, 1.0f) * 100).roundToInt()
                Analytics.trackScrollDepth(feedId, "0-$pctRead", scrollEvents)
                // Whole seconds since onCreate, truncated by integer division.
                Analytics.trackReadTime(
                    feedId,
                    (System.currentTimeMillis() - startTimeMillis) / 1000
                )
            }
        }
        super.onStop()
    }

    /**
     * Swaps in the new feed and re-sends it to the view model with the pending flag it already
     * holds.
     */
    private fun setFeed(feed: Feed) {
        this.feed = feed
        setAcknowledgePending(acknowledgementViewModel.acknowledgementResult.value.isPending())
    }

    /**
     * Called with no argument it marks the acknowledgement as no longer pending.
     */
    private fun setAcknowledgePending(pending: Boolean = false) {
        acknowledgementViewModel.acknowledge(
            feed,
            pending,
            AcknowledgementType.PENDING_ACKNOWLEDGEMENT
        )
    }

    /**
     * Logs only errors for the loaded URL's own path, compared ignoring case, while online and
     * with tracking consent granted; a failing image at another path is ignored.
     */
    private fun reportLoadError(uri: Uri, description: String?) {
        if (description != null && !loadedUrl.isNullOrBlank() && uri.path.equals(
                Uri.parse(loadedUrl).path,
                true
            ) && ConnectivityUtil.isConnected() &&
            ConsentStatus.toPermissionState(AppStateStore.getDatadogTrackingConsent()) == PermissionState.GRANTED
        ) {
            Logger.error(description)
        }
    }

    companion object {
        /**
         * onCreate reads only feed_id, channel_id, profile_id, location and is_dark; the other
         * extras are only attached to the intent.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            feedId: String?,
            channelId: String?,
            profileId: String?,
            position: String?,
            location: String?,
            extraHtml: String?,
            extraTitle: String?,
            extraUrl: String?
        ): Intent {
            val intent = Intent(context, FeedWebViewActivity::class.java)
            intent.putExtra("feed_id", feedId)
            intent.putExtra("channel_id", channelId)
            intent.putExtra("profile_id", profileId)
            intent.putExtra("location", location)
            intent.putExtra("extra_html", extraHtml)
            intent.putExtra("extra_title", extraTitle)
            intent.putExtra("extra_url", extraUrl)
            intent.putExtra("position", position)
            return intent
        }

        /**
         * Same as createIntent plus is_dark; a null isDark reads back as false in onCreate.
         */
        @JvmStatic
        fun createDarkIntent(
            context: Context,
            feedId: String?,
            channelId: String?,
            profileId: String?,
            position: String?,
            location: String?,
            extraHtml: String?,
            extraTitle: String?,
            extraUrl: String?,
            isDark:Boolean?
        ): Intent {
            val intent = createIntent(context,feedId,channelId,profileId,position,location,extraHtml,extraTitle,extraUrl)
            intent.putExtra("is_dark",isDark)
            return intent
        }
    }
}
