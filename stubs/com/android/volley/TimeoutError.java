// Stand-in for Volley's TimeoutError (not served as a plain jar): the error of a request that got no answer in time.
package com.android.volley;

public class TimeoutError extends VolleyError {
    public TimeoutError() {
    }
}
