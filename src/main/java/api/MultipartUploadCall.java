/*
 * Builds a multipart POST whose form fields come before the file part, and sends it with a shared
 * OkHttp client that has fixed timeouts. start() sets how many extra sends are allowed, and send()
 * counts them down. Only failures that got no answer are sent again. A non-2xx answer or a failed
 * body read goes straight to the error callback. The canceled flag is shared by the caller's
 * thread, OkHttp's callback threads and the main thread, and it stops both retries and deliveries.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import e8.k_2;
import e8.p_2;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads one file as a part of a multipart POST, beside plain form fields, and hands the raw
 * answer (status, body and headers) to the listener on the main thread. A call that gets no answer
 * is sent once more unless retry is turned off.
 */
public class MultipartUploadCall {

    /**
     * Fixed timeouts shared by every upload of this class: 30 s to connect, and 60 s for each
     * write and read.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private final String url;
    private final String baseUrl;
    private final String fileName;
    private final String partName;
    private final String sessionId;
    private final String cacheKey;
    private final File file;
    private final Map<String, String> fields;
    private final p_2.b_2<k_2> listener;
    private final ApiErrorCallback errorCallback;
    private boolean allowRetry = true;
    /**
     * Volatile because cancel() and the callbacks run on different threads.
     */
    private volatile boolean canceled;
    private Call call;

    public MultipartUploadCall(String url, String baseUrl, String fileName, String partName,
                               String sessionId, String cacheKey, File file,
                               Map<String, String> fields, p_2.b_2<k_2> listener,
                               ApiErrorCallback errorCallback) {
        this.url = url;
        this.baseUrl = baseUrl;
        this.fileName = fileName;
        this.partName = partName;
        this.sessionId = sessionId;
        this.cacheKey = cacheKey;
        this.file = file;
        this.fields = fields;
        this.listener = listener;
        this.errorCallback = errorCallback;
    }

    public MultipartUploadCall setAllowRetry(boolean allowRetry) {
        this.allowRetry = allowRetry;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void cancel() {
        canceled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    Request buildRequest() {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Fields are added in the map's iteration order; a null map adds none.
        if (fields != null) {
            for (Map.Entry<String, String> field : fields.entrySet()) {
                body.addFormDataPart(field.getKey(), field.getValue());
            }
        }
        // When fileName is null the part takes the file's own name; the part is always typed
        // octet-stream, whatever the file holds.
        body.addFormDataPart(partName, fileName == null ? file.getName() : fileName,
                RequestBody.create(file, MediaType.parse("application/octet-stream")));
        Request.Builder request = new Request.Builder().url(url).post(body.build());
        // The session header is sent only when a session id was given.
        if (sessionId != null) {
            request.header("X-Session-Id", sessionId);
        }
        return request.build();
    }

    /** Sends the upload; the answer or the error comes back on the main thread. */
    public void start() {
        // With retry allowed, one failed send is followed by one more, so there are at most two
        // attempts; without it there is one.
        send(allowRetry ? 1 : 0);
    }

    private void send(final int retriesLeft) {
        final Request request;
        try {
            request = buildRequest();
        } catch (IllegalArgumentException e) {
            deliverError(new ApiError("Bad upload URL: " + url, -1));
            return;
        }
        call = CLIENT.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // Only a failure with no answer is retried, and never after cancel().
                if (!canceled && retriesLeft > 0) {
                    send(retriesLeft - 1);
                } else {
                    deliverError(new ApiError(e.getMessage(), -1));
                }
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    byte[] data = responseBody == null ? new byte[0] : responseBody.bytes();
                    if (!response.isSuccessful()) {
                        // An error answer is not retried. Its body, decoded with the platform's
                        // default charset, becomes the message, and its status becomes the code.
                        deliverError(new ApiError(new String(data), response.code()));
                        return;
                    }
                    Map<String, String> headers = new LinkedHashMap<>();
                    // For a header sent more than once, response.header returns only the last
                    // value, so the map keeps one value per name.
                    for (String name : response.headers().names()) {
                        headers.put(name, response.header(name));
                    }
                    final k_2 answer = new k_2(response.code(), data, headers);
                    post(() -> {
                        if (!canceled && listener != null) {
                            listener.a(answer);
                        }
                    });
                } catch (IOException e) {
                    // The answer came but its body could not be read, so its status code is kept
                    // with the error.
                    deliverError(new ApiError(e.getMessage(), response.code()));
                }
            }
        });
    }

    private void deliverError(final ApiError error) {
        post(() -> {
            if (!canceled && errorCallback != null) {
                // The cast selects the onError overload that takes the network layer's failure
                // type; for an ApiError it passes the error on to the sorting onError.
                errorCallback.onError((e8.u_2) error);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
