package api;

/**
 * A call that got no answer in time.
 */
public class ApiTimeoutException extends ApiError {

    public ApiTimeoutException(String message) {
        super(message, -1);
    }
}
