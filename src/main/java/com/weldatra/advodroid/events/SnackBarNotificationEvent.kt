package com.weldatra.advodroid.events

/** A plain snack bar with [message]. */
class SnackBarNotificationEvent(val message: String)
