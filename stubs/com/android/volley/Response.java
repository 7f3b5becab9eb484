// Stand-in for Volley's Response (not served as a plain jar): only the members this project calls.
package com.android.volley;

/** A parsed answer (result and cache entry) or the error that took its place. */
public class Response<T> {

    /** Hears a parsed answer. */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /** Hears a failed request. */
    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Response(T result, Cache.Entry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    private Response(VolleyError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
