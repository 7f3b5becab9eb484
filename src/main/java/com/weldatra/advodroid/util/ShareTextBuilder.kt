package com.weldatra.advodroid.util

import android.text.TextUtils
import com.weldatra.advodroid.api.model.feed.Feed

/**
 * ShareTextBuilder - for use cases there are different ways to share a post,
 * such as for Twitter retweets.
 * RT[ @usertoattributeto ] tweet text #hashtag
 */
object ShareTextBuilder {
    fun hashtagText(feed: Feed): String {
        var hashtagText = ""
        // Returns "" when there is no hashtag.
        if (!TextUtils.isEmpty(feed.defaultHashtag)) {
            hashtagText = "#".plus(feed.defaultHashtag)
        }
        return hashtagText
    }

    fun textWithHashtag(feed: Feed): String {
        val hashtagText = hashtagText(feed)
        // The space is always added, so "Hi" with no hashtag gives "Hi ".
        return feed.textToShare.plus(" ").plus(hashtagText)
    }

    fun retweetText(feed: Feed): String {
        val hashtagText = hashtagText(feed)
        var retweetedTwitterAt = ""
        if (!TextUtils.isEmpty(feed.sourceName)) {
            retweetedTwitterAt = " @${feed.sourceName}"
        }
        // No space precedes the hashtag: source "acme", text "Hi", tag "news" gives "RT @acme
        // Hi#news"; with no source, "RT Hi#news".
        return "RT$retweetedTwitterAt ${feed.textToShare}$hashtagText"
    }

    // Determines what is shared for the given item
    fun shareText(feedItem: Feed): String {
        return when {
            // Empty text shares only the hashtag, which may itself be "".
            TextUtils.isEmpty(feedItem.textToShare) -> hashtagText(feedItem)
            isTwitterSource(feedItem) -> retweetText(feedItem)
            else -> textWithHashtag(feedItem)
        }
    }

    fun isTwitterSource(feed: Feed) = feed.sourceType == "twitter"
}
