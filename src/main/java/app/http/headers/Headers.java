/*
 * Exposes a group of HTTP headers for iteration as name and value entries.
 */
package app.http.headers;

import java.util.Iterator;
import java.util.Map;

public interface Headers extends Iterable<Map.Entry<String, String>>{

    @Override
    Iterator<Map.Entry<String, String>> iterator();
}
