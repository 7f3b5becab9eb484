/*
 * Contract for showing a new resource through a small adapter that reads and replaces the
 * displayed drawable; the boolean result reports whether the transition applied anything.
 */
package app.transition;

import android.graphics.drawable.Drawable;

public interface Transition<R> {
    boolean transition(R current, ViewAdapter adapter);

    public interface ViewAdapter {
        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }
}
