/*
 * Shows toasts through two paths. The message-only overloads fetch the initial application from
 * AppGlobals and show a short toast, while the context overloads use the caller's context and
 * length. Every other method is a named alias that forwards to one of these.
 */
package app.ui.login2;

import android.app.AppGlobals;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts shown over whatever screen is in front, from the application context.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showMessage(String message) {
        Context context = AppGlobals.getInitialApplication();
        // With no application yet, the message is dropped silently rather than throwing.
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showMessage(@StringRes int messageRes) {
        Context context = AppGlobals.getInitialApplication();
        if (context != null) {
            // The resource is resolved against the application context, then shown through the
            // string overload.
            showMessage(context.getString(messageRes));
        }
    }

    public static void show(@StringRes int messageRes) {
        showMessage(messageRes);
    }

    /** A short notice, shown as a toast. */
    public static void showNotice(@StringRes int messageRes) {
        // Goes through showToast, which ends in showMessage, so this is a short application toast
        // like the others.
        showToast(messageRes);
    }

    public static void showToast(@StringRes int messageRes) {
        showMessage(messageRes);
    }

    public static void showResource(@StringRes int messageRes) {
        showMessage(messageRes);
    }

    public static void showError(String message) {
        showMessage(message);
    }

    public static void showErrorToast(@StringRes int messageRes) {
        showMessage(messageRes);
    }

    /** A toast of the given length from the given context. */
    public static void show(Context context, CharSequence message, int length) {
        // A null context shows nothing; length is expected to be Toast.LENGTH_SHORT or
        // LENGTH_LONG.
        if (context != null) {
            Toast.makeText(context, message, length).show();
        }
    }

    public static void showToast(Context context, CharSequence message, int length) {
        show(context, message, length);
    }

    public static void showText(Context context, CharSequence message, int length) {
        show(context, message, length);
    }

    public static void showError(@StringRes int messageRes) {
        showMessage(messageRes);
    }

    /** A toast of the given string resource and length from the given context. */
    public static void show(Context context, @StringRes int messageRes, int length) {
        if (context != null) {
            // Here Toast resolves the resource itself from the given context.
            Toast.makeText(context, messageRes, length).show();
        }
    }

    public static void showToast(Context context, @StringRes int messageRes, int length) {
        show(context, messageRes, length);
    }
}
