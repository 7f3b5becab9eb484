/*
 * Receives HTTP headers one name and value pair at a time.
 */
package app.http.headers;

public interface HeaderSink {

    void addHeader(String name, String value);
}
