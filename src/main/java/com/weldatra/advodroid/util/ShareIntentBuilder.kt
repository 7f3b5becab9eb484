package com.weldatra.advodroid.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import com.weldatra.advodroid.api.model.feed.Feed

/**
 * Builds the share intent for one allowed app; null when the item can't be shared there.
 */
fun interface ShareIntentBuilder {
    fun buildIntent(context: Context, packageInfo: PackageInfo, feed: Feed): Intent?
}
