/*
 * Base activity through which Hilt injects SCPreferencesFragmentActivity. The constructor
 * registers a context-available listener that calls inject(). inject() runs once, casting the
 * activity component to SCPreferencesActivityInjector. The component manager is made lazily with
 * double-checked locking and backs generatedComponent(). The default ViewModel factory is wrapped
 * with Hilt's activity factory.
 */
package app.settings;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base activity that injects {@link SCPreferencesFragmentActivity}.
 */
public abstract class SCPreferencesBaseActivity extends base.AuthorizationContext implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  public final Object componentManagerLock = new Object();

  /**
   * Volatile so the unlocked read in componentManager() observes a fully built manager.
   */
  public volatile ActivityComponentManager activityComponentManager;

  /**
   * Ensures inject() runs its body once per activity instance even if called again.
   */
  public boolean injected = false;

  public SCPreferencesBaseActivity() {
    this.registerInjector();
  }

  /**
   * Runs from the constructor, before any context exists, so injection is deferred until the
   * listener fires.
   */
  public final void registerInjector() {
    // Inject as soon as a context is available
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        SCPreferencesBaseActivity.this.inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels for this activity can be supplied from its Hilt
    // component.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking; the inner test stops a second manager when threads race.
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
   * Hook that componentManager() calls only while no manager has been stored.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // Set before calling the entry point so a repeat callback skips injection.
      injected = true;
      ((SCPreferencesActivityInjector) generatedComponent()).inject(UnsafeCasts.<SCPreferencesFragmentActivity>unsafeCast(this));
    }
  }
}
