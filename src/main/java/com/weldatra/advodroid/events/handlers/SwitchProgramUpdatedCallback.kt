/*
 * Receives the program cache's change flags during a switch. The first true value tells the UI to
 * refresh, flagged by whether a deeplink URL exists.
 */
package com.weldatra.advodroid.events.handlers

import com.weldatra.advodroid.events.SwitchProgramEvent
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import org.greenrobot.eventbus.EventBus
import text.TextUtil

class SwitchProgramUpdatedCallback(
    private val event: SwitchProgramEvent,
    private val handler: SwitchProgramEventHandler
) : (Boolean) -> Unit {
    fun onUpdated(updated: Boolean) {
        if (updated) {
            EventBus.getDefault().post(
                SwitchProgramUpdateUIEvent(TextUtil.hasText(event.getDeeplinkUrl()))
            )
            // Disposes all of the handler's subscriptions, including this one, ending the switch.
            handler.disposables.clear()
        }
    }

    override fun invoke(updated: Boolean) {
        onUpdated(updated)
    }
}
