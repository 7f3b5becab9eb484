package com.weldatra.advodroid.activity

/**
 * Names of the path parts of the deep links this package handles; each one reaches the opened
 * screen as an intent extra of the same name.
 */
object PathParams {
    const val PROGRAM_ID = "program_id"
    const val FEED_ITEM_ID = "feed_item_id"
    const val FEED_ID = "feed_id"
}
