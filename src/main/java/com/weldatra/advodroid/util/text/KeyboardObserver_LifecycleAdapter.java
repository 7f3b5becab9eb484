/*
 * Generated lifecycle adapter that forwards ON_DESTROY events from a lifecycle owner to the
 * wrapped observer's onActivityDestroy.
 */
package com.weldatra.advodroid.util.text;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class KeyboardObserver_LifecycleAdapter implements GeneratedAdapter {
  public final KeyboardObserver observer;

  public KeyboardObserver_LifecycleAdapter(KeyboardObserver observer) {
    this.observer = observer;
  }

  @Override
  public void callMethods(LifecycleOwner source, Lifecycle.Event event,
      boolean onAnyCalled, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Only an ON_DESTROY handler exists here, so the pass made for ON_ANY handlers has nothing to
    // dispatch.
    if (onAnyCalled) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With a logger present, approveCall refuses a repeat of the same name and call type, so
      // onActivityDestroy runs once per event even across several adapters.
      if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
        this.observer.onActivityDestroy();
      }
    }
  }
}
