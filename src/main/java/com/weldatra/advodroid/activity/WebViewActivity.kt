/*
 * Hosts a WebView that shows either HTML text or a remote URL and lets the page download files,
 * ask for location and open a file picker. The IntentFactory companion stores the HTML in
 * ProgramStatePreferences and puts title, URL, menu and redirect flags into the intent; onCreate
 * reads them back, preferring saved instance state, and then configures and loads the WebView.
 * Requests that need a runtime permission cache their data in fields (downloadRequest,
 * geolocationOrigin, geolocationCallback) because the result arrives later, either through the
 * PermissionHelper callbacks or through onRequestPermissionsResult, matched by request codes 1112
 * and 111. Lifecycle overrides pause, resume and destroy the WebView in step with the activity.
 */
package com.weldatra.advodroid.activity

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.app.DownloadManager.Request
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.GeolocationPermissions
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.activity.SuperActivity
import app.injection.PermissionHelper
import app.injection.ProgramStatePreferences
import app.ui.login2.ToastHelper
import logging.Logger
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.dig.android.googleplay.R
import web.HeaderUtil
import web.QueryParamUtil
import task.TaskUtil

/**
 * A SuperActivity that displays a WebView loading a given URL or html content.
 * The html content will be wrapped with html tags.
 * Also allows enqueuing downloads and selecting local files.
 * In both cases the client must use the IntentFactory
 * to pass the required arguments as intent extras.
 * Additionally this activity can optionally hide the title and show in fullscreen.
 *
 * The layout is configurable via the getLayoutId() method.
 * The id of the WebView via the getWebViewId() method.
 */
open class WebViewActivity : SuperActivity() {

  // -- Private properties

  private var htmlContent: String? = null
  /**
   * Set from the saved state or the intent extra; used only when htmlContent is blank.
   */
  private var url: String? = null
  private var title: String? = null
  private var webView: WebView? = null
  private var progressBar: ProgressBar? = null
  /**
   * When true the window is fullscreen with no title and onCreateOptionsMenu skips the inherited
   * menu.
   */
  private var menuEnabled = false

  // Used to cache the PermissionCallback data for GPS access permission
  private var geolocationOrigin: String? = null
  private var geolocationCallback: GeolocationPermissions.Callback? = null

  // Used to cache the DownloadManager.Request when file download permission is requested
  internal var downloadRequest: Request? = null

  // Used for file chooser
  private var filePathCallback: ValueCallback<Array<Uri>>? = null

  /**
   * When true, following an internal URL finishes the activity instead of staying on the page.
   */
  private var redirect = false

  /**
   * Registered only in onCreate when there is content to load, so it stays null if the activity
   * finishes early.
   */
  private var fileChooserLauncher: ActivityResultLauncher<Intent>? = null

  // -- Protected methods

  /**
   * Handles a download requested by the WebView.
   */
  private fun handleDownloadRequest(url: String, userAgent: String, contentDisposition: String, mimeType: String, contentLength: Long) {
    // Only HTTPS downloads are accepted; any other scheme just shows a toast and nothing is
    // cached.
    if (URLUtil.isHttpsUrl(url)) {
      // Built and cached before asking for permission, because the grant is reported
      // asynchronously and both DownloadPermissionCallback and onRequestPermissionsResult read
      // this field to enqueue it.
      downloadRequest = buildDownloadRequest(url, userAgent, contentDisposition, mimeType)
      PermissionHelper.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_for_loading_files),
        this, 1112, DownloadPermissionCallback(this))
    } else {
      ToastHelper.showToast(R.string.parameters_verification)
    }
  }

  /**
   * Enables the third-party cookies for the WebView regardless of the
   * global app setting.
   */
  private fun enableThirdPartyCookies() {
    // The setting is per WebView, so it must run after webView has been found in onCreate.
    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptThirdPartyCookies(webView, true)
  }

  /**
   * The name is guessed from the URL, Content-Disposition and MIME type, e.g. a URL ending in
   * report.pdf with no disposition header gives report.pdf, which becomes both the notification
   * title and the file name in the public Downloads folder.
   */
  private fun buildDownloadRequest(url: String, userAgent: String, contentDisposition: String, mimeType: String): Request {
    val uri = Uri.parse(url)
    val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
    val cookies = CookieManager.getInstance().getCookie(url)
    val request = Request(uri)
    // The WebView's cookies for this URL are copied so the DownloadManager request is sent with
    // the same session as the page.
    request.addRequestHeader("cookie", cookies)
    request.addRequestHeader("User-Agent", userAgent)
    request.setTitle(fileName)

    request.allowScanningByMediaScanner()

    request.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
    val dirType = Environment.DIRECTORY_DOWNLOADS
    request.setDestinationInExternalPublicDir(dirType, fileName)
    request.setVisibleInDownloadsUi(true)
    request.setMimeType(mimeType)
    return request
  }

  /**
   * contentLength is passed through but handleDownloadRequest does not use it.
   */
  private fun createDownloadListener(): DownloadListener {
    return DownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
      handleDownloadRequest(url, userAgent, contentDisposition, mimeType, contentLength)
    }
  }

  protected fun getProgressBar() = progressBar

  protected fun createChromeClient(): WebChromeClient = SCWebChromeClient()

  protected open fun createWebViewClient(): WebViewClient {
    return object : WebViewClient() {

      /**
       * Returning true stops the WebView from loading the URL; internal URLs are always consumed
       * here, and when redirect is set they also close the activity.
       */
      override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val isInternalUrl = QueryParamUtil.isInternalUrl(this@WebViewActivity, request.url.toString())
        if (isInternalUrl && redirect) {
          finish()
        }
        return isInternalUrl || super.shouldOverrideUrlLoading(view, request)
      }
    }
  }

  /**
   * Blank strings count as missing, so a URL of only spaces with no HTML makes this false and
   * onCreate finishes the activity.
   */
  open fun hasContentToLoad(): Boolean {
    return !htmlContent.isNullOrBlank() || !url.isNullOrBlank()
  }

  open fun loadContent() {
    // The session id is only sent as request headers in the URL branch.
    val sessionId = ProgramStatePreferences.getSessionId()
    val base64: String
    // HTML wins when both HTML and a URL are present.
    if (!htmlContent.isNullOrBlank()) {
      val htmlText = QueryParamUtil.wrapHtml(this, getScreenTitle(), htmlContent!!)
      // The wrapped page is Base64-encoded so loadData can be given the base64 encoding flag,
      // which avoids escaping characters in the markup.
      base64 = Base64.encodeToString(htmlText.toByteArray(), Base64.NO_PADDING)
      // Forces 100 percent scale for local HTML, overriding the overview-mode zoom set in
      // configureWebView.
      webView?.setInitialScale(100)
      webView?.loadData(base64, "text/html", "base64")
    } else if (!url.isNullOrBlank()) {
      webView?.loadUrl(url!!, HeaderUtil.buildHeaders(this, sessionId))
    } else {
      // Reached only if hasContentToLoad was bypassed or overridden, since onCreate checks it
      // first.
      Logger.warn("No data to load, html: %s, Url: %s", htmlContent, url)
      finish()
    }
  }

  /**
   * Open so subclasses can change the setup; it runs once in onCreate before any content is
   * loaded.
   */
  open fun configureWebView() {
    webView?.webViewClient = createWebViewClient()
    webView?.webChromeClient = createChromeClient()
    webView?.setDownloadListener(createDownloadListener())
    webView?.settings?.javaScriptEnabled = true
    webView?.settings?.useWideViewPort = true
    webView?.settings?.loadWithOverviewMode = true
    webView?.settings?.setGeolocationEnabled(true)
    webView?.settings?.domStorageEnabled = true
    webView?.settings?.allowFileAccessFromFileURLs = true
    webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
    // A fixed suffix is appended to the default user agent so served pages can recognise requests
    // from this app.
    val userAgent =
      webView?.settings?.userAgentString + " ExampleVendor/4.9.1advodroid/4.9.1 (flavor_examplebrand; release)"
    webView?.settings?.userAgentString = userAgent
    // Enables zoom support in WebView
    // without showing the on-screen zoom control buttons.
    webView?.settings?.builtInZoomControls = true
    // Together with builtInZoomControls this enables pinch zoom, while displayZoomControls false
    // hides the buttons.
    webView?.settings?.setSupportZoom(true)
    @Suppress("DEPRECATION")
    webView?.settings?.displayZoomControls = false
  }

  /**
   * Called from DownloadPermissionCallback and onRequestPermissionsResult once storage permission
   * is granted.
   */
  fun enqueueDownload(request: Request) {
    val downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    downloadManager.enqueue(request)
  }

  open fun close() {
    // As the only activity in its task, leaving means finishing and clearing the task; otherwise
    // it uses the default back behaviour, bypassing the onBackPressed override, and plays a
    // slide-down exit.
    if (isTaskRoot) {
      finish()
      TaskUtil.clearTask(this)
    } else {
      super.onBackPressed()
      overridePendingTransition(0, R.anim.slide_down)
    }
  }

  override fun isActionBarEnabled() = true

  open fun getCloseIconResId() = R.drawable.close

  open fun getWebViewId() = R.id.webview


  /**
   * Returns the layout for this activity.
   * @return the layout id
   */
  override fun getLayoutId(): Int {
    return R.layout.activity_webview
  }

  /**
   * True only when the page cannot scroll left or right; with no WebView it reports false.
   */
  override fun isPageHorizontallyFixed(): Boolean {
    webView?.let {
      return !it.canScrollHorizontally(-1) && !it.canScrollHorizontally(1)
    }
    return false
  }

  // -- Inherited methods

  override fun onBackPressed() {
    // Back first walks the WebView history and only closes the screen when there is no earlier
    // page; with a null WebView goBack does nothing.
    if (webView != null && !webView!!.canGoBack()) {
      close()
    } else {
      webView?.goBack()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The HTML comes from ProgramStatePreferences, not from the intent, because buildBaseIntent
    // stores it there.
    htmlContent = ProgramStatePreferences.getHtmlText()
    url = savedInstanceState?.getString(IntentFactory.EXTRA_URL) ?: intent.getStringExtra(IntentFactory.EXTRA_URL)
    title = savedInstanceState?.getString(IntentFactory.EXTRA_TITLE) ?: intent.getStringExtra(IntentFactory.EXTRA_TITLE)

    // After recreation the saved boolean is used, so the intent extra is read only on first
    // creation.
    menuEnabled = if (savedInstanceState != null) savedInstanceState.getBoolean(IntentFactory.EXTRA_MENU) else intent.getBooleanExtra(IntentFactory.EXTRA_MENU, false)

    redirect = if (savedInstanceState != null) savedInstanceState.getBoolean(IntentFactory.EXTRA_REDIRECT) else intent.getBooleanExtra(IntentFactory.EXTRA_REDIRECT, false)
    if (menuEnabled) {
      // Window features must be requested before the content view is set, so this runs before
      // super.onCreate, after which the layout's views can be found.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      window.setFlags(
        WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN
      )
    }
    super.onCreate(savedInstanceState)

    // Slide-in animation.
    overridePendingTransition(R.anim.slide_up, R.anim.hold)

    webView = findViewById<WebView>(getWebViewId())
    // Act only if webview view is defined and the activity has any content to load.
    if (webView != null && hasContentToLoad()) {
      progressBar = findViewById<ProgressBar>(R.id.progressBar)
      enableThirdPartyCookies()
      configureWebView()
      supportActionBar?.setDisplayHomeAsUpEnabled(true)
      supportActionBar?.setDisplayShowHomeEnabled(true)
      supportActionBar?.setHomeAsUpIndicator(getCloseIconResId())

      // Registered during onCreate, as the activity result API requires, so onShowFileChooser can
      // launch the picker later.
      fileChooserLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        val results = result.data?.dataString?.let {
          // Only a successful result with a data URI yields a one-element array; a cancel or
          // missing data passes null, which tells the WebView no file was chosen.
          if (result.resultCode == Activity.RESULT_OK) arrayOf(Uri.parse(it)) else null
        }
        filePathCallback?.onReceiveValue(results)
        // Cleared so a later chooser request does not reuse a callback that was already answered.
        filePathCallback = null
      }

      // Content loads only when the connection check passes; otherwise the WebView stays empty.
      if (ConnectivityUtil.checkConnection(this, true, true)) {
        loadContent()
      }
    } else {
      finish()
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // With menuEnabled the inherited menu is not built, yet returning true still lets a menu be
    // shown.
    if (!menuEnabled) {
      super.onCreateOptionsMenu(menu)
    }
    return true
  }

  override fun onDestroy() {
    webView?.let {
      // Loading a blank page stops the current page before destroy.
      it.loadUrl("about:blank")
      // pauseTimers in onPause affects all WebViews in the process, so timers are resumed before
      // destroying this one.
      it.resumeTimers()
      it.destroy()
      webView = null
      // The stored HTML survives a rotation so the recreated activity can reload it, and is
      // cleared only on a real exit.
      if (!isChangingConfigurations) {
        ProgramStatePreferences.setHtmlText("")
      }
    }
    super.onDestroy()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val id = item.itemId
    // The home button shows the close icon set in onCreate, so it closes rather than navigating
    // up.
    return if (id == android.R.id.home) {
      close()
      true
    } else {
      super.onOptionsItemSelected(item)
    }
  }

  override fun onPause() {
    // The WebView is paused before the activity's own pause and resumed after its resume.
    webView?.onPause()
    webView?.pauseTimers()
    super.onPause()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // Only the first permission entry is checked, and the cached downloadRequest is enqueued if
    // one exists.
    if (requestCode == 1112 &&
        grantResults.isNotEmpty() &&
        permissions[0].contentEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      val request = downloadRequest
      request?.let {
        enqueueDownload(it)
      }
    }

    // Result of the location permission requested for the WebView's geolocation prompt
    if (requestCode == 111) {
      val callback = geolocationCallback
      callback?.let {
        // Counts as granted only when the first entry is fine location and it was granted; coarse
        // location alone in that slot gives false.
        val permittedByUser = grantResults.isNotEmpty() &&
                permissions[0].contentEquals(Manifest.permission.ACCESS_FINE_LOCATION) &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED
        // The last argument false means the WebView does not remember the decision, so later
        // requests prompt again.
        it.invoke(geolocationOrigin, permittedByUser, false)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    webView?.resumeTimers()
    webView?.onResume()
  }

  /**
   * htmlContent is not saved here because it is kept in ProgramStatePreferences until onDestroy
   * clears it.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString(IntentFactory.EXTRA_TITLE, title)
    outState.putString(IntentFactory.EXTRA_URL, url)
    outState.putBoolean(IntentFactory.EXTRA_MENU, menuEnabled)
    outState.putBoolean(IntentFactory.EXTRA_REDIRECT, redirect)
    super.onSaveInstanceState(outState)
  }

  override fun getScreenTitle(): String {
    // A missing title gives an empty string, which is also passed to wrapHtml as the page title.
    return title ?: ""
  }

  protected open fun onCustomViewShown(view: View, callback: WebChromeClient.CustomViewCallback) {}

  protected open fun onCustomViewHidden() {}

  /**
   * Builds the intents that start the WebViewActivity class.
   */
  companion object IntentFactory {

    const val EXTRA_TITLE = "extra_title"
    const val EXTRA_URL = "extra_url"
    const val EXTRA_MENU = "menu"
    const val EXTRA_REDIRECT = "redirect"

    @JvmStatic
    fun buildIntent(context: Context?, title: String?, htmlText: String?, url: String?, isMenuEnabled: Boolean): Intent {
      val intent = buildBaseIntent(context, title, htmlText, isMenuEnabled)
      intent.putExtra(EXTRA_URL, url)

      return intent
    }

    fun buildIntentWithRedirect(context: Context?, title: String?, htmlText: String?, url: String?, isMenuEnabled: Boolean, redirect: Boolean): Intent {
      val intent = buildIntent(context, title, htmlText, url, isMenuEnabled)
      intent.putExtra(EXTRA_REDIRECT, redirect)

      return intent
    }

    @JvmStatic
    fun createHtmlIntent(context: Context?, title: String?, htmlText: String?, url: String?, isMenuEnabled: Boolean): Intent =
      buildIntent(context, title, htmlText, url, isMenuEnabled)

    /**
     * Same as buildIntentWithRedirect; createHtmlIntent is likewise the same as buildIntent.
     */
    fun createUrlIntent(context: Context?, title: String?, htmlText: String?, url: String?, isMenuEnabled: Boolean, redirect: Boolean): Intent =
      buildIntentWithRedirect(context, title, htmlText, url, isMenuEnabled, redirect)

    fun buildBaseIntent(context: Context?, title: String?, htmlText: String?, isMenuEnabled: Boolean): Intent {
      val intent = Intent(context, WebViewActivity::class.java)
      // Side effect: building any intent overwrites the shared HTML, even if the intent is never
      // started.
      ProgramStatePreferences.setHtmlText(htmlText)
      intent.putExtra(EXTRA_TITLE, title)
      intent.putExtra(EXTRA_MENU, isMenuEnabled)
      return intent
    }
  }

  private inner class SCWebChromeClient : WebChromeClient() {

    /**
     * Progress 40 sets the bar to 40; progress 100 hides the bar and resets it to 0.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
      var progress = newProgress
      if (progress == 100) {
        progress = 0
        getProgressBar()?.visibility = View.GONE
      }
      getProgressBar()?.progress = progress
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
      val map: HashMap<String, String?> = HashMap()
      map[Manifest.permission.ACCESS_COARSE_LOCATION] =
        getString(R.string.permission_for_gps_access)
      map[Manifest.permission.ACCESS_FINE_LOCATION] =
        getString(R.string.permission_for_gps_access)

      // The user is asked only when neither fine nor coarse location is held; either one already
      // granted lets the page use location at once.
      if (!PermissionHelper.hasPermission(
              Manifest.permission.ACCESS_FINE_LOCATION,
              this@WebViewActivity
          ) && !PermissionHelper.hasPermission(
              Manifest.permission.ACCESS_COARSE_LOCATION,
              this@WebViewActivity
          )
      ) {
        PermissionHelper.requestPermissions(
          map,
          null,
          111,
          GeolocationPermissionCallback(callback, origin, this@WebViewActivity),
          this@WebViewActivity,
          false
        )
        // Kept for onRequestPermissionsResult
        geolocationOrigin = origin
        // Cached so onRequestPermissionsResult can answer the same WebView callback for this
        // origin.
        geolocationCallback = callback
      } else {
        callback.invoke(origin, true, false)
      }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
      this@WebViewActivity.onCustomViewShown(view, callback)
    }

    override fun onHideCustomView() {
      this@WebViewActivity.onCustomViewHidden()
    }

    // Overriding this is a way to intercept the opening of the file browser
    override fun onShowFileChooser(webView: WebView,
                                   filePathCallback: ValueCallback<Array<Uri>>,
                                   fileChooserParams: FileChooserParams
    ): Boolean {
      // A still-pending earlier callback is answered with null first, so the WebView does not wait
      // on it forever.
      this@WebViewActivity.filePathCallback?.onReceiveValue(null)
      this@WebViewActivity.filePathCallback = filePathCallback
      val intent = fileChooserParams.createIntent()

      try {

        fileChooserLauncher?.launch(intent)

      } catch (e: ActivityNotFoundException) {
        // With no app to handle the picker, the callback is dropped and false tells the WebView
        // this request was not taken.
        this@WebViewActivity.filePathCallback = null
        return false
      }
      return true
    }

  }
}
