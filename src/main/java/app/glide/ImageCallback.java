package app.glide;

/**
 * Told how an image load of a resource of type T ended; both steps do nothing unless overridden.
 */
public abstract class ImageCallback<T> {

    public void onResourceReady(T resource) {
    }

    public void onLoadFailed() {
    }
}
