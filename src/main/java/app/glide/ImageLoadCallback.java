package app.glide;

/**
 * Told when an image load of a resource of type T ends; both steps do nothing unless overridden.
 */
public abstract class ImageLoadCallback<T> {
    public void onLoaded() {
    }

    public void onFailed() {
    }

    /** Called after onLoaded or onFailed, whichever ended the load. */
    public void onFinished() {
    }
}
