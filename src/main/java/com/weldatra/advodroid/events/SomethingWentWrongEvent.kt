package com.weldatra.advodroid.events

/**
 * Tells the screen in front that an action failed, so it shows the generic error.
 */
class SomethingWentWrongEvent
