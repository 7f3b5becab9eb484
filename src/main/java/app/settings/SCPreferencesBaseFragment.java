/*
 * Base fragment through which Hilt injects SCPreferencesFragment. onAttach creates a context
 * wrapper bound to this fragment, then calls inject() once. inject() casts the fragment component
 * to SCPreferencesFragmentInjector. getContext() and onGetLayoutInflater() return wrapped contexts
 * so lookups and inflated views go through the fragment. The manager is created lazily under a
 * lock, and ViewModels use Hilt's fragment factory.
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
 * Hilt base fragment that injects {@link SCPreferencesFragment}.
 */
public abstract class SCPreferencesBaseFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the manager written under the lock is safely visible to the unlocked check.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(); this flag limits injection to one run.
   */
  public boolean injected = false;

  /**
   * Created by the first initializeContext() and kept. onAttach(Activity) uses it to detect a
   * different host activity.
   */
  public ContextWrapper contextWrapper;

  /**
   * Set once with the wrapper. When false, getContext() yields null while the fragment is
   * detached.
   */
  public boolean getContextFixDisabled;

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
      // Inner null test under the lock prevents duplicate managers when threads race.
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
    // Only the first call builds a wrapper, so it stays bound to the first attached context.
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
      ((SCPreferencesFragmentInjector) generatedComponent()).inject(UnsafeCasts.<SCPreferencesFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A detached fragment with the fix on (flag false) reports no context. Otherwise the stored
    // wrapper is returned.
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
    // super.onAttach first, so super.getContext() is set when the wrapper is created.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater see a context wrapped with this fragment.
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // checkState throws IllegalStateException if a kept wrapper resolves to a different activity
    // than the new one.
    Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
