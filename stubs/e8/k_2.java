// Stand-in for Volley's NetworkResponse (obfuscated name, not served as a plain jar): only the members this project calls.
package e8;

import java.util.Collections;
import java.util.Map;

/**
 * A raw answer: its status code, body bytes and headers.
 */
public class k_2 {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public k_2(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers == null ? Collections.emptyMap() : headers;
    }
}
