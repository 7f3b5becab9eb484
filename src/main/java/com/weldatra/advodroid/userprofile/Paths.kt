package com.weldatra.advodroid.userprofile

/**
 * Deep link addresses of the profile screens.
 */
object Paths {
    /** The signed-in member's own profile. */
    const val PersonalProfilePath = "sc://profile"
}
