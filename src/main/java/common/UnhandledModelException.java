package common;

/**
 * Thrown when a model of a kind that the handler doesn't know reaches it.
 */
public class UnhandledModelException extends RuntimeException {
    public UnhandledModelException(String message) {
        super(message);
    }
}
