package com.weldatra.advodroid.util

import android.content.Context
import android.content.Intent
import com.weldatra.advodroid.api.model.feed.Feed

/**
 * Share intents for apps that need more than plain text.
 */
object ShareIntentHelper {

    /** A mail share for the given app, with the item's share text as the body. */
    @JvmStatic
    fun createOutlookIntent(context: Context, packageName: String, feed: Feed): Intent =
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            setPackage(packageName)
            putExtra(Intent.EXTRA_TEXT, feed.textToShare)
        }
}
