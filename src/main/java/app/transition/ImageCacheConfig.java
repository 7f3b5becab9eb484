/*
 * Transition factory that skips animation for images from the memory cache and cross-fades all
 * others. The Builder holds the duration, 300 ms by default, and the cross-fade flag, which is
 * false unless set. The cross-fade transition is built on the first non-cache load and then reused
 * for every later one.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class ImageCacheConfig implements TransitionFactory<Drawable> {

    public final int duration;
    public final boolean crossFadeEnabled;
    public DrawableCrossFadeTransition transition;

    public static class Builder {
        public final int duration;

        public Builder() {
            // Default duration of 300 ms when none is given.
            this(300);
        }

        public Builder(int duration) {
            this.duration = duration;
        }

        /**
         * False unless setCrossFadeEnabled is called before build().
         */
        public boolean crossFadeEnabled;

        public ImageCacheConfig build() {
            return new ImageCacheConfig(duration, crossFadeEnabled);
        }


        public Builder setCrossFadeEnabled(boolean enable) {
            crossFadeEnabled = enable;
            return this;
        }
    }

    public ImageCacheConfig(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // Memory-cache hits get the shared no-op transition, so they appear at once; every other
        // data source gets the cross-fade. isFirstResource is not consulted.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.getNoTransition() : getTransition();
    }

    public final Transition<Drawable> getTransition() {
        // Built from the final duration and flag, so the cached instance always matches this
        // config's settings.
        if (transition == null) transition = new DrawableCrossFadeTransition(duration, crossFadeEnabled);
        return transition;
    }
}
