/*
 * Base for ProgramListActivity that triggers Hilt member injection when the activity first gets a
 * context. The constructor registers the listener. inject() then obtains the generated component
 * through a lazily created ActivityComponentManager, treats it as a ProgramListInjector and
 * injects this instance as a ProgramListActivity, once per instance. ViewModel creation goes
 * through Hilt's activity factory layered over the inherited default.
 */
package app.login.programlist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.login.programlist.ProgramListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ProgramListBaseActivity extends f.a_2 implements GeneratedComponentManagerHolder {
  /**
   * Read without the lock in componentManager(); volatile makes a manager created under the lock
   * fully visible to other threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public ProgramListBaseActivity() {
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
    // Double-checked: the inner check stops two threads that both saw null from creating two
    // managers.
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
    // The flag flips first, so a nested or later call returns without injecting a second time.
    if (!injected) {
      injected = true;
      ProgramListInjector injector = (ProgramListInjector) generatedComponent();
      ProgramListActivity activity = UnsafeCasts.<ProgramListActivity>unsafeCast(this);
      injector.inject(activity);
    }
  }
}
