/*
 * Base for lifecycle-observing loaders that dispose all their subscriptions on ON_DESTROY.
 * Subclasses must assign disposables first, or onDestroy throws.
 */
package com.weldatra.advodroid.cache_content.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.disposables.CompositeDisposable

abstract class BaseCacheContentListLoadingManager : LifecycleObserver {
    lateinit var disposables: CompositeDisposable

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        disposables.dispose()
    }
}
