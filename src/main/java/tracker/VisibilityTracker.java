package tracker;

import android.app.Activity;

/**
 * Tracks which feed views are visible on the screen of one activity, for the lifetime of a
 * fragment's view. release() lets go of the activity when the view is destroyed.
 */
public class VisibilityTracker {

    private Activity activity;

    public VisibilityTracker(Activity activity) {
        this.activity = activity;
    }

    public void release() {
        activity = null;
    }
}
