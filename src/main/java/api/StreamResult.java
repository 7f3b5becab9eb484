package api;

import com.android.volley.NetworkResponse;

import java.io.InputStream;
import java.util.Map;

/**
 * A network answer whose body is left as a stream, for a request that writes it out (a file
 * download) rather than holding it in memory.
 */
public class StreamResult extends NetworkResponse {

    private final InputStream stream;

    public StreamResult(int statusCode, InputStream stream, Map<String, String> headers) {
        super(statusCode, null, headers, false);
        this.stream = stream;
    }

    public InputStream stream() {
        return stream;
    }
}
