/*
 * Ties a fragment to its Hilt fragment component. Attaching builds one context wrapper and then
 * injects through FragmentInjectEntryPoint, and the injected flag stops the two onAttach overloads
 * from injecting twice. The component manager is created lazily under a lock. getContext,
 * onGetLayoutInflater and the view-model factory then expose the component to callers, to inflated
 * views and to Hilt view models.
 */
package assistant.di;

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

public abstract class HiltInjectableFragment
        extends Fragment
        implements GeneratedComponentManagerHolder {
  /**
   * Read without the lock on the fast path, so it is volatile: a thread that sees a non-null value
   * also sees a fully built manager.
   */
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  public ContextWrapper contextWrapper;
  public boolean contextFixDisabled;
  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Gets the component manager which tracks the Component used by the Hilt Android super class.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second check inside the lock stops two threads that both passed the first check from
        // each creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public final void initContextWrapper() {
    // The wrapper is built once and this class never clears it, so later calls return that same
    // wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Injects this fragment if it has not already been injected.
   */
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a nested call made during injection does not inject
      // again.
      injected = true;
      ((FragmentInjectEntryPoint) generatedComponent())
              .injectFragment(UnsafeCasts.<AssistantInboxFragment>unsafeCast(this));
    }
  }

  /** Returns the context wrapper that exposes the fragment's Hilt component. */
  @Override
  public Context getContext() {
    // Null is returned only while there is no base context and the fix is enabled. With the fix
    // disabled, a wrapper made at an earlier attach keeps being returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    inject();
  }

  /**
   * Provides the Hilt ViewModel factory, falling back to the fragment's default factory.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this,
            super.getDefaultViewModelProviderFactory());
  }

  public HiltInjectableFragment() {
    super();
  }

  /**
   * Fails if the fragment is attached again to a different activity than before.
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // On a repeat attach, the stored wrapper must resolve to the very same activity instance, or
    // the state check fails.
    Preconditions.checkState(
            wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be"
                    + " retained.");
    initContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone uses a wrapper built over the inflater, so views inflated from it get a context
    // that carries the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
