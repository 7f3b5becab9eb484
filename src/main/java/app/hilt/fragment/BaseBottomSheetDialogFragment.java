/*
 * Base bottom-sheet dialog fragment that performs Hilt injection for BottomSheetOverFlowMenu. On
 * attach it builds a context wrapper tied to this fragment and then injects through the generated
 * component. That component comes from a lazily built FragmentComponentManager. getContext and
 * onGetLayoutInflater hand out contexts wrapped by FragmentComponentManager instead of the host's
 * own context.
 */
package app.hilt.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
	/**
	 * Built once by initContextWrapper and reused by every later call, including after detach.
	 */
	public ContextWrapper contextWrapper;

	/**
	 * Read from the host context when the wrapper is built; when true, getContext keeps returning
	 * the cached wrapper even after the fragment loses its host.
	 */
	public boolean contextFixDisabled;

	public volatile FragmentComponentManager componentManagerInstance;

	public final Object componentLock = new Object();

	public boolean injected = false;

	@Override
	public final FragmentComponentManager componentManager() {
		if (componentManagerInstance == null) {
			synchronized (componentLock) {
				if (componentManagerInstance == null) {
					// The lock plus the second null check ensure that only one manager is ever
					// created, even under concurrent first calls.
					componentManagerInstance = createComponentManager();
				}
			}
		}
		return componentManagerInstance;
	}

	public FragmentComponentManager createComponentManager() {
		return new FragmentComponentManager(this);
	}

	public final void initContextWrapper() {
		if (contextWrapper == null) {
			contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	public void inject() {
		if (!injected) {
			injected = true;
			BottomSheetOverFlowMenuComponent component = (BottomSheetOverFlowMenuComponent) generatedComponent();
			// The runtime class must be BottomSheetOverFlowMenu or a subclass of it, otherwise
			// this cast throws ClassCastException.
			component.injectBottomSheetOverFlowMenu(((BottomSheetOverFlowMenu)UnsafeCasts.unsafeCast(this)));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public Context getContext() {
		if (super.getContext() == null && !contextFixDisabled) {
			// With the fix in effect, a fragment with no host reports null rather than a wrapper
			// left over from an earlier attach.
			return null;
		}
		initContextWrapper();
		return contextWrapper;
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return DefaultViewModelFactories.getFragmentFactory(
				this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		initContextWrapper();
		// If both onAttach overloads run for one attach, the injected flag keeps injection to a
		// single pass.
		inject();
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// The clone carries a context wrapper tied to this fragment, so views inflated through it
		// receive that wrapper as their context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// Reattaching to a different activity after the wrapper exists throws
		// IllegalStateException, because the cached wrapper would still point at the old activity.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initContextWrapper();
		inject();
	}
}
