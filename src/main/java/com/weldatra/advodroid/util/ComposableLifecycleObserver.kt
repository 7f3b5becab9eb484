package com.weldatra.advodroid.util

import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that forwards every lifecycle event to [callback].
 */
private class ComposableLifecycleObserver(
    var callback: (LifecycleOwner, Event) -> Unit
) : LifecycleEventObserver {

    /**
     * Every event is passed through unchanged, so the callback itself must filter the events it
     * cares about.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        callback(source, event)
    }
}
