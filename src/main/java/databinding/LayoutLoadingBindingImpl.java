/*
 * Binding of the loading-state block that turns an integer view state into the visibility of its
 * root, progress and empty views. Setting the state marks the binding dirty and asks for a rebind.
 * executeBindings then clears the flag and applies the state, so the views change on the next
 * binding pass and not at once.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.advodroid.util.ViewUtils;
import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of the loading-state block: it shows while the view state is not 0 (content), with its
 * progress for 1 (loading) and its empty text for 2 (empty).
 */
public class LayoutLoadingBindingImpl extends LayoutLoadingBinding {

    private final View loadingProgress;

    private final View loadingEmpty;

    /**
     * Starts true so the first pass applies the initial state 0, which hides the block.
     */
    private boolean dirty = true;

    public LayoutLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        loadingProgress = root.findViewById(R.id.loading_progress);
        loadingEmpty = root.findViewById(R.id.loading_empty);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewState(int viewState) {
        mViewState = viewState;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any Integer is taken as the view state, whatever variable id comes with it.
        if (value instanceof Integer) {
            setViewState((Integer) value);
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the state is read, so a state set during this pass marks the binding
            // dirty again and gets its own pass.
            dirty = false;
        }
        int state = mViewState;
        // Example: state 2 shows the root and the empty text and hides the progress. State 0 hides
        // the root and both children with it. State 3 shows the root with both children hidden.
        ViewUtils.setVisible(getRoot(), state != 0);
        ViewUtils.setVisible(loadingProgress, state == 1);
        ViewUtils.setVisible(loadingEmpty, state == 2);
    }
}
