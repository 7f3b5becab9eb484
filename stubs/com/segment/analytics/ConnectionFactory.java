// Stand-in for Segment's ConnectionFactory (not served as a plain jar): only the members this project calls.
package com.segment.analytics;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Opens the HTTP connections the analytics client sends through. */
public class ConnectionFactory {
    private static final int DEFAULT_TIMEOUT_MS = 15_000;

    /** openConnection, under its shrunk name. */
    public HttpURLConnection b(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(DEFAULT_TIMEOUT_MS);
        connection.setReadTimeout(DEFAULT_TIMEOUT_MS);
        connection.setDoInput(true);
        return connection;
    }
}
