package com.weldatra.advodroid.events

/**
 * The program was switched: screens refresh. [hasDeeplink] tells whether a deep link is still to be
 * opened in the new program.
 */
class SwitchProgramUpdateUIEvent(val hasDeeplink: Boolean)
