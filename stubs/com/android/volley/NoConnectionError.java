// Stand-in for Volley's NoConnectionError (not served as a plain jar): the error of a request that reached no server.
package com.android.volley;

public class NoConnectionError extends VolleyError {
    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
