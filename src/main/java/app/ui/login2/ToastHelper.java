package app.ui.login2;

import android.app.AppGlobals;
import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts shown over whatever screen is in front, from the application context.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showMessage(String message) {
        Context context = AppGlobals.getInitialApplication();
        if (context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
