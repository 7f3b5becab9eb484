/*
 * Checks the share text's forms, chosen by source type and by which parts are present. A
 * non-twitter source gives text, space, hashtag. Twitter prefixes RT and @source, with the hashtag
 * joined straight after the text. A missing hashtag or source drops that part, and empty text
 * leaves only the hashtag.
 */
package com.weldatra.advodroid.util;

import static org.junit.Assert.assertEquals;

import com.weldatra.advodroid.api.model.feed.Feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareTextBuilderTest {

    private static Feed feed(String text, String hashtag, String sourceType, String sourceName) {
        Feed feed = new Feed();
        feed.setTextToShare(text);
        feed.setDefaultHashtag(hashtag);
        feed.setSourceType(sourceType);
        feed.setSourceName(sourceName);
        return feed;
    }

    @Test
    public void shareTextPicksTheFormByTextAndSource() {
        ShareTextBuilder b = ShareTextBuilder.INSTANCE;
        assertEquals("Hi #news", b.shareText(feed("Hi", "news", "rss", "acme")));
        assertEquals("RT @acme Hi#news", b.shareText(feed("Hi", "news", "twitter", "acme")));
        assertEquals("RT Hi", b.shareText(feed("Hi", null, "twitter", null)));
        assertEquals("#news", b.shareText(feed("", "news", "twitter", "acme")));
    }
}
