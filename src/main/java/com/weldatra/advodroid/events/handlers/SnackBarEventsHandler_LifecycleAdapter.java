/*
 * Passes only the ON_DESTROY lifecycle event on to a SnackBarEventsHandler by calling its
 * onActivityDestroy; resume, pause and all other events are ignored.
 */
package com.weldatra.advodroid.events.handlers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class SnackBarEventsHandler_LifecycleAdapter implements GeneratedAdapter {
  public final SnackBarEventsHandler handler;

  public SnackBarEventsHandler_LifecycleAdapter(SnackBarEventsHandler handler) {
    this.handler = handler;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean isFromDispatcher, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Calls flagged isFromDispatcher return before any event check.
    if (isFromDispatcher) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // approveCall is consulted only when a logger was given.
      if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
        handler.onActivityDestroy();
      }
      return;
    }
  }
}
