/*
 * The component manager is created on first use and backs generatedComponent, which onAttach needs
 * before it can inject. getContext caches one wrapper around the host context, while each layout
 * inflater gets a fresh wrapper.
 */
package app.sharedialog;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Hilt base of the share sheet: on attach it wraps the context and injects the sheet once from
 * the fragment component, through the sheet's entry point.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private boolean injected;

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking on this, with the volatile field, means only one manager is built
        // even when two threads race on first use.
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // While detached this returns null; otherwise the wrapper made on the first call is
        // reused, even after a later attach to another context.
        if (super.getContext() == null) {
            return null;
        }
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The flag keeps a second attach from injecting again; the cast requires this to be a
        // BottomSheetShareDialog, or it throws ClassCastException.
        if (!injected) {
            injected = true;
            ((BottomSheetShareDialogEntryPoint) generatedComponent()).injectDialog((BottomSheetShareDialog) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
