package actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.weldatra.advodroid.api.model.iaction.Action;

/**
 * Opens the target of an assistant action: a navigation action's link, or else its request's
 * endpoint, as a link. Deep links ("deeplink" actions) stay in the app; other links go to
 * whatever app opens them.
 */
public final class ActionLauncher {

    private static final String TAG = "ActionLauncher";

    private ActionLauncher() {
    }

    public static boolean launch(Context context, Action action, String title) {
        String link = action == null ? null : action.navigation != null ? action.navigation.url
                : action.request != null ? action.request.endpoint : null;
        if (context == null || TextUtils.isEmpty(link)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if ("deeplink".equalsIgnoreCase(action.type)) {
            intent.setPackage(context.getPackageName());
        }
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_TITLE, title);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No screen opens " + link, e);
            return false;
        }
    }
}
