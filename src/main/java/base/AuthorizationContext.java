package base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base of the app's screens: an AppCompat activity that the sign-in and session helpers take as
 * the screen they work on. It stands in for the Hilt base that an entry-point screen gets at build
 * time: the screen's component is its application's, its fields are injected once a context is
 * available (unless a generated base of its own does that), and its view models may be Hilt's.
 */
public abstract class AuthorizationContext extends AppCompatActivity implements GeneratedComponentManager<Object> {

    private volatile ActivityComponentManager screenComponentManager;

    private boolean screenInjected;

    public AuthorizationContext() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectScreen();
            }
        });
    }

    @Override
    public Object generatedComponent() {
        if (screenComponentManager == null) {
            synchronized (this) {
                if (screenComponentManager == null) {
                    screenComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return screenComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @SuppressWarnings("unchecked")
    private void injectScreen() {
        // A screen with a generated base of its own injects itself; an application that holds no
        // component (a plain one, in tests) has nothing to inject.
        if (screenInjected || this instanceof GeneratedComponentManagerHolder
                || !(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }
        screenInjected = true;
        Object component = generatedComponent();
        if (component instanceof MembersInjector) {
            ((MembersInjector<Object>) component).injectMembers(this);
        }
    }
}
