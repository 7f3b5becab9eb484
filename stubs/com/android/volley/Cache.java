// Stand-in for Volley's Cache (not served as a plain jar): only the entry that responses carry.
package com.android.volley;

import java.util.Collections;
import java.util.Map;

public interface Cache {

    /** What an answer's headers say about caching it. */
    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        public long ttl;
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return softTtl < System.currentTimeMillis();
        }
    }
}
