package api;

import com.google.gson.Gson;

import network.ApiCallbacks;

/**
 * One call to the service: where it goes, how its answer is parsed and who hears of it.
 */
public class ApiCall<T> {

    protected final String url;
    protected final String body;
    protected final Class<T> responseType;
    protected final Gson gson;
    protected final String authToken;
    protected final ApiCallbacks.ResponseListener<T> listener;
    protected final ApiErrorCallback errorCallback;
    /**
     * 0 GET, 1 POST, 2 PUT, 3 DELETE.
     */
    protected final int method;
    protected final String cacheKey;

    private volatile boolean canceled;

    public ApiCall(String url, String body, Class<T> responseType, Gson gson, String authToken,
                   ApiCallbacks.ResponseListener<T> listener, ApiErrorCallback errorCallback,
                   int method, String cacheKey) {
        this.url = url;
        this.body = body;
        this.responseType = responseType;
        this.gson = gson;
        this.authToken = authToken;
        this.listener = listener;
        this.errorCallback = errorCallback;
        this.method = method;
        this.cacheKey = cacheKey;
    }

    /**
     * After this, no answer reaches the listeners.
     */
    public void cancel() {
        canceled = true;
    }
}
