package com.weldatra.advodroid.util

import java.util.Objects

class EventQueue private constructor() {

    val events = HashMap<ThrottleEvent, Long>()

    fun shouldProcess(event: ThrottleEvent): Boolean {
        val value = events[event]
        // The timestamp is updated even when a call is rejected, so repeated calls keep pushing
        // the window. With shortDelayEvent, calls at 0, 400, 900 and 1500 ms pass, fail, fail and
        // pass. The test is strictly greater, so a gap of exactly 550 ms fails.
        val shouldProcess = value == null || System.currentTimeMillis() - value > event.delayMillis
        events[event] = System.currentTimeMillis()
        return shouldProcess
    }

    /** Whether the event may run now; like shouldProcess, a refused call still restarts the wait. */
    fun canProceed(event: ThrottleEvent): Boolean = shouldProcess(event)

    /** Whether the event may run now (it has not run within its delay). */
    fun has(event: ThrottleEvent): Boolean = shouldProcess(event)

    /** Whether a tap guarded by the event may act now (the same test as [has]). */
    fun isEnabled(event: ThrottleEvent): Boolean = shouldProcess(event)

    /** Whether the event may be handled now (the same test as [has]). */
    fun canHandle(event: ThrottleEvent): Boolean = shouldProcess(event)

    fun checkPermission(event: ThrottleEvent): Boolean = shouldProcess(event)

    /** Whether the event may be processed now (the same test as [has]). */
    fun canProcess(event: ThrottleEvent): Boolean = shouldProcess(event)

    /** Whether a tap guarded by the event may act now (the same test as [has]). */
    fun canClick(event: ThrottleEvent): Boolean = shouldProcess(event)

    /** Whether the event may run now (the same test as [has]). */
    fun isAllowed(event: ThrottleEvent): Boolean = shouldProcess(event)

    class ThrottleEvent(
        val id: Int,
        val delayMillis: Long,
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ThrottleEvent) {
                return false
            }
            val that: ThrottleEvent = other
            // Events with the same id but different delays are separate keys.
            return id == that.id && delayMillis == that.delayMillis
        }

        override fun hashCode(): Int {
            return Objects.hash(id, delayMillis)
        }
    }

    companion object ClickGuardState {

        @JvmField
        val shortDelayEvent = ThrottleEvent(1, 550)

        @JvmField
        val mediumDelayEvent = ThrottleEvent(2, 800)

        val quickEvent = ThrottleEvent(4, 200)
        val rapidEvent = ThrottleEvent(5, 150)
        val longDelayEvent = ThrottleEvent(6, 2000)

        /** A switch to another program; a second switch within a second is dropped. */
        @JvmField
        val PROGRAM_SWITCH = ThrottleEvent(3, 1000)

        /** A tap on a sign-in form button. */
        @JvmField
        val ENABLED = ThrottleEvent(7, 550)

        /** A tap on a home-screen widget item. */
        @JvmField
        val WIDGET_ACTION = ThrottleEvent(8, 800)
        /** Taps that open, acknowledge or cache a feed item. */
        @JvmField
        val FEED = ThrottleEvent(21, 550)

        /** Taps that open comments or translate a feed item. */
        @JvmField
        val COMMENTS = ThrottleEvent(22, 550)

        /** A tap on a share target, which shares in the background; a second tap within the delay is dropped. */
        @JvmField
        val SHARE_IN_BACKGROUND = ThrottleEvent(23, 550)

        /** A tap that opens a post, a button's action or a command list. */
        @JvmField
        val EVENT_TYPE_OPEN = ThrottleEvent(24, 550)

        /** A tap that navigates to a channel or to discover. */
        @JvmField
        val EVENT_TYPE_NAVIGATE = ThrottleEvent(25, 550)

        /** A tap that selects an assistant command or option. */
        @JvmField
        val ACTION_SELECT = ThrottleEvent(26, 550)

        /** A tap on a recent search or on a search result. */
        @JvmField
        val ACTION_RECENT = ThrottleEvent(27, 550)

        /** A tap on an assistant screen's card, row or link. */
        @JvmField
        val SESSION_REQUIRED = ThrottleEvent(28, 550)

        /** A tap on a settings entry. */
        @JvmField
        val DEFAULT_EVENT = shortDelayEvent

        lateinit var eventQueue: EventQueue

        /** The queue that guards taps on buttons, asked with [canClick]. */
        val clickGuard: EventQueue get() = getInstance()

        /** The event a plain button tap is guarded by. */
        val defaultClickKey: ThrottleEvent get() = shortDelayEvent

        /** The shared queue. */
        @JvmStatic
        fun getQueue(): EventQueue = getInstance()

        /** The queue that guards taps on buttons. */
        @JvmStatic
        fun clickThrottle(): EventQueue = getInstance()

        /** How far apart two taps on a button must be. */
        @JvmStatic
        fun clickInterval(): ThrottleEvent = shortDelayEvent

        /** The least time between two events that a throttler lets through. */
        @JvmStatic
        fun throttleInterval(): Long = shortDelayEvent.delayMillis

        // Lazily creates the shared queue on first access
        @JvmStatic
        fun getInstance(): EventQueue {
            if (!::eventQueue.isInitialized) {
                eventQueue = EventQueue()
            }
            return eventQueue
        }
    }
}
