/*
 * Adapts a map of header names to values into Headers, iterating the map's own entries in the
 * map's own order.
 */
package app.http.headers;

import java.util.Iterator;
import java.util.Map;

public class MapHeaders implements Headers {

    /**
     * Stored by reference, so later changes to this map show up in iteration.
     */
    public final Map<String, String> headers;

    public MapHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Iterator<Map.Entry<String, String>> iterator() {
        return headers.entrySet().iterator();
    }
}
