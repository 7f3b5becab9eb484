/*
 * Base for DiscoverActivity that hooks Hilt injection into the activity's startup. The constructor
 * registers a context-available listener. When that listener fires, inject() builds the
 * ActivityComponentManager on first use, takes its generated component as a
 * DiscoverActivityInjector and injects this instance as a DiscoverActivity. The injected flag
 * means each instance is injected at most once. getDefaultViewModelProviderFactory wraps the
 * inherited factory with Hilt's activity factory.
 */
package app.explore.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.explore.DiscoverActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class DiscoverBaseActivity extends f.a_2 implements GeneratedComponentManagerHolder {
  /**
   * Volatile so that the unlocked null check in componentManager() sees a fully built manager
   * published by another thread. Together with the lock, this gives double-checked lazy creation.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public DiscoverBaseActivity() {
    registerInjectCallback();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Runs member injection as soon as a context is available.
   */
  public final void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Returns this Activity's {@link ActivityComponentManager} for component creation.
   */
  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates this Activity's {@link ActivityComponentManager} for component creation.
   */
  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  public void inject() {
    // The flag is set before injecting, so a second context-available callback, or a reentrant
    // call made during injection, skips the work.
    if (!injected) {
      injected = true;
      DiscoverActivityInjector injector = (DiscoverActivityInjector) generatedComponent();
      DiscoverActivity activity = UnsafeCasts.<DiscoverActivity>unsafeCast(this);
      injector.inject(activity);
    }
  }
}
