/*
 * Base activity that performs Hilt field injection for SliderImageActivity. The constructor
 * registers a listener that runs inject once the activity's context becomes available. inject then
 * asks the lazily built ActivityComponentManager for the generated component and hands this
 * activity to it. The injected flag keeps that to one pass per instance.
 */
package app.hilt.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.weldatra.advodroid.activity.GestureBackActivity;
import com.weldatra.advodroid.customviews.SliderImageActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseHiltActivity extends GestureBackActivity implements GeneratedComponentManagerHolder {
	/**
	 * Volatile so that the unlocked null test in componentManager sees a fully built manager
	 * written by another thread.
	 */
	public volatile ActivityComponentManager activityComponentManager;

	public final Object componentLock = new Object();

	public boolean injected = false;

	public BaseHiltActivity() {
		registerInjector();
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getActivityFactory(
				this, super.getDefaultViewModelProviderFactory());
	}

	public final void registerInjector() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				BaseHiltActivity.this.inject();
			}
		});
	}

	@Override
	public final ActivityComponentManager componentManager() {
		if (activityComponentManager == null) {
			synchronized (componentLock) {
				// The second null check inside the lock stops two threads that both saw null from
				// creating two managers.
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
			injected = true;
			SliderImageActivityComponent component = (SliderImageActivityComponent)generatedComponent();
			// The runtime class must be SliderImageActivity or a subclass of it, otherwise this
			// cast throws ClassCastException.
			component.injectSliderImageActivity(((SliderImageActivity)UnsafeCasts.unsafeCast(this)));
		}
	}
}
