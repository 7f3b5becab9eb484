package api;

/**
 * Hears of a failed call.
 */
public class ApiErrorCallback {
}
