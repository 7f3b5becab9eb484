/*
 * Base fragment through which Hilt injects SettingsMenuFragment. onAttach builds a context wrapper
 * bound to this fragment, then calls inject() once. inject() casts the fragment component to
 * PrimarySettingsFragmentInjector. Overrides of getContext() and onGetLayoutInflater() return
 * wrapped contexts so lookups and inflated views go through the fragment. The component manager is
 * lazily created under a lock, and ViewModels get Hilt's fragment factory.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base fragment that injects {@link SettingsMenuFragment}.
 */
public abstract class PrimarySettingsBaseFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so a manager published under the lock is fully visible to the unlocked read.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Guards inject(), which both onAttach overloads call, so members are injected only once.
   */
  public boolean injected = false;

  /**
   * Kept after the first attach; a later onAttach(Activity) checks that it still points at the
   * same activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Read when the wrapper is first created. False makes getContext() return null while detached.
   */
  public boolean getContextFixDisabled;

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
      // The second null test inside the lock keeps racing threads from creating two managers.
      if (componentManager == null) {
        synchronized (componentManagerLock) {
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
        }
      }
      return componentManager;
  }

  public dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
      return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  public final void initializeContext() {
    // Later calls keep the existing wrapper, so it wraps the context of the first attach.
    if(contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper( super.getContext(), this);
      getContextFixDisabled =
          dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(
              super.getContext());
    }
  }

  public void inject() {
    if(!injected) {
      injected = true;
      ((PrimarySettingsFragmentInjector) generatedComponent()).inject(UnsafeCasts.<SettingsMenuFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // If the fragment is detached and the fix is on (flag false), null is returned. Otherwise the
    // stored wrapper is returned.
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    // Calling super first makes super.getContext() available before the wrapper is built from it.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper around this fragment, so views inflated through it see
    // that wrapper as their context.
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails with IllegalStateException when an existing wrapper resolves to a different activity
    // than the one now attaching.
    Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
