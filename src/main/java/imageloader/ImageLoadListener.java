package imageloader;

/**
 * Told how an image load ended; each step is optional.
 */
public interface ImageLoadListener<T> {

    default void onLoaded(T resource) {
    }

    default void onError() {
    }
}
