/*
 * Checks that ContentType.fromValue matches the exact lower-case labels and gives UNKNOWN for
 * another case or for null. It also checks that getExtension gives mp4 for video and an empty
 * string for NOTE.
 */
package com.weldatra.advodroid.submitcontent;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ContentTypeTest {

    @Test
    public void fromValueMatchesLabelsAndFallsBackToUnknown() {
        assertEquals(ContentType.VIDEO, ContentType.fromValue("video"));
        assertEquals(ContentType.IMAGE, ContentType.fromValue("image"));
        assertEquals(ContentType.UNKNOWN, ContentType.fromValue("Video"));
        assertEquals(ContentType.UNKNOWN, ContentType.fromValue(null));
        assertEquals("mp4", ContentType.fromValue("video").getExtension());
        assertEquals("", ContentType.NOTE.getExtension());
    }
}
