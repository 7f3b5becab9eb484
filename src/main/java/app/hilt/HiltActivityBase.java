/*
 * Runs Hilt member injection for an activity. The constructor registers a context-available
 * listener that calls inject(). inject() sets a one-shot flag, gets the activity component from
 * the lazily built ActivityComponentManager and hands this activity to the
 * OrganizationCodeActivityEntryPoint. The default view model factory is also routed through Hilt.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivityBase extends FragmentActivity
        implements GeneratedComponentManagerHolder {

    // Set once the members have been injected, so injection runs only once.
    public boolean injected = false;
    /**
     * Written at most once, under componentLock; volatile lets the unlocked first read in
     * componentManager() see a fully built manager.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();

    public HiltActivityBase() {
        super();
        // Registering in the constructor means injection runs when the framework dispatches
        // context availability, so fields are set by the time a subclass's super.onCreate call
        // returns.
        registerInjectionListener();
    }

    // Injects the members as soon as a context is available.
    public final void registerInjectionListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads from each creating one.
        if (activityComponentManager == null) {
            synchronized (componentLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = createComponentManager();
                }
            }
        }
        return activityComponentManager;
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (!injected) {
            // The flag is set before the entry point call, so any later call returns at once.
            injected = true;
            ((OrganizationCodeActivityEntryPoint) generatedComponent()).injectActivity(UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory so view models supplied by Hilt can be created
        // through it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
