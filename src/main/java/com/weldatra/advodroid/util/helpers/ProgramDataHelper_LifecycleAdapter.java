/*
 * Generated lifecycle adapter that forwards ON_DESTROY events from a lifecycle owner to the
 * wrapped helper's onDestroy.
 */
package com.weldatra.advodroid.util.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProgramDataHelper_LifecycleAdapter implements GeneratedAdapter {
  public final ProgramDataHelper helper;

  public ProgramDataHelper_LifecycleAdapter(ProgramDataHelper helper) {
    this.helper = helper;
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
      // With a logger present, approveCall records the method name and call type and refuses a
      // repeat, so onDestroy runs once per event even if several adapters dispatch it.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        this.helper.onDestroy();
      }
    }
  }
}
