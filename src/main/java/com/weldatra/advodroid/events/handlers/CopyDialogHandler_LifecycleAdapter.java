/*
 * Forwards androidx lifecycle events to a CopyDialogHandler: ON_RESUME calls onActivityResume and
 * ON_PAUSE calls onActivityPause; every other event is dropped.
 */
package com.weldatra.advodroid.events.handlers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CopyDialogHandler_LifecycleAdapter implements GeneratedAdapter {
  public final CopyDialogHandler handler;

  public CopyDialogHandler_LifecycleAdapter(CopyDialogHandler handler) {
    this.handler = handler;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean isFromDispatcher, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Nothing is forwarded when isFromDispatcher is true, whatever the event.
    if (isFromDispatcher) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // With no logger the call always runs; with one, it runs only when approveCall accepts this
      // method name.
      if (!hasLogger || logger.approveCall("onActivityResume", 1)) {
        handler.onActivityResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onActivityPause", 1)) {
        handler.onActivityPause();
      }
      return;
    }
  }
}
