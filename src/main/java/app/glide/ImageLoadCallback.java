package app.glide;

/**
 * Told when an image load of a resource of type T ends.
 */
public interface ImageLoadCallback<T> {
    void onLoaded();

    void onFailed();
}
