package api;

/**
 * Hears of a failed call. onError sorts the failure: no answer (code below 0) goes to
 * onNetworkError, an error answer to onServerError; both then pass on to onApiError, onFailure
 * and onGenericError, so a subclass overrides the step it cares about and calls super to go on.
 */
public class ApiErrorCallback {

    public void onError(ApiError error) {
        if (error.getCode() < 0) {
            onNetworkError(error);
        } else {
            onServerError(error);
        }
    }

    public void onNetworkError(ApiError error) {
        onApiError(error);
    }

    public void onServerError(ApiError error) {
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
}
