/*
 * Builds ACTION_SEND intents that share a feed item with one app. ShareTarget decides which
 * builder to call. Most builders compose text from the item's share text, short or source URL and
 * hashtag, then pass it to textIntent, which sets plain text and pins the target package. Image
 * builders either download the background image into a new PNG file or reuse the item's local
 * image URI, attaching it as a stream. imageShareIntent returns null on any failure, and
 * mediaShareIntent then falls back to the local file.
 */
package com.weldatra.advodroid.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Telephony
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import app.glide.ImageLoader
import strings.StringUtils
import java.io.File
import java.util.UUID

object ShareIntentFactory {
    @JvmStatic
    fun buildShareIntent(context: Context, packageName: String?, feedItem: Feed): Intent {
        val email = CacheManager.getInstance().programDataCache.email()
        val shareLink = CacheManager.getInstance().programDataCache.shareLink()
        val textSpannable = SpannableStringBuilder()
        // fromHtml turns the anchor into a link span, so the via line shows the user's email and
        // links to the program share link.
        val adUrl: Spanned =
            Html.fromHtml(
                    context.getString(R.string.share_via, "<a href=\"$shareLink\">$email</a>")
            )
        var subject: String? = null
        val shareIntent = Intent(Intent.ACTION_SEND, null)
        shareIntent.type = "text/plain"
        if (!feedItem.textToShare.isBlank()) {
            subject = feedItem.textToShare
            textSpannable.append(feedItem.textToShare)
            feedItem.defaultHashtag?.let {
                if (!it.isBlank()) {
                    textSpannable.append(", ").append("#").append(feedItem.defaultHashtag)
                }
            }
            feedItem.shortUrl?.let {
                if (!it.isBlank()) {
                    textSpannable.append("\n").append(feedItem.shortUrl)
                }
            }
            textSpannable.append("\n").append(adUrl)
        } else if (!feedItem.backgroundImageUrl.isNullOrBlank() &&
                ConnectivityUtil.isValidUrl(feedItem.backgroundImageUrl)) {
            subject = context.getString(R.string.image_subject, feedItem.sourceName)
            textSpannable.append(feedItem.backgroundImageUrl)
            feedItem.defaultHashtag?.let {
                if (!it.isBlank()) {
                    textSpannable.append(" ").append("#").append(feedItem.defaultHashtag)
                }
            }
            textSpannable.append("\n").append(adUrl)
        }
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // The SpannableStringBuilder is passed as a CharSequence, so the link span travels with
        // the text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, textSpannable)
        // A null packageName clears the package restriction, leaving the intent open to any
        // matching app.
        shareIntent.setPackage(packageName)
        return shareIntent
    }

    /**
     * True only for a non-empty name that matches none of the configured Facebook and Gmail
     * package names and the device's default SMS app. A null or empty name gives false.
     */
    fun isThirdPartyPackage(packageName: String?): Boolean {
        if (!StringUtils.isNullOrEmpty(packageName)) {
            if (!WeldaTraApplication.getInstance().getString(R.string.facebook_package_name)
                    .contentEquals(packageName)) {
                if (!WeldaTraApplication.getInstance().getString(R.string.gmail_package_name)
                        .contentEquals(packageName)) {
                    if (!Telephony.Sms.getDefaultSmsPackage(WeldaTraApplication.getInstance())
                            .contentEquals(packageName)) {
                        // Not facebook, gmail, or the default messaging app, so consider it third
                        // party
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Returns the hashtag with a leading space, for example " #news", or an empty string when it
     * is null or blank. Callers can therefore append it without checking.
     */
    fun hashtagSuffix(feed: Feed): String {
        var retString = ""
        feed.defaultHashtag?.let {
            if (!it.isBlank()) {
                retString = " #" + feed.defaultHashtag
            }
        }
        return retString
    }

    /**
     * Downloads the background URL, not the local URI, scaled to the screen size, and saves it as
     * a PNG in a uniquely named file. Returns null if the file was not written or any step throws.
     */
    fun imageShareIntent(packageInfo: PackageInfo, feedItem: Feed): Intent? {
        var shareIntent: Intent? = null
        try {
            val file = UIUtil.createShareImageFile(WeldaTraApplication.getInstance(),
                    UUID.randomUUID().toString())
            val bitmap = ImageLoader.load(WeldaTraApplication.getInstance(), feedItem.backgroundImageUrl)
                    .L0(
                            UIUtil.getScreenWidth(WeldaTraApplication.getInstance())
                                    .toInt(),
                            UIUtil.getScreenHeight(WeldaTraApplication.getInstance())
                                    .toInt()
                    )
                    .get() as Bitmap
            UIUtil.saveBitmapAsPng(bitmap, file)
            if (!file.exists()) {
                return null
            }
            val fileUri = ConnectivityUtil.fileUri(file)
            val imageIntent = Intent(Intent.ACTION_SEND, null)
            val thirdPartyPackage = packageInfo.packageName
            // Only third-party apps get the image type, the stream and the read grant. Facebook,
            // Gmail and the default SMS app get an intent carrying at most the hashtag text.
            if (isThirdPartyPackage(thirdPartyPackage)) {
                imageIntent.type = "image/*"
                imageIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            feedItem.defaultHashtag?.let {
                if (!it.isBlank()) {
                    imageIntent.putExtra(Intent.EXTRA_TEXT, "#" + feedItem.defaultHashtag)
                }
            }
            imageIntent.setPackage(packageInfo.packageName)
            shareIntent = imageIntent
        } catch (_: Exception) {
        }
        return shareIntent
    }

    fun textWithShortUrlAndHashtagIntent(packageInfo: PackageInfo, feedItem: Feed): Intent {
        // The hashtag comes before the URL here. Text "Hi", hashtag "news" and short URL "u" give
        // "Hi #news u".
        val text: String = feedItem.textToShare + hashtagSuffix(feedItem) + " " + feedItem.shortUrl
        return textIntent(packageInfo, text)
    }

    fun textWithSourceUrlIntent(packageInfo: PackageInfo, feedItem: Feed): Intent {
        // Unlike the short URL variant, the hashtag goes last: "Hi src #news".
        val text: String =
            feedItem.textToShare + " " + feedItem.sourceUrl + hashtagSuffix(feedItem)
        return textIntent(packageInfo, text)
    }

    /**
     * Uses the item's local backgroundImageUri and returns null when it is blank.
     */
    fun imageWithTextIntent(packageInfo: PackageInfo, feedItem: Feed): Intent? {
        var shareIntent: Intent? = null
        if (!feedItem.backgroundImageUri.isNullOrBlank()) {
            val text: String =
                feedItem.textToShare + " " + feedItem.shortUrl + hashtagSuffix(feedItem)
            val fileUri = Uri.parse(feedItem.backgroundImageUri)
            shareIntent = Intent(Intent.ACTION_SEND, null)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            shareIntent.setPackage(packageInfo.packageName)
        }
        return shareIntent
    }

    fun textWithShortUrlIntent(packageInfo: PackageInfo, feedItem: Feed): Intent {
        return textIntent(packageInfo,
            feedItem.textToShare + " " + feedItem.shortUrl + hashtagSuffix(feedItem))
    }

    /**
     * Every text-only builder ends here, so all of them share the plain text type and the package
     * pinning.
     */
    fun textIntent(info: PackageInfo, text: String): Intent {
        val shareIntent = Intent(Intent.ACTION_SEND, null)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, text)
        shareIntent.setPackage(info.packageName)
        return shareIntent
    }

    fun shortUrlIntent(packageInfo: PackageInfo, feedItem: Feed): Intent {
        return textIntent(packageInfo, feedItem.shortUrl)
    }

    fun mediaShareIntent(packageInfo: PackageInfo, feedItem: Feed): Intent? {
        val mediaPath: String? = feedItem.backgroundImageUri
        val text: String = ShareTextBuilder.shareText(feedItem) + " " + feedItem.shortUrl
        var shareIntent: Intent?
        if (!StringUtils.isNullOrEmpty(mediaPath)) {
            shareIntent = imageShareIntent(packageInfo, feedItem)
            if (shareIntent != null) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
            } else {
                val fileUri = ConnectivityUtil.fileUri(File(mediaPath!!.replace("file://", "")))
                shareIntent = Intent(Intent.ACTION_SEND, null)
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
                shareIntent.putExtra(Intent.EXTRA_TEXT, text)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.setPackage(packageInfo.packageName)
            }
        } else {
            shareIntent = textIntent(packageInfo, text)
        }
        return shareIntent
    }

    fun uniquifiedUrlIntent(packageInfo: PackageInfo, feedItem: Feed): Intent {
        return textIntent(packageInfo, feedItem.uniquifiedOriginalUrl)
    }
}
