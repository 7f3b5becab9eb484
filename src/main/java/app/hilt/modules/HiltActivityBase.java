/*
 * Base activity that injects itself through Hilt as a ContentListActivity. The constructor
 * registers a listener that calls injectActivity once a Context is available. injectActivity gets
 * the generated component from componentManager, which creates a single ActivityComponentManager
 * on first use, casts it to ContentListInjector and injects. Default view model creation is also
 * routed through Hilt's activity factory.
 */
package app.hilt.modules;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.activity.SuperActivity;

import com.weldatra.advodroid.contentlists.ContentListActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivityBase extends SuperActivity
    implements GeneratedComponentManagerHolder {

    public final Object componentLock = new Object();
    /**
     * volatile, so a thread passing the unlocked null check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManagerInstance;
    /**
     * Stops a second context callback from injecting again.
     */
    public boolean injected = false;

    public HiltActivityBase() {
        registerContextListener();
    }

    private void registerContextListener() {
        // Injects the activity as soon as its Context is available.
        addOnContextAvailableListener(
            new OnContextAvailableListener() {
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

    /**
     * Wraps the default factory with Hilt's activity factory so view models bound through Hilt are
     * built by Hilt.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }


    /**
     * Double-checked locking: the lock is taken only while the manager is still null, and the
     * second check stops two threads from each creating one.
     */
    @Override
    public final ActivityComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Creates the ActivityComponentManager returned by {@link #componentManager()}.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * Injects this activity once through the generated component.
     */
    public void injectActivity() {
        if (injected) {
            return;
        }
        injected = true;
        // The cast relies on the generated component implementing ContentListInjector.
        ContentListInjector injector = ((ContentListInjector) generatedComponent());
        injector.injectContentListActivity(UnsafeCasts.<ContentListActivity>unsafeCast(this));
    }
}
