/*
 * Shows the comments of one feed item in a WebView, opened either from an intent built by
 * createIntent or from one of the deep-link paths. onCreate fills the id fields from the saved
 * state or, failing that, the intent; then the base activity drives configureWebView and
 * loadCommentsPage. buildCommentsUrl turns those fields into an authenticated redirect URL with
 * location_data query parameters, and hasRequiredParams uses the same builder to decide whether
 * the page can load. close hands feed_id back as the activity result, queues a FetchFeedItemJob
 * for the same item, and finishes.
 */
package com.weldatra.advodroid.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.CookieManager
import android.webkit.WebSettings
import jobs.ApiJobManagerHandler
import base.WebViewBaseActivity
import com.airbnb.deeplinkdispatch.DeepLink
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import web.QueryParamUtil
import helpers.WebViewHeaders
import app.job.FetchFeedItemJob
import logging.Logger
import app.injection.ProgramStatePreferences
import javax.inject.Inject

/**
 * Any of these six path patterns opens this activity; the dispatcher hands the matched
 * placeholders to the intent, and a deep-link intent is the case where intent.data carries the
 * encoded path that onCreate stores as commentsUrl.
 */
@DeepLink(
    value = [
        "/programs/{${PathParams.PROGRAM_ID}}/comments/{${PathParams.FEED_ITEM_ID}}",
        "/programs/{${PathParams.PROGRAM_ID}}/comments/{${PathParams.FEED_ITEM_ID}}/{${PathParams.FEED_ID}}",
        "/programs/{${PathParams.PROGRAM_ID}}/comments/{${PathParams.FEED_ITEM_ID}}/?{${PathParams.FEED_ID}}={${PathParams.FEED_ID}}&{${QueryParams.POSITION}}={${QueryParams.POSITION}}",
        "/comments/{${PathParams.FEED_ITEM_ID}}",
        "/comments/{${PathParams.FEED_ITEM_ID}}/?{${PathParams.FEED_ID}}={${PathParams.FEED_ID}}&{${QueryParams.POSITION}}={${QueryParams.POSITION}}",
        "/comments/{${PathParams.FEED_ITEM_ID}}/{${PathParams.FEED_ID}}"]
)
@AndroidEntryPoint
class CommentsWebViewActivity : WebViewBaseActivity() {

    @Inject
    lateinit var mApiJobManagerHandler: ApiJobManagerHandler

    @Inject
    lateinit var cacheManager: CacheManager

    /**
     * Each of these fields is set once in onCreate, from the saved state first and then from the
     * intent extras, and is read later by buildCommentsUrl and close.
     */
    private var feedItemId: String? = null
    private var feedId: String? = null
    private var channelId: String? = null
    private var profileId: String? = null
    private var location: String? = null
    private var position: String? = null
    private var isDeepLinkFlag: Boolean = false
    /**
     * Holds the encoded path of a deep-link intent; an empty value makes buildCommentsUrl fall
     * back to the path built from feedItemId.
     */
    private var commentsUrl: String? = null

    override val screenName: String
        get() = getString(R.string.comments)

    /**
     * Builds the URL anew on every read; it is true only when feedItemId is non-blank (otherwise
     * the builder returns null) and a session id is stored.
     */
    override val hasRequiredParams: Boolean
        get() {
            val commentsUrl: String? = buildCommentsUrl()
            return !commentsUrl.isNullOrBlank()
                    && ProgramStatePreferences.getSessionId().isNotEmpty()
        }

    override val navigationIconRes: Int
        get() = R.drawable.close

    /**
     * Back goes through close, so it also returns feed_id and queues the refresh job, just as the
     * close icon does.
     */
    override fun onBackPressed() {
        close()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val intent: Intent? = intent
        if (intent != null) {
            // A restored Bundle takes precedence over the intent for each field; the intent is
            // read only when savedInstanceState is null.
            feedItemId =
                savedInstanceState?.getString("feed_item_id") ?: intent.getStringExtra(
                    "feed_item_id"
                )
            channelId =
                savedInstanceState?.getString("channel_id") ?: intent.getStringExtra(
                    "channel_id"
                )
            profileId =
                savedInstanceState?.getString("profile_id") ?: intent.getStringExtra(
                    "profile_id"
                )
            position =
                savedInstanceState?.getString("position") ?: intent.getStringExtra(
                    "position"
                )
            location =
                savedInstanceState?.getString("location") ?: intent.getStringExtra(
                    "location"
                )
            // Once a Bundle is present, getBoolean yields false for a missing key, so the intent
            // extra is read only on a first launch.
            isDeepLinkFlag =
                savedInstanceState?.getBoolean("is_deep_link_flag") ?: intent.getBooleanExtra(
                    "is_deep_link_flag",
                    false
                )

            // Resolves in this order: the saved value, then the deep link's encoded path, then an
            // empty string, which selects the feedItemId branch of buildCommentsUrl.
            commentsUrl =
                savedInstanceState?.getString("comments_url") ?: intent.data?.encodedPath
                        ?: ""

            feedId =
                savedInstanceState?.getString("feed_id") ?: intent.getStringExtra(
                    "feed_id"
                )

            // Only checks that position parses as an integer; a bad value is logged, kept as it
            // is, and onCreate continues.
            try {
                if (position != null) {
                    position!!.toInt()
                }
            } catch (e: NumberFormatException) {
                Logger.log("onCreate: position error")
            }

            // The fields are filled before the base onCreate runs, so anything that runs from
            // there already sees them.
            super.onCreate(savedInstanceState)
            // For deep-link launches the open animation is replaced: the window enters with no
            // animation while R.anim.hold plays for the activity being left.
            if (isDeepLinkFlag) {
                overridePendingTransition(0, R.anim.hold)
            }
        } else {
            Logger.log("Empty intent, finishing")
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean("is_deep_link_flag", isDeepLinkFlag)
        outState.putString("feed_item_id", feedItemId)
        outState.putString("channel_id", channelId)
        outState.putString("position", position)
        outState.putString("profile_id", profileId)
        outState.putString("location", location)
        outState.putString("comments_url", commentsUrl)
        super.onSaveInstanceState(outState)
    }

    override fun configureWebView() {
        super.configureWebView()
        // Compatibility mode lets the page load some insecure subresources when it is served over
        // HTTPS.
        webView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
    }

    override fun loadCommentsPage() {
        val commentUrl = buildCommentsUrl()
        val sessionId = ProgramStatePreferences.getSessionId()
        // This check builds the URL a second time; when either the URL or the session id is
        // missing, the activity finishes instead of loading.
        if (hasRequiredParams) {
            val cookieManager = CookieManager.getInstance()
            // The session cookie is set for the comment URL before loadUrl, so that the first
            // request already carries it alongside the headers.
            cookieManager.setCookie(commentUrl, "_sca_session_id=" + sessionId)
            webView?.loadUrl(commentUrl ?: "", WebViewHeaders.buildHeaders(this, sessionId))
        } else {
            Logger.log(
                "Empty param, finishing, commentUrl: %s, sessionId is empty: %s",
                commentUrl,
                TextUtils.isEmpty(sessionId).toString()
            )
            finish()
        }

        // The toolbar styles are applied on both branches, including right after finish.
        toolbar.setSubtitleTextAppearance(this, R.style.WebViewToolbarSubtitleTextAppearance)
        toolbar.setTitleTextAppearance(this, R.style.WebViewToolbarTextAppearance)
    }

    /**
     * {root url}/auth/webview?redirect_to=/webview/contents/{feed_item_id}/comments
     * @return comments uri depending on params provided
     */
    private fun buildCommentsUrl(): String? {
        // The field is copied into a local so that the blank check below runs on one stable value.
        val commentsUrl = this.commentsUrl
        if (feedItemId.isNullOrBlank()) {
            return null
        }
        val sb = StringBuilder()

        // A deep-link path is appended straight after "contents". For example, "/comments/42"
        // gives {base}/auth/webview?redirect_to=/webview/contents/comments/42.
        if (!commentsUrl.isNullOrBlank()) {
            sb.append(dataCache.getProgram()?.getServerBaseUrl())
                .append("/")
                .append("auth")
                .append("/")
                .append("webview")
                .append("?redirect_to=")
                .append("/")
                .append("webview")
                .append("/")
                .append("contents")
                .append(this.commentsUrl)
        } else {
            // Without a deep-link path the target is built from the id: feedItemId "42" gives
            // {base}/auth/webview?redirect_to=/webview/contents/42/comments.
            sb.append(dataCache.getProgram()?.getServerBaseUrl())
                .append("/")
                .append("auth")
                .append("/")
                .append("webview")
                .append("?redirect_to=")
                .append("/")
                .append("webview")
                .append("/")
                .append("contents")
                .append("/")
                .append(feedItemId)
                .append("/")
                .append(CommentsWebViewActivity.COMMENTS_END_PATH)
        }

        val completeCommentsUrl = sb.toString()

        val params = HashMap<String, String>()

        // profileId and location are added whenever they are non-null, even when blank, while
        // channelId must be non-blank.
        if (profileId != null) {
            params["location_data[profile_id]"] = profileId!!
        }

        if (location != null) {
            params["location_data[location]"] = location!!
        }

        if (!channelId.isNullOrBlank()) {
            params["location_data[content_channel_id]"] = channelId!!
            // The channel name is added only when dataCache finds one for this id; otherwise only
            // the id is sent.
            val channelName = dataCache.getChannelName(channelId)
            channelName?.let { params["location_data[content_channel_name]"] = it }
        }
        return QueryParamUtil.appendParams(completeCommentsUrl, params)
    }

    override fun close() {
        // The result carries only feed_id back to the caller.
        val intent = Intent()
        intent.putExtra("feed_id", feedId)
        setResult(Activity.RESULT_OK, intent)

        // When getActivityCount reports fewer than two, MainActivity is started first, so that
        // finishing here does not leave the task empty.
        if (ConnectivityUtil.getActivityCount() < 2) {
            startActivity(MainActivity.createIntent(this))
        }

        // Queues a refresh of this feed item with the same ids and position the page was opened
        // with.
        mApiJobManagerHandler.getJobManager().addJob(
            FetchFeedItemJob(feedItemId, location, profileId, channelId, position)
        )
        finish()
        // Called after finish so that the exit slides down instead of using the default
        // transition.
        overridePendingTransition(0, R.anim.slide_down)
    }

    companion object {
        private const val COMMENTS_END_PATH = "comments"

        /**
         * Builds an intent that opens the comments of a feed item.
         */
        fun createIntent(
            context: Context,
            feedItemId: String?,
            feedId: String?,
            channelId: String?,
            profileId: String?,
            position: String?,
            location: String?
        ): Intent {
            // Sets no intent data and no is_deep_link_flag, so an activity opened this way builds
            // its URL from feedItemId and skips the hold animation.
            val intent = Intent(context, CommentsWebViewActivity::class.java)
            intent.putExtra("feed_item_id", feedItemId)
            intent.putExtra("channel_id", channelId)
            intent.putExtra("feed_id", feedId)
            intent.putExtra("profile_id", profileId)
            intent.putExtra("position", position)
            intent.putExtra("location", location)
            return intent
        }
    }
}
