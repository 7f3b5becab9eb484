package deeplink;

import app.activity.BaseActivity;

/**
 * Base of the screen that shows one post opened from a link; it may draw edge to edge.
 */
public abstract class DeepLinkFeedActivityBase extends BaseActivity {

    /** Whether the screen hides the system bars; false unless the screen says otherwise. */
    public boolean isFullScreen() {
        return false;
    }
}
