// Stand-in for Hilt's Android part (not served as a jar): gives an activity its component, taken from the application's.
package dagger.hilt.android.internal.managers;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * The application must be a {@link GeneratedComponentManager}. Its component is the activity's
 * component, unless it is an {@link ActivityComponentBuilderEntryPoint}, which then builds one
 * component per activity.
 */
public class ActivityComponentManager implements GeneratedComponentManager<Object> {
    /** What an application component gives when each activity gets its own component. */
    public interface ActivityComponentBuilderEntryPoint {
        Object activityComponent(Activity activity);
    }

    protected final Activity activity;
    private final Object lock = new Object();
    private volatile Object component;

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    protected Object createComponent() {
        if (!(activity.getApplication() instanceof GeneratedComponentManager)) {
            throw new IllegalStateException("Hilt Activity must be attached to an @HiltAndroidApp Application. "
                    + (activity.getApplication() == null ? "Found: null" : "Found: " + activity.getApplication().getClass()));
        }
        Object parent = ((GeneratedComponentManager<?>) activity.getApplication()).generatedComponent();
        if (parent instanceof ActivityComponentBuilderEntryPoint) {
            return ((ActivityComponentBuilderEntryPoint) parent).activityComponent(activity);
        }
        return parent;
    }
}
