/*
 * Wraps the fragment's context so lookups through it reach the fragment's component, builds that
 * component's manager once on first use, and injects the fragment when it attaches. Both onAttach
 * overloads make the wrapper and then inject, and the injected flag keeps the injection to one
 * run. Views inflated by the fragment get the wrapped context too.
 */
package ixretra;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import android.view.View;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FeedsFragment: builds its component lazily and injects on attach. The fragment names
 * its layout, its content view and its error view, and binds its views in bindViews.
 */
public abstract class BaseSubmitFragment<T extends ViewDataBinding> extends Fragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  public abstract View getContentView();

  public abstract ViewDataBinding getErrorBinding();

  public abstract int getLayoutId();

  /** Hook for binding views once the layout is inflated; nothing to bind here. */
  public void bindViews() {
  }

  /**
   * Set only when the wrapper is first made, so it stays false until then.
   */
  public boolean fragmentGetContextFixDisabled;

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets a thread skip the lock once another has
    // published the manager.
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
    // The wrapper is made once and never replaced, so a later attach keeps the first context's
    // wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment returns null rather than a stale wrapper, unless the context fix is
    // disabled.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  public void inject() {
    if (!injected) {
      // Set before the injection call, so the second onAttach overload on the same attach does not
      // inject again.
      injected = true;
      ((FeedsFragmentEntryPoint) generatedComponent()).injectFeedsFragment(UnsafeCasts.<FeedsFragment>unsafeCast(this));
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries the wrapped context, so views inflated here can resolve objects from this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Because the wrapper is kept across attaches, a re-attach to a different activity fails here
    // instead of reusing the old activity's wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
