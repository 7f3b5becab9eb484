package base

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import app.activity.SuperActivity
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.dig.android.googleplay.R

/**
 * A screen that shows one page in a WebView under a toolbar. Once the layout is set it configures
 * the WebView and asks the subclass to load its page; the navigation icon and Back close it.
 */
abstract class WebViewBaseActivity : SuperActivity() {

    protected var webView: WebView? = null

    /** The title shown in the toolbar. */
    open val screenName: String
        get() = ""

    /** False when the screen lacks what it needs to load its page. */
    open val hasRequiredParams: Boolean
        get() = true

    open val navigationIconRes: Int
        get() = R.drawable.close

    /** The app's cached data: the current program and the channels. */
    val dataCache: CacheManager
        get() = mCacheManager

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun getScreenTitle(): String = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = findViewById(R.id.webview)
        toolbar?.setNavigationIcon(navigationIconRes)
        toolbar?.setNavigationOnClickListener { close() }
        configureWebView()
        loadCommentsPage()
    }

    open fun configureWebView() {
        webView?.settings?.javaScriptEnabled = true
        webView?.settings?.domStorageEnabled = true
        webView?.webViewClient = WebViewClient()
    }

    /** Loads the page of this screen into the WebView. */
    abstract fun loadCommentsPage()

    open fun close() {
        finish()
    }

    override fun onBackPressed() {
        close()
    }

    override fun onDestroy() {
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
