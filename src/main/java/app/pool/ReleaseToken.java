/*
 * A released-or-live flag for pooled objects: create returns an ActiveToken, setReleased flips it,
 * and throwIfReleased throws IllegalStateException while it is set.
 */
package app.pool;

public abstract class ReleaseToken {

    public static ReleaseToken create() {
        return new ActiveToken();
    }

    public abstract void setReleased(boolean released);

    public abstract void throwIfReleased();

    /**
     * Private, so only nested classes can subclass.
     */
    private ReleaseToken() {
    }

    public static class ActiveToken extends ReleaseToken {

        public volatile boolean released;

        public ActiveToken() {
            super();
        }

        @Override
        public void setReleased(boolean released) {
            this.released = released;
        }

        @Override
        public void throwIfReleased() {
            if (this.released) {
                throw new IllegalStateException("Already released");
            }
        }
    }
}
