/*
 * Keeps the pull-to-refresh spinner in step with an observable loading flag. setLoading registers
 * the flag in local field slot 0, so each later change to it reaches onFieldChange, which marks
 * the binding dirty; executeBindings then copies the flag into setRefreshing. The dirty flag is
 * only read or written under the binding's lock.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.weldatra.dig.android.googleplay.BR;
import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the assistant_notifications_fragment layout: its views found by id; the
 * loading state (observed) drives the pull-to-refresh spinner.
 */
public class AssistantNotificationsFragmentBindingImpl extends AssistantNotificationsFragmentBinding {

    private ObservableBoolean mLoading;

    /**
     * Starts true so the first execution applies the flag even before anything has changed.
     */
    private boolean dirty = true;

    public AssistantNotificationsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1,
                root.findViewById(R.id.multi_state_view),
                root.findViewById(R.id.swipe_refresh),
                root.findViewById(R.id.recycler_view));
        setRootTag(root);
    }

    public void setLoading(ObservableBoolean loading) {
        // Registering in slot 0 moves the observer from any previous flag to this one, so changes
        // to an old flag no longer mark this binding dirty.
        updateRegistration(0, loading);
        mLoading = loading;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(BR.loading);
        requestRebind();
    }

    public ObservableBoolean getLoading() {
        return mLoading;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == BR.loading) {
            setLoading((ObservableBoolean) value);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirty = true;
            }
            // Returning true tells the base class that this field change needs a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // With no flag set yet, or no refresh view found in the layout, the spinner is left as it
        // is.
        if (mLoading != null && swipeRefresh != null) {
            swipeRefresh.setRefreshing(mLoading.get());
        }
    }
}
