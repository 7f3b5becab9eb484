/*
 * Base activity that gives LoginActivity its injection component and injects it. The constructor
 * registers a listener, so injection runs as soon as the activity's context becomes available. A
 * lazily created ActivityComponentManager supplies the component. The view-model factory is
 * replaced so that view models come from the injection graph.
 */
package app.ui.login2;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import base.AuthorizationContext;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends AuthorizationContext implements GeneratedComponentManagerHolder {
  public volatile ActivityComponentManager activityComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_LoginActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking on the volatile field keeps concurrent first calls from creating two
    // managers.
    if (activityComponentManager == null) {
      synchronized (componentLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory(){
    // View models registered in the injection graph are built by the wrapper factory; others fall
    // back to the default factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void inject() {
    // The injected flag ensures that repeated context-available callbacks inject only once per
    // instance.
    if (!injected) {
      injected = true;
      ((LoginActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }
}
