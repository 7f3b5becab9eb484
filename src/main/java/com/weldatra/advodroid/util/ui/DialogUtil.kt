package com.weldatra.advodroid.util.ui

import android.view.View
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.weldatra.dig.android.googleplay.R
import io.reactivex.functions.Action

/**
 * Messages shown over a screen.
 */
object DialogUtil {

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
