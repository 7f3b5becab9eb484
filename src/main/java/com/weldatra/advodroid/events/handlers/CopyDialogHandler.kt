/*
 * Shows a copy-to-clipboard confirmation dialog when a CopyDialogShowEvent arrives on the default
 * EventBus, or when showCopyDialog is called directly. The handler attaches itself to the given
 * lifecycle in init. It receives events only between resume and pause. On pause it dismisses any
 * dialog still showing, so the dialog does not outlive the visible screen.
 */
package com.weldatra.advodroid.events.handlers

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.weldatra.advodroid.events.CopyDialogShowEvent
import com.weldatra.dig.android.googleplay.R
import base.AuthorizationContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CopyDialogHandler(activity: AuthorizationContext) : LifecycleObserver {
    private val activity: Activity
    private var dialog: Dialog? = null
    @Subscribe
    fun onEvent(event: CopyDialogShowEvent) {
        showCopyDialog(event.text)
    }

    fun showCopyDialog(text: String) {
        // The dialog is kept in the field so onActivityPause can find and dismiss it later.
        dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            .setTitle(activity.getString(R.string.copy_description))
            .setPositiveButton(
                activity.getString(R.string.copy)
            ) { _, _ ->
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip =
                    ClipData.newPlainText("shareText", text)
                // Replaces whatever the system clipboard held; "shareText" is only the clip's
                // label, and the copied content is the event text.
                clipboard.setPrimaryClip(clip)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
        if (dialog != null) {
            dialog!!.show()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected fun onActivityResume() {
        EventBus.getDefault().register(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected fun onActivityPause() {
        // This pairs with the register in onActivityResume; EventBus throws if the same subscriber
        // is registered twice, so the two calls must stay balanced.
        EventBus.getDefault().unregister(this)
        val isDialogVisible: Boolean = dialog?.isShowing ?: false
        if (isDialogVisible) {
            dialog?.dismiss()
            dialog = null
        }
    }

    init {
        this.activity = activity
        // Observation starts at construction, so the first ON_RESUME after this is what subscribes
        // the handler to events.
        activity.lifecycle.addObserver(this)
    }
}
