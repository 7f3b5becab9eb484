/*
 * Wires MultitenantLoginFragment into Hilt. On attach it wraps the fragment's context, then
 * injects the fragment once through FragmentInjectorEntryPoint, using the component from a lazily
 * created FragmentComponentManager. getContext and onGetLayoutInflater hand out contexts wrapped
 * by FragmentComponentManager. The default view-model factory is routed through Hilt's
 * DefaultViewModelFactories.
 */
package app.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fragments.BaseBackFragment;

public abstract class HiltFragmentBase extends BaseBackFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper contextWrapper;

  /**
   * Set together with the wrapper. While false, getContext returns null whenever the fragment has
   * no base context.
   */
  public boolean fragmentGetContextFixDisabled;

  /**
   * volatile so that the unsynchronized first null check in componentManager sees a fully built
   * instance (double-checked locking).
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  // Keeps the fragment from being injected twice when both onAttach variants run.
  public boolean injectionDone = false;

  /**
   * Lazily creates the component manager.
   *
   * @return The component manager.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public final void initContextWrapper() {
    // The wrapper is made once and reused, so later calls from getContext or a second onAttach
    // change nothing.
    if (contextWrapper == null) {
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
  }

  /**
   * Injects the Fragment once; called when the fragment is attached.
   */
  public void inject() {
    if (!injectionDone) {
      injectionDone = true;
      ((FragmentInjectorEntryPoint) generatedComponent())
          .injectFragment((MultitenantLoginFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns the generated component used to perform Dagger injection.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a fragment without a base context reports null. With it disabled, the
    // wrapper made at attach keeps being returned.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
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
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Builds a fresh wrapper around the inflater on each call instead of reusing contextWrapper.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects attaching to a different activity than the one the cached wrapper was built for,
    // because that wrapper and the finished injection belong to the first activity.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContextWrapper();
    inject();
  }

}
