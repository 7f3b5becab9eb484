package com.weldatra.advodroid.explore

/**
 * The deep link addresses that the explore screens answer to.
 */
object DeepLinkUris {
    /** The Discover screen. */
    const val EXPLORE = "sc://explore"
}
