/*
 * Base data-binding fragment through which Hilt injects MainMenuFragment. onAttach first builds a
 * context wrapper tied to this fragment, then calls inject() once. inject() casts the fragment
 * component to ManagedFragmentEntryPoint. getContext() and onGetLayoutInflater() hand out wrapped
 * contexts so lookups and inflated views go through the fragment. The component manager is created
 * lazily under a lock, and the default ViewModel factory is wrapped with Hilt's fragment factory.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.feeds.BindingFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base fragment with data binding that injects {@link MainMenuFragment}.
 */
public abstract class InjectableDataBindingFragment<B extends ViewDataBinding> extends BindingFragment<B> implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the unlocked null check in componentManager() sees a completely constructed
   * manager.
   */
  public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Both onAttach overloads call inject(); this flag keeps injection to a single run per fragment
   * instance.
   */
  public boolean injected = false;

  /**
   * Built once by initializeContext() and then kept. onAttach(Activity) compares its activity with
   * a new host to catch reattachment elsewhere.
   */
  public ContextWrapper contextWrapper;

  /**
   * Captured once when the wrapper is first built. When false, getContext() returns null while the
   * fragment is detached.
   */
  public boolean getContextFixDisabled;

  @Override
  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
      // Double-checked locking; the inner test prevents a second manager when two threads race
      // past the first test.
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
    // Only the first call builds the wrapper, so its base is the first context the fragment was
    // attached to.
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
      ((ManagedFragmentEntryPoint) generatedComponent()).inject(UnsafeCasts.<MainMenuFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // When detached with the fix enabled (flag false), no context is reported. When disabled,
    // execution falls through and the retained wrapper is returned.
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
    // super.onAttach runs first so super.getContext() is non-null when initializeContext() reads
    // it.
    super.onAttach(context);
    initializeContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a context wrapped around this fragment, so views inflated for it
    // see that wrapper as their context.
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A wrapper kept from an earlier attach must resolve to the same activity; otherwise
    // checkState throws IllegalStateException with the message shown.
    Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    inject();
  }
}
