/*
 * Relays lifecycle events to a ProfileEventsHandler, mapping ON_RESUME, ON_PAUSE and ON_DESTROY to
 * onActivityResume, onActivityPause and onActivityDestroy. Each branch returns after handling its
 * event, so at most one handler method runs per callMethods call.
 */
package com.weldatra.advodroid.events.handlers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ProfileEventsHandler_LifecycleAdapter implements GeneratedAdapter {
  public final ProfileEventsHandler handler;

  public ProfileEventsHandler_LifecycleAdapter(ProfileEventsHandler handler) {
    this.handler = handler;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean isFromDispatcher, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // When the call comes from the dispatcher, this early exit means no handler method runs.
    if (isFromDispatcher) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // A null logger means no gate; otherwise approveCall decides whether onActivityResume runs.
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
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onActivityDestroy", 1)) {
        handler.onActivityDestroy();
      }
      return;
    }
  }
}
