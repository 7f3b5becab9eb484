package api;

/**
 * A failed call: the server's status code (or -1 when no answer came) and its message.
 */
public class ApiError extends Exception {

    public final int code;

    public ApiError(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
