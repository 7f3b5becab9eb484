package com.weldatra.advodroid.events

/**
 * A snack bar to show on the screen in front. Zero leaves the background and action colour as they
 * are; without an [action] no button is shown.
 */
class SnackBarEvent(
    val messageResId: Int,
    val backgroundResId: Int,
    val actionTextColor: Int,
    val actionTextResId: Int,
    val length: Int,
    val action: Runnable?
)
