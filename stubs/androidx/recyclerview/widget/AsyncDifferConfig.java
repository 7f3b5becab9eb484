// Stand-in for AndroidX RecyclerView (not served as a jar): only the members this project calls.
package androidx.recyclerview.widget;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AsyncDifferConfig<T> {
    private static Executor sDiffExecutor;

    private final Executor backgroundThreadExecutor;
    private final DiffUtil.ItemCallback<T> diffCallback;

    /**
     * Unlike the library's config, this one holds no main-thread executor. The ListAdapter stub
     * posts its results to the main looper itself.
     */
    AsyncDifferConfig(Executor backgroundThreadExecutor, DiffUtil.ItemCallback<T> diffCallback) {
        this.backgroundThreadExecutor = backgroundThreadExecutor;
        this.diffCallback = diffCallback;
    }

    public Executor getBackgroundThreadExecutor() {
        return backgroundThreadExecutor;
    }

    public DiffUtil.ItemCallback<T> getDiffCallback() {
        return diffCallback;
    }

    public static final class Builder<T> {
        private final DiffUtil.ItemCallback<T> diffCallback;
        private Executor backgroundThreadExecutor;

        public Builder(DiffUtil.ItemCallback<T> diffCallback) {
            this.diffCallback = diffCallback;
        }

        public Builder<T> setBackgroundThreadExecutor(Executor executor) {
            backgroundThreadExecutor = executor;
            return this;
        }

        public AsyncDifferConfig<T> build() {
            if (backgroundThreadExecutor == null) {
                synchronized (AsyncDifferConfig.class) {
                    if (sDiffExecutor == null) {
                        sDiffExecutor = Executors.newFixedThreadPool(2);
                    }
                }
                backgroundThreadExecutor = sDiffExecutor;
            }
            return new AsyncDifferConfig<>(backgroundThreadExecutor, diffCallback);
        }
    }
}
