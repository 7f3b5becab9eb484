package com.weldatra.advodroid.events

/**
 * The program was switched: screens refresh. [hasDeeplink] tells whether a deep link is still to be
 * opened in the new program.
 */
class SwitchProgramUpdateUIEvent(val hasDeeplink: Boolean) {
    /** The "switched" message is shown only when no deep link is to be opened instead. */
    fun shouldShowMessage(): Boolean = !hasDeeplink
}
