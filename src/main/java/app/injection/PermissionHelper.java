package app.injection;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import permission.PermissionAware;

/**
 * Checks and requests runtime permissions. A request whose permissions are all held answers at
 * once; otherwise the system asks the user and the activity hands the result to
 * {@link #onRequestPermissionsResult}, which answers the callback kept under the request code.
 */
public final class PermissionHelper {

    /** The answer to a request; implement either pair of methods. */
    public interface PermissionCallback {
        default void onGranted(int requestCode) {
            onPermissionGranted(requestCode);
        }

        default void onDenied(int requestCode) {
            onPermissionDenied(requestCode);
        }

        default void onPermissionGranted(int requestCode) {
        }

        default void onPermissionDenied(int requestCode) {
        }
    }

    /** The same answer, under the name some screens use. */
    public interface Callback extends PermissionCallback {
    }

    private static final Map<Integer, PermissionCallback> PENDING = new HashMap<>();

    private PermissionHelper() {
    }

    public static boolean hasPermission(String permission, Context context) {
        return context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True when the screen holds every permission it names as required. */
    public static boolean hasRequiredPermissions(Activity activity) {
        if (!(activity instanceof PermissionAware)) {
            return true;
        }
        for (String permission : ((PermissionAware) activity).getRequiredPermissions()) {
            if (!hasPermission(permission, activity)) {
                return false;
            }
        }
        return true;
    }

    /** Asks for one permission; [rationale] says why it is needed. */
    public static void requestPermission(String permission, String rationale, Activity activity,
                                         int requestCode, PermissionCallback callback) {
        Map<String, String> permissions = new HashMap<>();
        permissions.put(permission, rationale);
        requestPermissions(permissions, null, requestCode, callback, activity, false);
    }

    /**
     * Asks for the permissions (each with the reason it is needed). With [showRationale] the reasons
     * are shown first, under [title].
     */
    public static void requestPermissions(Map<String, String> permissions, String title, int requestCode,
                                          PermissionCallback callback, Activity activity, boolean showRationale) {
        if (showRationale) {
            StringBuilder reasons = new StringBuilder();
            for (String reason : permissions.values()) {
                if (reason == null || reasons.indexOf(reason) >= 0) continue;
                if (reasons.length() > 0) reasons.append('\n');
                reasons.append(reason);
            }
            showPermissionDialog(permissions, title, reasons.toString(), 0, null, requestCode, callback, activity);
        } else {
            request(permissions, requestCode, callback, activity);
        }
    }

    public static void requestPermissions(Map<String, String> permissions, String title, int requestCode,
                                          PermissionCallback callback, Activity activity) {
        requestPermissions(permissions, title, requestCode, callback, activity, false);
    }

    /**
     * Explains in a dialog (title, description, icon) why the permissions are needed, then asks for
     * them; closing the dialog otherwise counts as a denial.
     */
    public static void requestPermissions(Map<String, String> permissions, String title, String description,
                                          int iconRes, Fragment fragment, int requestCode,
                                          PermissionCallback callback, Activity activity) {
        showPermissionDialog(permissions, title, description, iconRes, fragment, requestCode, callback, activity);
    }

    public static void showPermissionRationale(Map<String, String> permissions, String title, String description,
                                               int iconRes, Fragment fragment, int requestCode,
                                               PermissionCallback callback, Activity activity) {
        showPermissionDialog(permissions, title, description, iconRes, fragment, requestCode, callback, activity);
    }

    public static void showPermissionDialog(Map<String, String> permissions, String title, String description,
                                            int iconRes, Fragment fragment, int requestCode,
                                            PermissionCallback callback, Activity activity) {
        if (activity == null) {
            return;
        }
        if (allGranted(permissions, activity)) {
            callback.onGranted(requestCode);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(description)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> request(permissions, requestCode, callback, activity, fragment))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onDenied(requestCode))
                .setOnCancelListener(dialog -> callback.onDenied(requestCode));
        if (iconRes != 0) {
            builder.setIcon(iconRes);
        }
        builder.show();
    }

    /** Hands the system's answer to the callback kept for [requestCode]; false when none is kept. */
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = PENDING.remove(requestCode);
        if (callback == null) {
            return false;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onGranted(requestCode);
        } else {
            callback.onDenied(requestCode);
        }
        return true;
    }

    private static boolean allGranted(Map<String, String> permissions, Context context) {
        for (String permission : permissions.keySet()) {
            if (!hasPermission(permission, context)) {
                return false;
            }
        }
        return true;
    }

    private static void request(Map<String, String> permissions, int requestCode, PermissionCallback callback,
                                Activity activity) {
        request(permissions, requestCode, callback, activity, null);
    }

    /** A fragment that asks gets the system's answer in its own onRequestPermissionsResult. */
    private static void request(Map<String, String> permissions, int requestCode, PermissionCallback callback,
                                Activity activity, Fragment fragment) {
        if (allGranted(permissions, activity)) {
            callback.onGranted(requestCode);
            return;
        }
        if (fragment != null) {
            fragment.requestPermissions(permissions.keySet().toArray(new String[0]), requestCode);
            return;
        }
        PENDING.put(requestCode, callback);
        activity.requestPermissions(permissions.keySet().toArray(new String[0]), requestCode);
    }
}
