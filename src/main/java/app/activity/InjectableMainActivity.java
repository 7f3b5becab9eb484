/*
 * Injection layer for a SuperActivity subclass that is injected as a MainActivity. The constructor
 * registers a context-available callback, and injectActivity, guarded by its own flag, casts this
 * activity to GeneratedComponentManagerHolder. It then passes itself to MainActivityInjector.
 */
package app.activity;

import android.content.Context;

import com.weldatra.advodroid.activity.MainActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectableMainActivity extends SuperActivity {
    public boolean injected = false;

    public InjectableMainActivity() {
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                injectActivity();
            }
        });
    }


    /**
     * Overriding replaces the inherited injectActivity for every caller, so this body alone
     * decides which injector interface is used.
     */
    @Override
    public void injectActivity() {
        // Checks this class's own injected flag, so a second callback does not inject again.
        if (!injected) {
            injected = true;
            ((MainActivityInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
                    .injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(this));
        }
    }
}
