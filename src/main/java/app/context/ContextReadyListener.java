package app.context;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Called once the activity's context is ready, before onCreate runs; the screens inject their
 * fields here.
 */
public interface ContextReadyListener extends OnContextAvailableListener {
    void onContextReady(Context context);

    @Override
    default void onContextAvailable(Context context) {
        onContextReady(context);
    }
}
