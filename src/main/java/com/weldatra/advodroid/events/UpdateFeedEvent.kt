package com.weldatra.advodroid.events

/**
 * The feed's sources changed (a channel was followed or left). [update] asks feeds to reload,
 * [refresh] to refresh the channel lists.
 */
class UpdateFeedEvent(private val update: Boolean, val refresh: Boolean) {

    fun shouldUpdate(): Boolean = update
}
