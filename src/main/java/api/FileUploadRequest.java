/*
 * Runs the upload itself through OkHttp once execute() is called. Each attempt (send) builds an
 * OkHttp call from the request's method, URL and headers, with the retry policy's current timeout.
 * A network failure or a non-2xx answer goes to retryOrFail, which either starts a new attempt or
 * hands the last error to fail. A success is wrapped by parseNetworkResponse and delivered through
 * the main looper. The call field always holds the latest attempt, so cancel() can stop whichever
 * attempt is running.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import upload.FileUploadProgress;

/**
 * Sends one file as the whole body of a request (a PUT to an upload URL), telling the progress
 * listener how many bytes have gone out. Each attempt waits the retry policy's current timeout; a
 * failed attempt is tried again while the policy allows. The raw answer reaches the listener, or
 * the error the error listener, on the main thread.
 */
public class FileUploadRequest extends Request<NetworkResponse> {

    /**
     * One shared base client: each attempt derives a copy through newBuilder() that only changes
     * the timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final File file;
    private final FileUploadProgress.ProgressListener progressListener;
    private final Response.Listener<NetworkResponse> listener;
    private boolean cancelOnStop = true;
    /**
     * Replaced by every send(); read once into a local in cancel() so a null check and the cancel
     * see the same call.
     */
    private Call call;

    public FileUploadRequest(int method, String url, File file,
                             FileUploadProgress.ProgressListener progressListener,
                             Response.Listener<NetworkResponse> listener,
                             Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.file = file;
        this.progressListener = progressListener;
        this.listener = listener;
        // The answer is not kept in Volley's cache.
        setShouldCache(false);
    }

    /** Whether the upload is dropped when its screen stops (true unless set otherwise). */
    public FileUploadRequest setCancelOnStop(boolean cancelOnStop) {
        this.cancelOnStop = cancelOnStop;
        return this;
    }

    public boolean isCancelOnStop() {
        return cancelOnStop;
    }

    @Override
    public void cancel() {
        // Marking the request canceled first makes retryOrFail and the posted deliveries drop
        // their results. The aborted call then reaches onFailure, where retryOrFail returns early.
        super.cancel();
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    /** Starts the upload. */
    public FileUploadRequest execute() {
        send();
        return this;
    }

    /**
     * Only POST and PATCH keep their verb; every other Volley method, GET and DELETE included,
     * goes out as PUT with the file as its body.
     */
    okhttp3.Request buildRequest() {
        String verb;
        switch (getMethod()) {
            case Method.POST:
                verb = "POST";
                break;
            case Method.PATCH:
                verb = "PATCH";
                break;
            default:
                verb = "PUT";
                break;
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(getUrl())
                .method(verb, new FileUploadProgress(file, null, progressListener));
        // builder.header replaces earlier values, so each name from getHeaders() is sent once.
        Map<String, String> headers = getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    private void send() {
        // With Volley's DefaultRetryPolicy, retry() raises this value by the backoff: 2500 ms with
        // multiplier 1 becomes 2500 + 2500 × 1 = 5000 ms for the next attempt.
        int timeout = getTimeoutMs();
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        final okhttp3.Request request;
        // OkHttp rejects a malformed URL here; that is reported at once without a retry, since
        // every attempt would fail the same way.
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            fail(new VolleyError("Bad upload URL: " + getUrl()));
            return;
        }
        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A socket timeout becomes a TimeoutError, so the retry policy and the error
                // listener see it as a timeout rather than a general error.
                retryOrFail(e instanceof SocketTimeoutException ? new TimeoutError() : new VolleyError(e));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                try (ResponseBody body = response.body()) {
                    // The whole body is read into memory; the try-with-resources closes it even
                    // when reading fails.
                    byte[] data = body == null ? new byte[0] : body.bytes();
                    Map<String, String> headers = new LinkedHashMap<>();
                    for (String name : response.headers().names()) {
                        headers.put(name, response.header(name));
                    }
                    NetworkResponse answer = new NetworkResponse(response.code(), data, headers, false);
                    // An error answer is retried like a lost connection. It is carried in the
                    // VolleyError, so the final error still has its status and body.
                    if (!response.isSuccessful()) {
                        retryOrFail(new VolleyError(answer));
                        return;
                    }
                    final Response<NetworkResponse> parsed = parseNetworkResponse(answer);
                    post(() -> {
                        // Cancellation is checked again on the main thread, because cancel() may
                        // run after this was posted.
                        if (!isCanceled()) {
                            deliverResponse(parsed.result);
                        }
                    });
                } catch (IOException e) {
                    retryOrFail(new VolleyError(e));
                }
            }
        });
    }

    private void retryOrFail(VolleyError error) {
        // A canceled request neither retries nor reports an error.
        if (isCanceled()) {
            return;
        }
        try {
            // The policy throws the error once its attempts are used up; otherwise it counts the
            // attempt and the upload starts again.
            getRetryPolicy().retry(error);
        } catch (VolleyError last) {
            fail(last);
            return;
        }
        // Runs on OkHttp's callback thread and replaces call with the new attempt.
        send();
    }

    private void fail(final VolleyError error) {
        post(() -> {
            if (!isCanceled()) {
                deliverError(parseNetworkError(error));
            }
        });
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // A null cache entry keeps the answer out of the cache; the raw NetworkResponse is the
        // result.
        return Response.success(response, null);
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
