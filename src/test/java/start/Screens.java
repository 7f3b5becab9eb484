package start;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.AbstractComposeView;
import androidx.compose.ui.platform.EmittedNode;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import permission.PermissionAware;

import static org.robolectric.Shadows.shadowOf;

/** Starts screens as the system would and follows the screens they start. */
public final class Screens {
    private Screens() {
    }

    /** Creates, starts and resumes the activity, granting first the permissions it asks for. */
    public static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).create().start();
        T activity = controller.get();
        if (activity instanceof PermissionAware) {
            shadowOf(activity.getApplication()).grantPermissions(((PermissionAware) activity).getRequiredPermissions());
        }
        controller.postCreate(null).resume().visible();
        idle();
        return activity;
    }

    /** Lets queued work on the main thread run. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen started next by the activity, waiting up to the timeout for background work. */
    public static Intent nextStarted(Activity activity, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The texts the screen shows: its visible text views and what its composables emitted. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof AbstractComposeView) {
            for (EmittedNode node : ((AbstractComposeView) view).getEmitted()) {
                if (node.getText() != null && !node.getText().isEmpty()) {
                    texts.add(node.getText());
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
