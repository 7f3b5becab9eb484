/*
 * Opens Segment connections against a base URL supplied by ServiceInfoManager rather than the
 * requested host, and attaches a fixed Authorization header to each one.
 */
package app.analytics;

import android.net.Uri;

import api.ServiceInfoManager;

import com.segment.analytics.ConnectionFactory;

import java.io.IOException;
import java.net.HttpURLConnection;

import text.StringChecks;

public class AuthorizedHttpClient extends ConnectionFactory {
    /**
     * Sent unchanged as the Authorization header value.
     */
    public String authorization;
    public ServiceInfoManager baseUrlProvider;


    public AuthorizedHttpClient(String authorization, ServiceInfoManager serviceInfoManager) {
        this.authorization = authorization;
        baseUrlProvider = serviceInfoManager;
    }

    @Override
    public HttpURLConnection b(String url) throws IOException {
        // Keeps only the path of the given URL and sends it to the configured base URL
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        String segaBaseUrl = baseUrlProvider.getSegaBaseUrl(null);
        if (StringChecks.isEmpty(segaBaseUrl)) {
            // With no base URL configured, opening fails with an IOException rather than falling
            // back to the original host.
            throw new IOException();
        }

        // Only the path survives. A URL with path /v1/batch and query x=1 becomes the base URL
        // followed by /v1/batch.
        HttpURLConnection connection = super.b(segaBaseUrl + path);
        connection.setRequestProperty("Authorization", authorization);
        return connection;
    }
}
