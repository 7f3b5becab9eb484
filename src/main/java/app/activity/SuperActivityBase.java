/*
 * Gives SuperActivity its Hilt wiring: a lazily built activity component manager, a one-time
 * member injection that runs once the activity's context is available, and Hilt's default
 * ViewModel factory. The constructor registers the injection listener, and injection reads the
 * component through componentManager(), so the manager is created on first use.
 */
package app.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.AuthorizationContext;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SuperActivity: owns the activity component manager and injects the members once a
 * context is available. Subclass bases replace the injection through inject() or injectActivity().
 */
public abstract class SuperActivityBase extends AuthorizationContext implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked lock in componentManager() never hands another thread a
     * half-published manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public SuperActivityBase() {
        registerInjectCallback();
    }

    public final void registerInjectCallback() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so Hilt-injected ViewModels are built by Hilt and all
        // others by the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // The second null check inside the lock keeps two racing threads from each creating a
            // manager.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        injectActivity();
    }

    public void injectActivity() {
        // The flag makes repeated inject() calls, such as later context-available callbacks,
        // inject the members only once.
        if (!injected) {
            injected = true;
            ((SuperActivityInjector) generatedComponent()).injectSuperActivity(UnsafeCasts.<SuperActivity>unsafeCast(this));
        }
    }
}
