package com.datadog.android.rum.internal.instrumentation

import android.app.Activity
import android.os.Bundle
import tb.d_2

/**
 * A strategy to track user actions on API 29 (Android Q).
 * Starts [gesturesTracker] on each activity's window before the activity is created.
 */
class UserActionTrackingStrategyApi29(
    private val gesturesTracker: d_2
) : ac.b_2(), xb.c_2 {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Exact class match, not instanceof, so a subclass never equals this strategy even with
        // the same tracker.
        if (other?.javaClass != UserActionTrackingStrategyApi29::class.java) {
            return false
        }

        val that = other as UserActionTrackingStrategyApi29
        return (this.gesturesTracker == that.gesturesTracker)
    }

    override fun hashCode(): Int = gesturesTracker.hashCode()

    /**
     * Runs before the activity's own onCreate, so the tracker is on the window before any view
     * exists.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        gesturesTracker.b(activity.window, activity)
        super.onActivityPreCreated(activity, savedInstanceState)
    }

    override fun toString(): String = "UserActionTrackingStrategyApi29($gesturesTracker)"
}
