package com.weldatra.advodroid.util

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import androidx.core.util.Consumer
import com.weldatra.dig.android.googleplay.R

/**
 * The prompts that ask the user to turn on push notifications.
 */
object NotificationPromptDialog {
    /** Answer passed to the install prompt's callback when the user declines. */
    const val NOT_NOW = 1

    /** Answer passed to the install prompt's callback when the user agrees to install. */
    const val INSTALL = 2

    /** Asks to install what push notifications need; the callback gets [INSTALL] or [NOT_NOW]. */
    @JvmStatic
    fun showInstallPrompt(activity: Activity, callback: Consumer<Int?>, positive: String, negative: String) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.notification_install_prompt)
            .setPositiveButton(positive) { _, _ -> callback.accept(INSTALL) }
            .setNegativeButton(negative) { _, _ -> callback.accept(NOT_NOW) }
            .setCancelable(false)
            .show()
    }

    /** Asks to allow notifications; agreeing opens the app's notification settings. */
    @JvmStatic
    fun showPrompt(activity: Activity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.notification_prompt)
            .setPositiveButton(R.string.notification_prompt_allow) { _, _ -> openSettings(activity) }
            .setNegativeButton(R.string.notification_prompt_later, null)
            .show()
    }

    /** Reminds the user to allow notifications; [onAccept] runs when they agree. */
    @JvmStatic
    fun showReminderPrompt(activity: Activity, onAccept: () -> Unit) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.notification_reminder_prompt)
            .setPositiveButton(R.string.notification_prompt_allow) { _, _ ->
                onAccept()
                openSettings(activity)
            }
            .setNegativeButton(R.string.notification_prompt_later, null)
            .show()
    }

    private fun openSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        )
    }
}
