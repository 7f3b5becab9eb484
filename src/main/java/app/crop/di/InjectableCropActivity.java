/*
 * Gives the crop activity its Hilt injection. The constructor registers a listener that, once the
 * context exists, asks the lazily built activity component to inject the activity's fields. View
 * models are created through Hilt's factory. The component manager is shared state created at most
 * once behind a lock, and the injected flag keeps a second context callback from injecting again.
 */
package app.crop.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.submitcontent.crop.CropFragmentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.activity.BaseActivity;

public abstract class InjectableCropActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Volatile, so that a thread reading it outside the lock sees a fully built manager rather than
   * a partly published one.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected = false;

  public InjectableCropActivity() {
    super();
    // Registering in the constructor, before any lifecycle callback, puts the listener in place
    // before the context first becomes available.
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectActivity();
      }
    });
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

  @Override
  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The second check inside the lock stops two threads that both saw null from building two
        // managers.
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
    if (!injected) {
      // The flag is set before injecting, and the cast only holds when the concrete activity is a
      // CropFragmentActivity.
      injected = true;
      ((CropFragmentActivityComponent) generatedComponent()).inject(UnsafeCasts.<CropFragmentActivity>unsafeCast(this));
    }
  }
}
