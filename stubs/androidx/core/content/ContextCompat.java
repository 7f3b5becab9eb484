// Stand-in for AndroidX Core ContextCompat (not served as a jar): only the members this project calls, over the platform Context.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.concurrent.Executor;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static android.content.res.ColorStateList getColorStateList(Context context, int id) {
        return context.getColorStateList(id);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    /**
     * This calls the platform method, which exists only from API 28; ContextCompat also gives an
     * executor on older versions.
     */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        context.startActivity(intent, options);
    }
}
