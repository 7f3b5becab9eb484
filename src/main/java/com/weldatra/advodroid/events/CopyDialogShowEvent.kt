package com.weldatra.advodroid.events

/**
 * Asks the screen in front to offer the text for copying.
 */
data class CopyDialogShowEvent(val text: String)
