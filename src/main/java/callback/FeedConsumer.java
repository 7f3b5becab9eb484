package callback;

/**
 * Takes one value from a feed card's work, such as whether it is busy or failed.
 */
public interface FeedConsumer<T> {
    void accept(T value);
}
