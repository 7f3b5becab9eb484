package com.weldatra.advodroid.util.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.weldatra.dig.android.googleplay.R
import io.reactivex.functions.Action
import java.lang.ref.WeakReference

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
}
