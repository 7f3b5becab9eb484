/*
 * Ties a feed loader's RxJava subscriptions to a lifecycle: subclasses add them to disposables,
 * and all of them are disposed when the owner reaches ON_DESTROY.
 */
package com.weldatra.advodroid.activityfeed.paging;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFeedsLoadingManager implements LifecycleObserver {

    public CompositeDisposable disposables;

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        // disposables must be assigned before ON_DESTROY arrives; after dispose, anything later
        // added to the same composite is disposed at once.
        disposables.dispose();
    }

}
