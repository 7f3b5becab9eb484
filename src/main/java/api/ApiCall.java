/*
 * Sends one HTTP call through a shared OkHttp client and hands the parsed answer, or an error, to
 * callbacks on the main thread. ApiRequestBuilder gathers the settings and build() makes the call;
 * execute() registers it under its tag, builds the OkHttp request and enqueues it, sending it
 * again after a network failure as far as the retry policy allows. The answer is kept as text for
 * a String or null type and parsed with Gson otherwise, and failures become ApiError values.
 * cancel() and cancelAll(tag) set a flag that each delivery checks on the network thread and again
 * on the main thread.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.ApiCallbacks;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One call to the service: where it goes, how its answer is parsed and who hears of it.
 * execute() sends it on OkHttp's threads; the answer, parsed with Gson into the response type
 * (or kept as text for String), reaches the listener on the main thread, and a failure reaches
 * the error callback as an ApiError (code -1 when no answer came).
 */
public class ApiCall<T> {

    /**
     * Every body goes out as UTF-8 JSON, including the empty one POST, PUT and PATCH get when they
     * have nothing to send.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Calls in flight per tag, so cancelAll can find them. Every read and write holds the map's
     * lock, because calls join from the caller's thread and leave from OkHttp's threads.
     */
    private static final Map<Object, List<ApiCall<?>>> TAGGED = new LinkedHashMap<>();
    /**
     * volatile so that a client set through setClient is seen by calls started on other threads;
     * each send reads it once.
     */
    private static volatile OkHttpClient sClient = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    protected final String url;
    protected final String body;
    protected final Class<T> responseType;
    protected final Gson gson;
    protected final String authToken;
    protected final e8.p_2.b_2<T> listener;
    protected final ApiErrorCallback errorCallback;
    /**
     * 0 GET, 1 POST, 2 PUT, 3 DELETE, 4 HEAD, 7 PATCH.
     */
    protected final int method;
    /**
     * When set, getCacheKey returns it in place of the URL.
     */
    protected final String cacheKey;

    /**
     * Written by cancel on any thread and read on OkHttp's threads and the main thread.
     */
    private volatile boolean canceled;
    private Map<String, String> params;
    private String sessionId;
    private Object tag;
    private boolean cancelOnStop = true;
    private boolean shouldCache = true;
    private network.RetryPolicy retryPolicy;
    /**
     * Sends made after the first; it picks the timeout for the next send and counts against the
     * policy's retry limit.
     */
    private int attempt;
    /**
     * The OkHttp call of the latest attempt, so cancel stops the one in flight.
     */
    private Call call;

    public ApiCall(String url, String body, Class<T> responseType, Gson gson, String authToken,
                   e8.p_2.b_2<T> listener, ApiErrorCallback errorCallback,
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

    /** The client every call goes through (tests may point it elsewhere). */
    public static void setClient(OkHttpClient client) {
        sClient = client;
    }

    /**
     * After this, no answer reaches the listeners.
     */
    public void cancel() {
        // Set before the OkHttp call is canceled, so the failure OkHttp then reports is neither
        // retried nor delivered.
        canceled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Cancels every call started with this tag. */
    public static void cancelAll(Object tag) {
        // The tag's list is taken out under the lock and canceled outside it; calls that already
        // finished have left the list, so only those still running are canceled.
        List<ApiCall<?>> calls;
        synchronized (TAGGED) {
            calls = TAGGED.remove(tag);
        }
        if (calls != null) {
            for (ApiCall<?> call : calls) {
                call.cancel();
            }
        }
    }

    public String getCacheKey() {
        // Without a cache key the URL stands for the call.
        return cacheKey != null ? cacheKey : url;
    }

    /** Whether the call is dropped when its screen stops (true unless set otherwise). */
    public ApiCall<T> setCancelOnStop(boolean cancelOnStop) {
        this.cancelOnStop = cancelOnStop;
        return this;
    }

    public boolean isCancelOnStop() {
        return cancelOnStop;
    }

    /** Whether the answer may be kept for later calls under the cache key (true unless set). */
    public ApiCall<T> setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
        return this;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    /**
     * Each attempt waits the policy's timeout for that attempt; a call that gets no answer is sent
     * again until the policy's retries are used up. Without a policy the client's timeouts hold.
     */
    public ApiCall<T> setRetryPolicy(network.RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /** Sends the call; the answer comes back on the main thread. */
    public ApiCall<T> execute() {
        // The call joins its tag's list before the request is built, so even a bad URL goes
        // through finished() and leaves the list again.
        if (tag != null) {
            synchronized (TAGGED) {
                List<ApiCall<?>> calls = TAGGED.get(tag);
                if (calls == null) {
                    calls = new ArrayList<>();
                    TAGGED.put(tag, calls);
                }
                calls.add(this);
            }
        }
        Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            // HttpUrl.get throws IllegalArgumentException for a URL it can't parse; nothing is
            // sent and the error carries code -1.
            deliverError(new ApiError("Bad request URL: " + url, -1));
            return this;
        }
        send(request);
        return this;
    }

    private void send(final Request request) {
        OkHttpClient client = sClient;
        // With a policy whose initial timeout is above zero, each attempt gets a copy of the
        // client whose connect, read and write timeouts are the policy's value for this attempt;
        // newBuilder shares the base client's connection pool and dispatcher.
        if (retryPolicy != null && retryPolicy.getInitialTimeoutMs() > 0) {
            int timeout = retryPolicy.timeoutForAttempt(attempt);
            client = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Only failures with no answer at all are retried; an HTTP error status is
                // delivered as it came. With maxRetries 2 the request is sent at most three times,
                // at attempts 0, 1 and 2.
                if (!canceled && retryPolicy != null && attempt < retryPolicy.getMaxRetries()) {
                    attempt++;
                    send(request);
                    return;
                }
                // A timeout on the last attempt is reported as ApiTimeoutException, any other
                // failure as an ApiError with code -1.
                deliverError(e instanceof SocketTimeoutException
                        ? new ApiTimeoutException(e.getMessage()) : new ApiError(e.getMessage(), -1));
            }

            @Override
            public void onResponse(Call c, Response response) {
                // try-with-resources closes the body on every path out of the block.
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    if (!response.isSuccessful()) {
                        // A non-2xx answer reports its body text, or the status line's message
                        // when the body is empty, together with the HTTP code.
                        deliverError(new ApiError(text.isEmpty() ? response.message() : text, response.code()));
                        return;
                    }
                    T result;
                    try {
                        result = parse(text);
                    } catch (JsonParseException e) {
                        // An answer that came but can't be read as the type: Volley's parse error.
                        deliverError(new e8.m_2(e.getMessage()));
                        return;
                    }
                    // Delivered outside the parse try, so only Gson's errors are reported as parse
                    // errors.
                    deliver(result);
                } catch (IOException | RuntimeException e) {
                    // A body that fails while being read, or any other runtime error in this
                    // block, is reported with the answer's status code.
                    deliverError(new ApiError(e.getMessage(), response.code()));
                }
            }
        });
    }

    /** Same as execute(). */
    public ApiCall<T> enqueue() {
        return execute();
    }

    Request buildRequest() {
        HttpUrl parsed = HttpUrl.get(url);
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        // Params go into the query for GET, DELETE and HEAD, and for any method that already has a
        // body, since the body can't carry them too; a POST with params and no body sends them as
        // JSON instead.
        if (params != null && (method == 0 || method == 3 || method == 4 || body != null)) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (authToken != null) {
            builder.header("Authorization", "Bearer " + authToken);
        }
        if (sessionId != null) {
            builder.header("X-Session-Id", sessionId);
        }
        // The body is the given text first, else the params as a JSON object for methods that take
        // one, else an empty body for POST, PUT and PATCH, which OkHttp refuses to build without a
        // body.
        RequestBody requestBody = null;
        if (body != null) {
            requestBody = RequestBody.create(body, JSON);
        } else if (params != null && method != 0 && method != 3 && method != 4) {
            requestBody = RequestBody.create(gsonOrDefault().toJson(params), JSON);
        } else if (method == 1 || method == 2 || method == 7) {
            requestBody = RequestBody.create("", JSON);
        }
        switch (method) {
            case 1:
                builder.post(requestBody);
                break;
            case 2:
                builder.put(requestBody);
                break;
            case 3:
                // DELETE carries a body only when one was chosen above.
                if (requestBody != null) {
                    builder.delete(requestBody);
                } else {
                    builder.delete();
                }
                break;
            case 4:
                builder.head();
                break;
            case 7:
                builder.patch(requestBody);
                break;
            // Any method number outside the listed ones is sent as GET.
            default:
                builder.get();
                break;
        }
        return builder.build();
    }

    @SuppressWarnings("unchecked")
    T parse(String text) {
        // A String or missing response type hands over the raw text, even when it is empty.
        if (responseType == null || responseType == String.class) {
            return (T) text;
        }
        // An empty answer for any other type gives the listener null, as for a 204 answer.
        if (text.isEmpty()) {
            return null;
        }
        return gsonOrDefault().fromJson(text, responseType);
    }

    private Gson gsonOrDefault() {
        // Without a configured Gson, a default one is made for each use.
        return gson != null ? gson : new Gson();
    }

    private void deliver(final T result) {
        // The call leaves its tag list before anything is delivered, canceled or not.
        finished();
        // canceled is checked here on the network thread and again on the main thread, since
        // cancel may run between posting and running.
        if (canceled || listener == null) {
            return;
        }
        post(() -> {
            if (!canceled) {
                listener.a(result);
            }
        });
    }

    private void deliverError(final e8.u_2 error) {
        // Same order and checks as deliver.
        finished();
        if (canceled || errorCallback == null) {
            return;
        }
        post(() -> {
            if (!canceled) {
                errorCallback.onError(error);
            }
        });
    }

    private void finished() {
        if (tag != null) {
            synchronized (TAGGED) {
                List<ApiCall<?>> calls = TAGGED.get(tag);
                if (calls != null) {
                    calls.remove(this);
                    // An emptied list is dropped so the map keeps no tags without calls.
                    if (calls.isEmpty()) {
                        TAGGED.remove(tag);
                    }
                }
            }
        }
    }

    private static void post(Runnable runnable) {
        // A new Handler on the main looper each time; runnables run on the main thread in the
        // order they were posted.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Builds and sends one call: the URL and method first, then what the call needs. submit(),
     * send() and execute() all send it and return the call.
     */
    public static class ApiRequestBuilder<T> {

        /**
         * Only the URL and method are fixed; every other setting stays null until set, and a null
         * one is left out of the call.
         */
        private final String url;
        private final int method;
        private String body;
        private Class<T> responseType;
        private Gson gson;
        private String authToken;
        private String sessionId;
        private e8.p_2.b_2<T> listener;
        private ApiErrorCallback errorCallback;
        private Object tag;
        private String cacheKey;
        private Map<String, String> params;
        private network.RetryPolicy retryPolicy;

        public ApiRequestBuilder(String url, int method) {
            this.url = url;
            this.method = method;
        }

        public ApiRequestBuilder<T> body(String body) {
            this.body = body;
            return this;
        }

        public ApiRequestBuilder<T> params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public ApiRequestBuilder<T> responseType(Class<T> responseType) {
            this.responseType = responseType;
            return this;
        }

        public ApiRequestBuilder<T> gson(Gson gson) {
            this.gson = gson;
            return this;
        }

        public ApiRequestBuilder<T> authToken(String authToken) {
            this.authToken = authToken;
            return this;
        }

        public ApiRequestBuilder<T> sessionId(String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        public ApiRequestBuilder<T> listener(e8.p_2.b_2<T> listener) {
            this.listener = listener;
            return this;
        }

        public ApiRequestBuilder<T> errorListener(ApiErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
            return this;
        }

        /**
         * Same as errorListener.
         */
        public ApiRequestBuilder<T> errorCallback(ApiErrorCallback errorCallback) {
            return errorListener(errorCallback);
        }

        public ApiRequestBuilder<T> retryPolicy(network.RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public ApiRequestBuilder<T> tag(Object tag) {
            this.tag = tag;
            return this;
        }

        public ApiRequestBuilder<T> cacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        /** The programs URL the answer is kept under, in place of the call's own URL. */
        public ApiRequestBuilder<T> programsUrl(String programsUrl) {
            return cacheKey(programsUrl);
        }

        public ApiCall<T> build() {
            ApiCall<T> call = new ApiCall<>(url, body, responseType, gson, authToken, listener,
                    errorCallback, method, cacheKey);
            // These settings are not constructor arguments, so they are written straight into the
            // new call's fields.
            call.params = params;
            call.sessionId = sessionId;
            call.tag = tag;
            call.retryPolicy = retryPolicy;
            return call;
        }

        /**
         * Builds a new call each time, so calling it twice sends two calls.
         */
        public ApiCall<T> execute() {
            return build().execute();
        }

        public ApiCall<T> submit() {
            return execute();
        }

        public ApiCall<T> send() {
            return execute();
        }
    }
}
