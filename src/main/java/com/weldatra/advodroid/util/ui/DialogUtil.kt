package com.weldatra.advodroid.util.ui

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.weldatra.dig.android.googleplay.R
import io.reactivex.functions.Action
import java.lang.ref.WeakReference
import java.util.WeakHashMap

object DialogUtil {
    /**
     * Shows the message in a snackbar over the view while the activity is still there; error
     * messages get a red bar.
     */
    @JvmStatic
    fun showMessage(
        activity: WeakReference<out Activity>,
        view: View,
        message: String,
        isLongDuration: Boolean,
        isErrorMessage: Boolean
    ) {
        val host = activity.get() ?: return
        if (host.isFinishing) return
        val snackbar = Snackbar.make(view, message, if (isLongDuration) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT)
        if (isErrorMessage) {
            snackbar.view.setBackgroundColor(Color.rgb(0xB0, 0x00, 0x20))
        }
        snackbar.show()
    }

    /** A message snackbar over the activity's content. */
    @JvmStatic
    fun showMessage(activity: Activity?, message: String, isLongDuration: Boolean) {
        val view = contentView(activity) ?: return
        Snackbar.make(view, message, if (isLongDuration) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    }

    /** Shows the message; with a retry action the bar stays until the user retries or it is replaced. */
    @JvmStatic
    fun showSnackbar(view: View, @StringRes message: Int, retry: Action?) {
        if (retry == null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
        } else {
            Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.retry) { retry.run() }
                .show()
        }
    }

    /** The message over the activity's content for the given duration, with a retry action. */
    @JvmStatic
    fun showSnackbar(activity: Activity, retry: () -> Unit, @StringRes message: Int, duration: Int) {
        val view = contentView(activity) ?: return
        Snackbar.make(view, message, duration).setAction(R.string.retry) { retry() }.show()
    }

    private val loadingDialogs = WeakHashMap<Activity, ProgressDialog>()

    private fun contentView(activity: Activity?): View? =
        activity?.takeUnless { it.isFinishing }?.findViewById(android.R.id.content)

    /** A snackbar over the activity's content: the offline text, or a general error. */
    @JvmStatic
    fun showErrorDialog(activity: Activity?, offline: Boolean): Snackbar? {
        val view = contentView(activity) ?: return null
        return Snackbar.make(view, if (offline) R.string.network_offline else R.string.login_error_screen,
            Snackbar.LENGTH_LONG).also { it.show() }
    }

    /** The error message as a long or short one, with the offline text when [offline]. */
    @JvmStatic
    fun showErrorDialog(activity: Activity?, isLongDuration: Boolean, offline: Boolean) =
        showDefaultError(activity, offline, isLongDuration)

    /** The network error message, long or short, with the offline text when [offline]. */
    @JvmStatic
    fun showNetworkErrorDialog(activity: Activity?, isLongDuration: Boolean, offline: Boolean) =
        showDefaultError(activity, offline, isLongDuration)

    /** The error snackbar on the screen that [context] is, when it is one. */
    @JvmStatic
    fun showError(context: android.content.Context?, offline: Boolean): Snackbar? =
        showErrorDialog(context as? Activity, offline)

    /** The generic error message, or the offline one, as a short or long message. */
    @JvmStatic
    fun showDefaultError(activity: Activity?, offline: Boolean, isLongDuration: Boolean) =
        showMessage(activity, if (offline) R.string.network_offline else R.string.login_error_screen, isLongDuration)

    /** The offline alert; with [finishOnOk] its OK button also closes the screen. */
    @JvmStatic
    fun showNoNetworkDialog(context: android.content.Context, finishOnOk: Boolean) {
        AlertDialog.Builder(context)
            .setMessage(R.string.network_offline)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                dialog.dismiss()
                if (finishOnOk) (context as? Activity)?.finish()
            }
            .show()
    }

    /** An error dialog with the message; closing it runs [onClose]. */
    @JvmStatic
    fun showErrorDialog(activity: WeakReference<out Activity>, message: String, cancelable: Boolean, onClose: Runnable) {
        val host = activity.get() ?: return
        if (host.isFinishing) return
        AlertDialog.Builder(host)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setOnDismissListener { onClose.run() }
            .show()
    }

    /** The connection failed: a snackbar that stays until the user retries the action. */
    @JvmStatic
    fun showUserActionPrompt(activity: Activity?, retry: () -> Unit) {
        showRetrySnackbar(activity) { retry() }
    }

    /** The same prompt as showUserActionPrompt, under the name the submission handler calls. */
    @JvmStatic
    fun showRetryPrompt(activity: Activity?, retry: () -> Unit) = showUserActionPrompt(activity, retry)

    /** An error snackbar that stays until the user retries. */
    @JvmStatic
    fun showRetryDialog(activity: Activity?, retry: Runnable): Snackbar? =
        showRetrySnackbar(activity, retry)

    @JvmStatic
    fun showRetrySnackbar(activity: Activity?, retry: Runnable): Snackbar? {
        val view = contentView(activity) ?: return null
        return Snackbar.make(view, R.string.login_error_screen, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.retry) { retry.run() }
            .also { it.show() }
    }

    /** The offline snackbar; [indefinite] keeps it until it is dismissed. */
    @JvmStatic
    fun showNoNetworkSnackbar(activity: Activity?, indefinite: Boolean): Snackbar? {
        val view = contentView(activity) ?: return null
        return Snackbar.make(view, R.string.network_offline,
            if (indefinite) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG).also { it.show() }
    }

    /** Shows (or hides) a blocking progress dialog over the activity. */
    @JvmStatic
    fun showLoading(activity: Activity?, show: Boolean) {
        if (activity == null) return
        if (show && !activity.isFinishing) {
            loadingDialogs.getOrPut(activity) {
                ProgressDialog(activity).apply {
                    setCancelable(false)
                    setMessage(activity.getString(R.string.awaiting_awesomeness))
                }
            }.show()
        } else {
            loadingDialogs.remove(activity)?.dismiss()
        }
    }

    /** A message snackbar over the activity's content. */
    @JvmStatic
    fun showMessage(activity: Activity?, @StringRes message: Int, isLongDuration: Boolean) {
        val view = contentView(activity) ?: return
        Snackbar.make(view, message, if (isLongDuration) Snackbar.LENGTH_LONG else Snackbar.LENGTH_SHORT).show()
    }

    /** A dialog with the message and one action button, which runs [onAction]. */
    @JvmStatic
    fun showDialog(activity: Activity?, @StringRes message: Int, @StringRes action: Int, onAction: Runnable) {
        if (activity == null || activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(action) { _, _ -> onAction.run() }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** The general error over the view, with a retry action. */
    @JvmStatic
    fun showDialog(activity: Activity?, view: View, retry: Runnable) {
        if (activity == null || activity.isFinishing) return
        showSnackbar(view, R.string.login_error_screen) { retry.run() }
    }

    /** The offline snackbar; it stays until dismissed when either flag is set. */
    @JvmStatic
    @JvmOverloads
    fun showOfflineDialog(activity: Activity?, indefinite: Boolean, keepOpen: Boolean = false) {
        showNoNetworkSnackbar(activity, indefinite || keepOpen)
    }
}
