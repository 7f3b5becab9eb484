/*
 * Lets the org chart activity be injected by Hilt. The constructor adds a context-available
 * listener that injects the activity's fields through its component, and view models are built by
 * Hilt's factory wrapping the default one. The component manager is created lazily and only once,
 * and the injected flag keeps any later callback from injecting twice.
 */
package app.orgchart;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import base.AuthorizationContext;

public abstract class InjectableOrgChartActivity extends AuthorizationContext implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so the unlocked null check in componentManager sees a manager only after it is fully
   * built.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public InjectableOrgChartActivity() {
    super();
    // Called from the constructor so the listener exists before the context can become available.
    registerInjectCallback();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @SuppressWarnings("deprecation")
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  public final void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
  }

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Rechecked under the lock so that two threads that both saw null still create one
        // manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the {@link ActivityComponentManager}.
   */
  @SuppressWarnings("unused")
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * Injects this activity once, when its context becomes available.
   */
  public void injectActivity() {
    // The cast only holds when the concrete activity is an OrgChartActivity.
    if (!injected) {
      injected = true;
      ((OrgChartActivityComponent) generatedComponent()).inject(UnsafeCasts.<OrgChartActivity>unsafeCast(this));
    }
  }
}
