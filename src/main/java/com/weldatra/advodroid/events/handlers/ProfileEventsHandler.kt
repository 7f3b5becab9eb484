/*
 * Reacts to avatar-upload and post-publication events for one screen by showing snack bars and a
 * toast anchored to the given view. The job manager is injected in init before the handler starts
 * observing the lifecycle. The handler then listens on the default EventBus only between resume
 * and pause, and it detaches from the lifecycle on destroy. A failed avatar upload gets a
 * persistent retry action that re-queues an UploadProfileImageJob with the current user and
 * session ids.
 */
package com.weldatra.advodroid.events.handlers

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import app.injection.ProgramStatePreferences
import app.jobs.useraction.UploadProfileImageJob
import com.google.android.material.snackbar.Snackbar
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.PostNotPublishedEvent
import com.weldatra.advodroid.events.UploadAvatarEvent
import com.weldatra.dig.android.googleplay.R
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import jobs.ApiJobManagerHandler

class ProfileEventsHandler(private val lifecycleOwner: LifecycleOwner, private val view: View):
    LifecycleObserver {

    /**
     * This is filled by the injectProfileEventsHandler call in init; as a lateinit, reading it
     * before then throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiJobManagerHandler : ApiJobManagerHandler

    init {
        WeldaTraApplication.entryPointFromApp().injectProfileEventsHandler(this)
        lifecycleOwner.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    protected fun onActivityDestroy() {
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected fun onActivityResume() {
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected fun onActivityPause() {
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode runs the handler on the UI thread, so views and snack bars can be touched
     * even when a background job posts the event.
     */
    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onEvent(uploadAvatarEvent: UploadAvatarEvent) {
        // The snack bar is built with the failure text up front. The deleted-image branch
        // overrides that text, and any other status shows nothing.
        val snackBar = Snackbar.make(view, R.string.avatar_upload_failure, Snackbar.LENGTH_LONG)
        val snackbarView = snackBar.getView()
        if (uploadAvatarEvent.status === UploadAvatarEvent.Status.FAILURE) {
            // If the avatar upload failed, show a persistent snack bar with retry at the bottom
            snackBar.setDuration(Snackbar.LENGTH_INDEFINITE)
            snackbarView.setBackgroundColor(view.context.resources.getColor(R.color.post_submission_failure))
            snackBar.setActionTextColor(view.context.resources.getColor(R.color.feed_bg_color))
            snackBar.setAction(R.string.retry) {
                // The user and session ids are read when Retry is tapped, not when the event
                // arrived, while the image uri and type come from the event.
                apiJobManagerHandler.jobManager.addJob(
                    UploadProfileImageJob(
                        uploadAvatarEvent.imageUri, ProgramStatePreferences.currentUserId,
                        ProgramStatePreferences.sessionId, uploadAvatarEvent.imageType
                    )
                )
            }
            snackBar.show()
        } else if (uploadAvatarEvent.status === UploadAvatarEvent.Status.IMAGE_DELETED_ONDEVICE) {
            snackBar.setText(R.string.post_submission_deleted_image)
            snackbarView.setBackgroundColor(view.context.resources.getColor(R.color.post_submission_failure))
            // snackbar_text is the Material snack bar's message view; centring and narrowing it
            // affects only this snack bar.
            val textView = snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView.textScaleX = 0.9f
            snackBar.show()
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    fun onEvent(event: PostNotPublishedEvent) {
        // The layout is inflated with no parent, so its root layout params are ignored. It then
        // replaces the toast's default view, which is why the message is set on the inflated
        // TextView as well.
        val layout: View = LayoutInflater.from(view.context).inflate(R.layout.toast_like_snackbar, null)
        val textView = layout.findViewById<View>(R.id.toast_text) as TextView
        textView.setText(event.message)
        val toast = Toast.makeText(view.context, event.message, Toast.LENGTH_LONG)
        // FILL_HORIZONTAL with zero offsets stretches the toast along the bottom edge, making it
        // look like a snack bar.
        toast.setGravity(Gravity.FILL_HORIZONTAL or Gravity.BOTTOM, 0, 0)
        toast.view = layout
        toast.show()
    }
}
