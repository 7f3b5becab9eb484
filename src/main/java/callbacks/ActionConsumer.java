package callbacks;

/**
 * Receives one value, such as the result code of a check.
 */
public interface ActionConsumer<T> {
    void accept(T value);
}
