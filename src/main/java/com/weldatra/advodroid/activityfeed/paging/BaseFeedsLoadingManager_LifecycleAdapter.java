/*
 * Passes lifecycle events to a BaseFeedsLoadingManager by plain method calls: callMethods receives
 * each event and forwards only ON_DESTROY to the receiver's onDestroy, checking with the optional
 * logger first.
 */
package com.weldatra.advodroid.activityfeed.paging;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseFeedsLoadingManager_LifecycleAdapter implements GeneratedAdapter {
  public final BaseFeedsLoadingManager mReceiver;

  public BaseFeedsLoadingManager_LifecycleAdapter(BaseFeedsLoadingManager mReceiver) {
    this.mReceiver = mReceiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // Catch-all dispatches carry nothing for this receiver, which only observes ON_DESTROY.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      // With no logger the call always runs; otherwise the logger decides, and a refusal skips
      // onDestroy.
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        mReceiver.onDestroy();
      }
    }
  }
}
