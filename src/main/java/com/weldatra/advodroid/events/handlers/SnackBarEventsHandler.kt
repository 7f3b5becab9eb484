/*
 * Turns UI-notification events from the default EventBus into snack bars and dialogs anchored to
 * one view. The handler registers in init and unregisters only on destroy, so events posted while
 * the screen is paused are still shown. A SnackBarEvent carries its own text, length, colours and
 * action. Submission events produce either a failure snack bar or a deleted-image snack bar. The
 * failure one offers a retry that logs an analytics tap and re-queues a SubmitContentJob.
 */
package com.weldatra.advodroid.events.handlers

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import app.analytics.AnalyticsEventTracker
import app.jobs.useraction.SubmitContentJob
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.LoginSuccessfulEvent
import com.weldatra.advodroid.events.NoNetworkEvent
import com.weldatra.advodroid.events.SnackBarEvent
import com.weldatra.advodroid.events.SnackBarNotificationEvent
import com.weldatra.advodroid.events.SnackBarProgramSettingsEvent
import com.weldatra.advodroid.events.SubmitContentEvent
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import jobs.ApiJobManagerHandler

class SnackBarEventsHandler(private val lifecycleOwner: LifecycleOwner, private val view: View):
    LifecycleObserver {

    /**
     * This is a nullable injected field, and retry uses safe calls on it; if it is still null, a
     * retry tap adds no job.
     */
    @Inject
    @JvmField
    var apiJobManager : ApiJobManagerHandler? = null

    init {
        WeldaTraApplication.entryPointFromApp().injectSnackBarHandler(this)
        // Any sticky LoginSuccessfulEvent posted before this point is delivered during this
        // register call.
        EventBus.getDefault().register(this)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected fun onActivityDestroy() {
        lifecycleOwner.lifecycle.removeObserver(this)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onEvent(event: NoNetworkEvent?) {
        DialogUtil.showNoNetworkDialog(view.context, false)
    }

    /**
     * With sticky = true, a login event posted before this handler existed is still delivered when
     * the handler registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginSuccessfulEvent?) {
        // Removing the sticky event makes the success message appear once; otherwise every later
        // registering handler would show it again.
        EventBus.getDefault().removeStickyEvent(event)
        val snackBar = Snackbar.make(view, R.string.login_successful, Snackbar.LENGTH_LONG)
        val snackbarView = snackBar.getView()
        snackbarView.setBackgroundColor(view.context.resources.getColor(R.color.green))
        val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.gravity = Gravity.CENTER_HORIZONTAL
        snackBar.show()
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onEvent(event: SnackBarProgramSettingsEvent?) {
        val snackBar = Snackbar.make(view, R.string.permission_not_granted, Snackbar.LENGTH_LONG)
        snackBar.setAction("Launch") {
            // Opens this app's page in the system settings
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package" scheme with the app's package name tells the details-settings screen
            // which app to open.
            val uri = Uri.fromParts(
                "package",
                view.context.packageName, null
            )
            intent.data = uri
            view.context.startActivity(intent)
        }
        snackBar.show()
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onEvent(notificationEvent: SnackBarNotificationEvent) {
        val snackBar = Snackbar.make(view, notificationEvent.message, Snackbar.LENGTH_LONG)
        snackBar.show()
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onEvent(event: SnackBarEvent) {
        val snackBar = Snackbar.make(view, event.messageResId, event.length)
        // Zero means unset for both backgroundResId and actionTextColor, so that styling is
        // skipped and the snack bar keeps its default.
        if (event.backgroundResId != 0) {
            snackBar.view.setBackgroundResource(event.backgroundResId)
        }
        if (event.actionTextColor != 0) {
            snackBar.setActionTextColor(event.actionTextColor)
        }
        if (event.action != null) {
            // An action button is added only when the event carries a Runnable; otherwise
            // actionTextResId has no effect.
            snackBar.setAction(event.actionTextResId) { event.action.run() }
        }
        snackBar.show()
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onEvent(submitContentEvent: SubmitContentEvent) {
        val context = view.context
        // The snack bar stays null for any status other than the two handled below, and the final
        // safe-call show then does nothing.
        var snackBar: com.google.android.material.snackbar.Snackbar? = null
        if (submitContentEvent.status === SubmitContentEvent.Status.FAILURE) {
            // If the post submission failed, show a persistent snack bar with retry at the bottom
            snackBar = Snackbar.make(view, R.string.post_submission_failure, Snackbar.LENGTH_LONG)
            // The snack bar is created with LENGTH_LONG and then switched to indefinite, so the
            // retry stays until it is tapped or dismissed.
            snackBar.setDuration(Snackbar.LENGTH_INDEFINITE)
            snackBar.view.setBackgroundColor(context.resources.getColor(R.color.post_submission_failure))
            snackBar.setActionTextColor(context.resources.getColor(R.color.feed_bg_color))
            snackBar.setAction(R.string.retry) {
                trackRetryTap()
                // Retry resubmits the same model carried by the failed event, queued in the
                // background after the tap is tracked.
                apiJobManager?.jobManager?.addJobInBackground(SubmitContentJob(submitContentEvent.model))
            }
        } else if (submitContentEvent.status === SubmitContentEvent.Status.IMAGE_DELETED_ON_DEVICE) {
            snackBar =
                Snackbar.make(view, R.string.post_submission_deleted_image, Snackbar.LENGTH_LONG)
            snackBar.view.setBackgroundColor(context.resources.getColor(R.color.post_submission_failure))
            val textView = snackBar.view.findViewById<View>(R.id.snackbar_text) as TextView
            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView.textScaleX = 0.9f
        }
        snackBar?.show()
    }

    private fun trackRetryTap() {
        AnalyticsEventTracker.track("ADV:Submit:Retry:tap")
    }
}
