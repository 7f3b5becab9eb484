/*
 * Runs an event only if at least EventQueue.throttleInterval() milliseconds have passed since the
 * previous call to run.
 */
package assistant.ui

import com.weldatra.advodroid.util.EventQueue

class ThrottledEventHandler  : Throttler {
    private var lastEventTime: Long = 0
    override fun run(event: () -> Unit) = with (currentTimeMillis() - lastEventTime >= EventQueue.throttleInterval()){
        if (this) {
            event()
        }
        // Reset on every call, including dropped ones, so a steady stream of calls closer together
        // than the interval keeps being dropped.
        lastEventTime = currentTimeMillis()
    }

    fun currentTimeMillis() : Long {return System.currentTimeMillis()}
}
