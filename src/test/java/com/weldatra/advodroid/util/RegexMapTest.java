/*
 * Lookup tries patterns in insertion order, ignores case and needs the whole key to match:
 * /FEED/42 fits both patterns but takes the first, and /x/feed/42 fits neither.
 */
package com.weldatra.advodroid.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class RegexMapTest {

    @Test
    public void getReturnsTheFirstPatternMatchingTheWholeKeyIgnoringCase() {
        RegexMap<String, String> map = new RegexMap<>();
        map.put("/feed/\\d+", "item");
        map.put("/feed/.*", "feed");
        assertEquals("item", map.get("/FEED/42"));
        assertEquals("feed", map.get("/feed/latest"));
        assertNull(map.get("/x/feed/42"));
    }
}
