package com.weldatra.advodroid.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.webkit.URLUtil
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.ConnectivityChangeEvent
import com.weldatra.advodroid.events.NoNetworkEvent
import connectivity.ConnectivityStatus
import network.NetworkStatus
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Network checks made before work that needs the server, and the app's own activity count, which
 * tells whether a closing screen is the last one of the app.
 */
object ConnectivityUtil {
    @Volatile
    private var activityCount = 0

    @Volatile
    private var monitoring = false

    /** Set when the app hands the user to another app's screen (a picker, the camera). */
    @Volatile
    var externalLaunchPending = false
        private set

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activityCount++
        }

        override fun onActivityResumed(activity: Activity) {
            externalLaunchPending = false
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activityCount > 0) activityCount--
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    /** Notification channels exist from Android 8 (API 26) on. */
    @JvmStatic
    fun supportsNotificationChannels(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    /** Starts counting the app's activities; called once when the application starts. */
    @JvmStatic
    fun startNetworkMonitoring() {
        val application = WeldaTraApplication.getInstance() ?: return
        startMonitoring(application)
    }

    /** Makes sure the activity is counted, also when monitoring started after it was created. */
    @JvmStatic
    fun register(activity: Activity) {
        if (!monitoring) {
            startMonitoring(activity.application)
            activityCount = maxOf(activityCount, 1)
        }
    }

    @Synchronized
    private fun startMonitoring(application: Application) {
        if (monitoring) return
        monitoring = true
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /** The number of the app's activities that exist now. */
    @JvmStatic
    fun getActivityCount(): Int = activityCount

    /**
     * The number of the app's activities, as UIUtil.launchMainActivity reads it: below 2, the
     * screen being left is the app's only one (opened from a link or a notification).
     */
    @JvmStatic
    fun getNetworkType(): Int = getActivityCount()

    @JvmStatic
    fun isOnline(): Boolean = WeldaTraApplication.getInstance()?.let { NetworkStatus.from(it).isAvailable() } ?: false

    @JvmStatic
    fun isOffline(): Boolean = !isOnline()

    @JvmStatic
    fun isConnected(): Boolean = isOnline()

    /**
     * Whether the network is there. When it is not, [notify] posts a NoNetworkEvent (the screen
     * shows its message) and [finishOffline] closes the activity the context belongs to.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?, notify: Boolean, finishOffline: Boolean): Boolean {
        val available = context != null && NetworkStatus.from(context).isAvailable()
        if (!available) {
            if (notify) EventBus.getDefault().post(NoNetworkEvent())
            if (finishOffline) findActivity(context)?.finish()
        }
        return available
    }

    @JvmStatic
    fun isConnected(context: Context?, notify: Boolean, finishOffline: Boolean): Boolean =
        isNetworkAvailable(context, notify, finishOffline)

    @JvmStatic
    fun isOnline(context: Context?, notify: Boolean, finishOffline: Boolean): Boolean =
        isNetworkAvailable(context, notify, finishOffline)

    @JvmStatic
    fun hasNetworkConnection(context: Context?, notify: Boolean, finishOffline: Boolean): Boolean =
        isNetworkAvailable(context, notify, finishOffline)

    @JvmStatic
    fun checkConnection(context: Context?, notify: Boolean, finishOffline: Boolean): Boolean =
        isNetworkAvailable(context, notify, finishOffline)

    @JvmStatic
    fun checkConnectivity(context: Context?, notify: Boolean, finishOffline: Boolean): Boolean =
        isNetworkAvailable(context, notify, finishOffline)

    /** Posts the current connection state, so screens waiting for the network reload. */
    @JvmStatic
    fun refresh() {
        EventBus.getDefault().post(
            ConnectivityChangeEvent(if (isOnline()) ConnectivityStatus.CONNECTED else ConnectivityStatus.DISCONNECTED)
        )
    }

    /** Ends a screen's use begun with [refresh]; refresh keeps nothing open, so nothing is let go. */
    @JvmStatic
    fun release() {
    }

    /** Whether the network is there; when it is not, a NoNetworkEvent is posted (the screen shows its message). */
    @JvmStatic
    fun checkNetwork(): Boolean = isNetworkAvailable(WeldaTraApplication.getInstance(), true, false)

    /** Notes that the next screen is another app's, opened on the user's request. */
    @JvmStatic
    fun markExternalLaunch() {
        externalLaunchPending = true
    }

    /** The same note as markExternalLaunch, under the name the submission handlers call. */
    @JvmStatic
    fun onExternalActivityStart() = markExternalLaunch()

    /** The same note as markExternalLaunch, under the name the article editor calls. */
    @JvmStatic
    fun prepareForIntent() = markExternalLaunch()

    /** A web address with a scheme and a host, such as https://example.com/a. */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean =
        !url.isNullOrBlank() && URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches()

    @JvmStatic
    fun fileUri(file: File): Uri = Uri.fromFile(file)

    @JvmStatic
    fun getUriForFile(file: File): Uri? = if (file.exists()) Uri.fromFile(file) else null

    /** Media are stored by display name rather than by path on Android 10 and later. */
    @JvmStatic
    fun isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    @JvmStatic
    fun findActivity(view: View): Activity? = findActivity(view.context)

    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var current = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /** The member signed in through the program's own (custom) sign-in, not ours or SSO. */
    @JvmStatic
    fun isCustomAuth(): Boolean =
        "custom".equals(app.injection.ProgramStatePreferences.getSessionType(), ignoreCase = true)

    /** The app's version name, as the settings show it ("" when it can't be read). */
    @JvmStatic
    fun getAppVersion(context: Context?): String {
        if (context == null) return ""
        return try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    /** The phone's system as a feedback email names it, e.g. "Android 14 (API 34)". */
    @JvmStatic
    fun getDeviceInfo(context: Context?): String = "Android ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

    /** The device is set to China's region, where the policies open in the app's own dialog. */
    @JvmStatic
    fun isChinaPolicyRequired(): Boolean = "CN".equals(java.util.Locale.getDefault().country, ignoreCase = true)

    /** Shows a text blob as HTML. */
    @JvmStatic
    fun setTextBlob(view: android.widget.TextView, blob: String) {
        view.text = android.text.Html.fromHtml(blob, android.text.Html.FROM_HTML_MODE_COMPACT)
        view.movementMethod = android.text.method.LinkMovementMethod.getInstance()
    }

    /** The activity a view is shown in. */
    @JvmStatic
    fun getActivity(view: View): Activity {
        var context: Context? = view.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        throw IllegalStateException("the view is not shown in an activity")
    }
}
