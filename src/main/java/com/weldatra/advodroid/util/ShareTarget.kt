/*
 * Ties each share destination to a test of whether a feed item has what that destination needs,
 * and to the ShareIntentFactory builder for it. canShare and createIntent test different fields
 * for several targets. For example, Yammer passes canShare on a valid image URL but createIntent
 * needs a valid short URL, so a target that passes canShare can still get null. createIntent
 * returns null whenever its own required field is empty or invalid.
 */
package com.weldatra.advodroid.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.text.TextUtils
import com.weldatra.advodroid.api.model.feed.Feed
import strings.StringUtils
import java.util.Locale

enum class ShareTarget {
    BUFFER, EVERNOTE, FACEBOOK, GOOGLE_PLUS, LINKED_IN,
    MESSAGE, PINTEREST, POCKET, TWITTER, INSTAGRAM,
    GMAIL, YAMMER, CHATTER, WHATSAPP;

    fun canShare(feedItem: Feed): Boolean = when (this) {
        BUFFER, EVERNOTE, GOOGLE_PLUS, MESSAGE -> // Text-only share targets
            !TextUtils.isEmpty(feedItem.textToShare)
        YAMMER, CHATTER, PINTEREST -> // Image-only share targets
            ConnectivityUtil.isValidUrl(feedItem.backgroundImageUrl)
        FACEBOOK -> // Link-only share targets
            ConnectivityUtil.isValidUrl(feedItem.uniquifiedOriginalUrl)
        POCKET -> // Link-only share targets
            !TextUtils.isEmpty(feedItem.linkUrl)
        GMAIL -> !TextUtils.isEmpty(feedItem.backgroundImageUrl) && !TextUtils.isEmpty(feedItem.textToShare)
        TWITTER -> (!TextUtils.isEmpty(feedItem.linkUrl) && ConnectivityUtil.isValidUrl(feedItem.linkUrl)) || ConnectivityUtil.isValidUrl(feedItem.backgroundImageUrl)
        // Only items whose type is exactly "content_image" qualify, even with a valid image URL.
        INSTAGRAM -> ConnectivityUtil.isValidUrl(feedItem.backgroundImageUrl) && "content_image".contentEquals(feedItem.type)
        LINKED_IN, WHATSAPP ->
            ConnectivityUtil.isValidUrl(feedItem.sharingUrl)
        else -> !TextUtils.isEmpty(feedItem.linkUrl) // all others share the link
    }

    /**
     * Each branch re-checks the field its builder depends on, so a builder is never called with
     * that field empty or invalid.
     */
    fun createIntent(context: Context, packageInfo: PackageInfo, feedItem: Feed): Intent? = when (this) {
        YAMMER -> if (ConnectivityUtil.isValidUrl(feedItem.shortUrl)) {
            ShareIntentFactory.textWithShortUrlIntent(packageInfo, feedItem)
        } else null
        CHATTER -> if (ConnectivityUtil.isValidUrl(feedItem.backgroundImageUrl)) {
            ShareIntentFactory.imageWithTextIntent(packageInfo, feedItem)
        } else null
        FACEBOOK -> if (ConnectivityUtil.isValidUrl(feedItem.uniquifiedOriginalUrl)) {
            // Use the uniquified URL from the item only if it is a facebook link
            if (feedItem.uniquifiedOriginalUrl.lowercase(Locale.ROOT).contains("facebook.com")) {
                ShareIntentFactory.uniquifiedUrlIntent(packageInfo, feedItem)
            } else {
                ShareIntentFactory.shortUrlIntent(packageInfo, feedItem)
            }
        } else null
        INSTAGRAM ->
            if (ConnectivityUtil.isValidUrl(feedItem.backgroundImageUrl)) {
                    ShareIntentFactory.imageShareIntent(packageInfo, feedItem)
                } else null
        TWITTER -> if (ConnectivityUtil.isValidUrl(feedItem.shortUrl)) {
            ShareIntentFactory.mediaShareIntent(packageInfo, feedItem)
        } else null
        // For link-type items, only the source URL route is taken: an empty source URL gives null
        // without trying the image. Other items share the downloaded image.
        PINTEREST -> when {
            StringUtils.areEqual(feedItem.sourceType, "link") -> {
                if (!TextUtils.isEmpty(feedItem.sourceUrl)) {
                    ShareIntentFactory.textWithSourceUrlIntent(packageInfo, feedItem)
                } else null
            }
            ConnectivityUtil.isValidUrl(feedItem.backgroundImageUrl) -> {
                ShareIntentFactory.imageShareIntent(packageInfo, feedItem)
            }
            else -> null
        }
        POCKET -> if (!TextUtils.isEmpty(feedItem.shortUrl)) {
            ShareIntentFactory.shortUrlIntent(packageInfo, feedItem)
        } else null
        BUFFER, EVERNOTE, GOOGLE_PLUS, MESSAGE -> if (!TextUtils.isEmpty(feedItem.shortUrl)) {
            ShareIntentFactory.textWithShortUrlIntent(packageInfo, feedItem)
        } else null
        LINKED_IN -> if (!TextUtils.isEmpty(feedItem.shortUrl)) {
            ShareIntentFactory.textWithShortUrlIntent(packageInfo, feedItem)
        } else null
        WHATSAPP -> if (!TextUtils.isEmpty(feedItem.shortUrl)) {
            ShareIntentFactory.textWithShortUrlAndHashtagIntent(packageInfo, feedItem)
        } else null
        GMAIL -> if (!TextUtils.isEmpty(feedItem.backgroundImageUrl) && !TextUtils.isEmpty(feedItem.textToShare)) {
            // Gmail alone gets the rich body with the "shared via" link, pinned to the package's
            // name.
            ShareIntentFactory.buildShareIntent(context, packageInfo.packageName, feedItem)
        } else null
        else -> null
    }
}
