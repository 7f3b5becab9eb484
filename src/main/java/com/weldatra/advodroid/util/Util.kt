package com.weldatra.advodroid.util

/**
 * Build-wide switches.
 */
object Util {
    /**
     * Baidu push serves builds for stores without Google's push service; this build is the Google
     * Play one and registers its devices through Firebase.
     */
    @JvmStatic
    fun isBaiduPushEnabled(): Boolean = false
}
