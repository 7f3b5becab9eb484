/*
 * Base activity through which Hilt injects MultiTenantLoginActivity. The constructor registers a
 * context-available listener, and that listener calls inject() once. inject() casts the activity
 * component to LoginActivityEntryPoint and passes this activity in. The component manager is made
 * lazily under a lock and serves both generatedComponent() and inject(). The default ViewModel
 * factory is wrapped with Hilt's activity factory.
 */
package app.di.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base activity that injects {@link MultiTenantLoginActivity}.
 */
public abstract class LoginBaseActivity extends base.AuthorizationContext implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public final Object componentManagerLock = new Object();

  /**
   * Volatile so the unlocked null test in componentManager() sees a fully built manager published
   * by another thread.
   */
  public volatile ActivityComponentManager activityComponentManager;

  /**
   * Makes inject() run its body only once per activity instance.
   */
  public boolean injected = false;

  public LoginBaseActivity() {
    this.registerInjector();
  }

  private void registerInjector() {
    // Inject as soon as a context is available
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        LoginBaseActivity.this.inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels created for this activity can be supplied from its
    // Hilt component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the second null test inside the lock stops two threads from each
    // creating a manager.
    if (activityComponentManager == null) {
      synchronized (componentManagerLock) {
        if (activityComponentManager == null) {
          activityComponentManager = createComponentManager();
        }
      }
    }
    return activityComponentManager;
  }

  /**
   * Overridable hook; componentManager() calls it only while activityComponentManager is still
   * null.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // The flag is set before the entry point is called, so a repeated context-available callback
    // does not inject again.
    if (!injected) {
      injected = true;
      ((LoginActivityEntryPoint) generatedComponent()).inject(UnsafeCasts.<MultiTenantLoginActivity>unsafeCast(this));
    }
  }
}
