/*
 * Base for MultitenantProgamListActivity that runs Hilt field injection once a context exists.
 * Construction registers a context-available listener. When it fires, inject() lazily creates the
 * ActivityComponentManager, asks it for the generated component, casts that to
 * MultitenantProgramListInjector and injects this instance. The injected flag keeps injection to a
 * single pass per instance, and ViewModel requests go through Hilt's activity factory, which wraps
 * the inherited default.
 */
package app.login.programlist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MultitenantProgramListBaseActivity extends f.a_2 implements GeneratedComponentManagerHolder {
  /**
   * Volatile because componentManager() reads it outside the lock. Without it, a thread could see
   * a non-null but partly constructed manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public MultitenantProgramListBaseActivity() {
    registerInjectCallback();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // ViewModels registered with Hilt come from Hilt's factory, and any others fall back to the
    // wrapped inherited factory.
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
    // Marking injected before the injector runs turns any repeated or reentrant call into a no-op
    // rather than a second injection.
    if (!injected) {
      injected = true;
      MultitenantProgramListInjector injector = (MultitenantProgramListInjector) generatedComponent();
      MultitenantProgamListActivity activity = UnsafeCasts.<MultitenantProgamListActivity>unsafeCast(this);
      injector.inject(activity);
    }
  }
}
