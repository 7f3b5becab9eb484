/*
 * Toast entry points: the resource-only calls go through ToastHelper's short application-context
 * toast, while show uses the caller's context and length and skips a null context.
 */
package app.ui.login2;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts shown from a given context.
 */
public final class ToastUtil {
    private ToastUtil() {
    }

    /** The saved notice, from anywhere. */
    public static void showSaved(@StringRes int messageRes) {
        ToastHelper.show(messageRes);
    }

    public static void showToast(@StringRes int messageRes) {
        ToastHelper.showToast(messageRes);
    }

    public static void show(Context context, @StringRes int messageRes, int length) {
        if (context != null) {
            Toast.makeText(context, messageRes, length).show();
        }
    }
}
