/*
 * Transition that never animates, with one shared instance and a factory that always returns it.
 * Both are stored raw and cast to the caller's type on the way out. This works for any R because
 * transition() never touches its argument.
 */
package app.transition;

import com.bumptech.glide.load.DataSource;

public class NoTransition<R> implements Transition<R> {
    public static final NoTransition<?> NO_TRANSITION = new NoTransition();
    public static final TransitionFactory<?> NO_TRANSITION_FACTORY = new NoTransition.NoTransitionFactory();

    public static <R> Transition<R> getNoTransition() {
        return (Transition<R>) NO_TRANSITION;
    }

    public static <R> TransitionFactory<R> getNoTransitionFactory() {
        return (TransitionFactory<R>) NO_TRANSITION_FACTORY;
    }

    public NoTransition() {
    }

    @Override
    public boolean transition(R current, ViewAdapter adapter) {
        // Returns false without touching the adapter, so the view's drawable is not changed here.
        return false;
    }

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        public NoTransitionFactory() {
        }

        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // Every factory call returns the same shared instance, whatever the data source.
            return NoTransition.getNoTransition();
        }
    }
}
