/*
 * Cross-fades from the drawable a view adapter currently shows to a new one. It wraps both in a
 * TransitionDrawable, starts it for the configured duration in milliseconds and installs it
 * through the adapter.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class DrawableCrossFadeTransition implements Transition<Drawable> {
    public final int duration;
    public final boolean crossFadeEnabled;

    public DrawableCrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // With nothing shown yet, it fades in over a transparent layer so the TransitionDrawable
        // still has two layers.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }

        TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{previous, current});
        // When disabled, the first layer stays drawn beneath the incoming one instead of fading
        // out.
        transitionDrawable.setCrossFadeEnabled(crossFadeEnabled);
        transitionDrawable.startTransition(duration);
        adapter.setDrawable(transitionDrawable);
        // Always true, since the adapter's drawable was replaced above.
        return true;
    }
}
