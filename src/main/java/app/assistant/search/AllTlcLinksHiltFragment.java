/*
 * Connects AllTlcLinksFragment to Hilt. On attach it wraps the host context once, then injects the
 * subclass through a fragment component that is created on first use. The wrapper, the component
 * manager and the injected flag are each set once per instance and are not reset in this class.
 * Either onAttach overload may run first; the null check and the injected flag make the one that
 * follows do nothing more.
 */
package app.assistant.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AllTlcLinksHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;
  public boolean contextInjected;

  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final FragmentComponentManager componentManager() {
    // The volatile read skips locking once the manager exists. The repeated check inside
    // componentLock keeps concurrent callers from each building their own manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Created from the base-class context on first need. contextInjected keeps the Hilt flag's
      // answer, which decides whether getContext may still return this wrapper once the host
      // context is null.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected =
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void injectFragment() {
    if (!injected) {
      injected = true;
      // The casts are valid only when the component installs AllTlcLinksFragmentInjector and this
      // object is an AllTlcLinksFragment. Setting injected first makes every later call a no-op.
      AllTlcLinksFragmentInjector injector = (AllTlcLinksFragmentInjector) generatedComponent();
      AllTlcLinksFragment fragment = UnsafeCasts.<AllTlcLinksFragment>unsafeCast(this);

      injector.injectAllTlcLinksFragment(fragment);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // A missing host context yields null unless contextInjected was recorded as true. In every
    // other case the wrapper is created if absent and returned instead of the host context.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory is used in place of the default one, and the default is passed along
    // to it.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a context wrapped for this fragment, so views it inflates see
    // that wrapper.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A second attach must be to the same activity the existing wrapper was built for. A different
    // activity fails the check instead of injecting against the old wrapper.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    injectFragment();
  }
}
