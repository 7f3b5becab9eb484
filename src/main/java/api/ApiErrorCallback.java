package api;

/**
 * Hears of a failed call. onError sorts the failure: a timeout goes to onTimeout and from there
 * to onNetworkError, another failure with no answer (code below 0) to onNetworkError, an error answer to onServerError; both then pass on to onApiError, onFailure
 * and onGenericError, so a subclass overrides the step it cares about and calls super to go on.
 */
public class ApiErrorCallback {

    public void onError(ApiError error) {
        if (error instanceof ApiTimeoutException) {
            onTimeout((ApiTimeoutException) error);
        } else if (error.getCode() < 0) {
            onNetworkError(error);
        } else {
            onServerError(error);
        }
    }

    /** A failure as the network layer gives it: an ApiError is sorted as above. */
    public void onError(e8.u_2 error) {
        onError(error instanceof ApiError ? (ApiError) error : new ApiError(error.getMessage(), -1));
    }

    /** A failed request as Volley reports it: sorted as above, with the answer's status or -1. */
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.android.volley.NetworkResponse response = error.networkResponse;
        String message = response != null && response.data != null
                ? new String(response.data, java.nio.charset.StandardCharsets.UTF_8) : error.getMessage();
        onError(new ApiError(message, response != null ? response.statusCode : -1));
    }

    public void onTimeout(ApiTimeoutException error) {
        onNetworkError(error);
    }

    public void onNetworkError(ApiError error) {
        onNetworkFailure(error);
    }

    /** A failure with no answer from the server; goes on to onApiError. */
    public void onNetworkFailure(ApiError error) {
        onApiError(error);
    }

    public void onServerError(ApiError error) {
        onErrorResponse(error);
    }

    /** The server answered with an error; a 404 goes to onNotFound, the rest on as any API error. */
    public void onErrorResponse(ApiError error) {
        if (error.getCode() == 404) {
            onNotFound(error);
        } else {
            onApiError(error);
        }
    }

    /** An error answer of 404; goes on to onApiError. */
    public void onNotFound(ApiError error) {
        onApiError(error);
    }

    public void onApiError(ApiError error) {
        onFailure(error);
    }

    public void onFailure(ApiError error) {
        onGenericError(error);
    }

    public void onGenericError(ApiError error) {
    }

    /** A hook some callers override beside onError; onError does not pass through it. */
    public void onException(ApiError error) {
    }

    /** A hook for failures the caller may offer to retry; onError does not pass through it. */
    public void onRetryableFailure(ApiError error) {
    }
}
