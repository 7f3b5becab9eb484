// Stand-in for Volley's RequestQueue (not served as a plain jar): only the members this project calls.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Sends added requests over HTTP (HttpURLConnection) on worker threads, retrying by each
 * request's retry policy, and delivers the parsed answer or the error on the main thread.
 */
public class RequestQueue {

    /** Chooses requests, e.g. for cancelAll. */
    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private final AtomicInteger sequenceGenerator = new AtomicInteger();
    private final Set<Request<?>> currentRequests = new HashSet<>();
    private final ExecutorService executor;
    private final Handler mainHandler;

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize, r -> {
            Thread t = new Thread(r, "volley-network");
            t.setDaemon(true);
            return t;
        });
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public RequestQueue() {
        this(4);
    }

    /**
     * Does nothing in this stub, because add passes each request straight to the thread pool.
     * Volley's start launches the cache and network dispatcher threads.
     */
    public void start() {
    }

    public void stop() {
        executor.shutdownNow();
    }

    public int getSequenceNumber() {
        return sequenceGenerator.incrementAndGet();
    }

    /**
     * This stub sends every request to the network and keeps no cache, so it never reads
     * shouldCache and never stores parsed cache entries, unlike Volley.
     */
    public <T> Request<T> add(final Request<T> request) {
        request.setRequestQueue(this);
        request.setSequence(getSequenceNumber());
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        executor.execute(() -> perform(request));
        return request;
    }

    public void cancelAll(RequestFilter filter) {
        synchronized (currentRequests) {
            for (Request<?> request : currentRequests) {
                if (filter.apply(request)) {
                    request.cancel();
                }
            }
        }
    }

    public void cancelAll(final Object tag) {
        if (tag == null) {
            throw new IllegalArgumentException("Cannot cancelAll with a null tag");
        }
        cancelAll(request -> request.getTag() == tag);
    }

    <T> void finish(Request<T> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    private <T> void perform(final Request<T> request) {
        if (request.isCanceled()) {
            request.finish();
            return;
        }
        long start = System.currentTimeMillis();
        NetworkResponse networkResponse;
        while (true) {
            try {
                networkResponse = execute(request, start);
                // A 304 falls in this range, so this stub delivers it as an error. Volley answers
                // a 304 with the cached entry's data.
                if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
                    throw new ServerAnswerError(networkResponse);
                }
                break;
            } catch (ServerAnswerError e) {
                int code = e.networkResponse.statusCode;
                // This stub retries every 5xx and reports all error codes as one private subclass.
                // Volley retries a 5xx only when shouldRetryServerErrors allows it, and reports
                // AuthFailureError, ClientError or ServerError.
                if (code == 401 || code == 403 || code >= 500) {
                    if (!retry(request, e)) {
                        return;
                    }
                } else {
                    deliverError(request, e);
                    return;
                }
            } catch (SocketTimeoutException e) {
                if (!retry(request, new TimeoutError())) {
                    return;
                }
            } catch (IOException e) {
                deliverError(request, new NoConnectionError(e));
                return;
            }
        }
        final Response<T> response;
        try {
            response = request.parseNetworkResponse(networkResponse);
        } catch (RuntimeException e) {
            deliverError(request, new VolleyError(e));
            return;
        }
        mainHandler.post(() -> {
            if (request.isCanceled()) {
                request.finish();
                return;
            }
            if (response.isSuccess()) {
                request.deliverResponse(response.result);
            } else {
                request.deliverError(response.error);
            }
            request.finish();
        });
    }

    /** Asks the request's retry policy for another attempt; when there is none, delivers the error. */
    private boolean retry(Request<?> request, VolleyError error) {
        try {
            request.getRetryPolicy().retry(error);
            return true;
        } catch (VolleyError last) {
            deliverError(request, last);
            return false;
        }
    }

    private void deliverError(final Request<?> request, VolleyError error) {
        final VolleyError parsed = request.parseNetworkError(error);
        mainHandler.post(() -> {
            if (!request.isCanceled()) {
                request.deliverError(parsed);
            }
            request.finish();
        });
    }

    /** One HTTP exchange for the request; a queue may hand some requests their answer in another form. */
    protected NetworkResponse execute(Request<?> request, long start) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            int timeout = request.getTimeoutMs();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            Map<String, String> headers = request.getHeaders();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            connection.setRequestMethod(methodName(request.getMethod()));
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                if (headers == null || !headers.containsKey("Content-Type")) {
                    connection.setRequestProperty("Content-Type", request.getBodyContentType());
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            Map<String, String> responseHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    responseHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = new byte[0];
            if (in != null && request.getMethod() != Request.Method.HEAD) {
                try (InputStream stream = in) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] chunk = new byte[8192];
                    int n;
                    while ((n = stream.read(chunk)) != -1) {
                        bytes.write(chunk, 0, n);
                    }
                    data = bytes.toByteArray();
                }
            }
            return new NetworkResponse(code, data, responseHeaders, code == HttpURLConnection.HTTP_NOT_MODIFIED,
                    System.currentTimeMillis() - start);
        } finally {
            connection.disconnect();
        }
    }

    private static String methodName(int method) {
        switch (method) {
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            case Request.Method.HEAD:
                return "HEAD";
            case Request.Method.OPTIONS:
                return "OPTIONS";
            case Request.Method.TRACE:
                return "TRACE";
            case Request.Method.PATCH:
                return "PATCH";
            // This stub sends unknown codes, including DEPRECATED_GET_OR_POST, as GET. Volley's
            // HurlStack throws IllegalStateException for an unknown method and sends
            // DEPRECATED_GET_OR_POST with a body as POST.
            default:
                return "GET";
        }
    }

    /** An error answer from the server, before the retry policy decides on it. */
    private static final class ServerAnswerError extends VolleyError {
        ServerAnswerError(NetworkResponse response) {
            super(response);
        }
    }
}
