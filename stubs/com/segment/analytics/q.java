// Stand-in for Segment's Properties (obfuscated name, not served as a plain jar): only the members this project calls.
package com.segment.analytics;

import java.util.LinkedHashMap;

/** An event's properties, by name. */
public class q extends LinkedHashMap<String, Object> {

    /** putValue, under its shrunk name. */
    public q m(String key, Object value) {
        put(key, value);
        return this;
    }
}
