/*
 * One-time Hilt-style injection base for a gesture-back activity. The constructor registers a
 * context-available listener, and when the context is ready injectActivity runs. It asks the
 * lazily built ActivityComponentManager for the generated component, casts it to
 * SuperActivityInjector and passes this activity. The injected flag keeps this to one injection,
 * and the default ViewModel factory is routed through Hilt's DefaultViewModelFactories.
 */
package app.activity;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.GestureBackActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltBaseActivity extends GestureBackActivity implements GeneratedComponentManagerHolder {

    /**
     * Stays null until componentManager() first runs; volatile so the double-checked locking there
     * hands other threads a fully built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public HiltBaseActivity() {
        addOnContextAvailableListener();
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels can be created through Hilt's activity-level
        // bindings.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void addOnContextAvailableListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating a manager.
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
     * Overridable factory for the manager; componentManager() calls it at most once per activity
     * instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        // Later callbacks find the flag set and do nothing, so a second context-available event
        // does not inject twice.
        if (!injected) {
            injected = true;
            ((SuperActivityInjector) generatedComponent()).injectSuperActivity(UnsafeCasts.<SuperActivity>unsafeCast(this));
        }
    }
}
