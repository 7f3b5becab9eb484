package network;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * The app's one Volley request queue, made on first use with the application context.
 */
public final class VolleyQueue {

    private static VolleyQueue instance;

    private final RequestQueue requestQueue;

    private VolleyQueue(Context context) {
        // A download's answer reaches it as a stream (api.StreamResult), which it writes to its file.
        requestQueue = new RequestQueue() {
            @Override
            protected com.android.volley.NetworkResponse execute(com.android.volley.Request<?> request, long start)
                    throws java.io.IOException {
                com.android.volley.NetworkResponse answer = super.execute(request, start);
                return request instanceof api.FileDownloadRequest ? new api.StreamResult(answer.statusCode,
                        new java.io.ByteArrayInputStream(answer.data), answer.headers) : answer;
            }
        };
    }

    public static synchronized VolleyQueue getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyQueue(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
