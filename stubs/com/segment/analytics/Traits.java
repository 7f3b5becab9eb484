// Stand-in for Segment's Traits (not served as a plain jar): only the members this project calls.
package com.segment.analytics;

import java.util.LinkedHashMap;

/** What is known of an identified user, by name. */
public class Traits extends LinkedHashMap<String, Object> {

    public Traits putValue(String key, Object value) {
        put(key, value);
        return this;
    }
}
