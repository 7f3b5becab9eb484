/*
 * Shows one service button in a row whose root is a ViewGroup. setVariable keeps the
 * ApiButtonModel and requests a rebind, and executeBindings writes the button text into child 0
 * and the attribution into child 1. The layout must keep these two TextViews as its first two
 * children, in that order, or the casts fail or the texts swap.
 */
package app.databinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.weldatra.advodroid.api.model.ApiButtonModel;

/**
 * The binding made for the assistant_landing_item_services layout: a service's button (variable 46)
 * shows its text and its attribution.
 */
public class AssistantLandingItemServicesBinding extends ViewDataBinding {

    private ApiButtonModel button;
    private boolean dirty;

    public AssistantLandingItemServicesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id returns false and leaves the button unchanged, so the caller learns the
        // variable is not part of this layout.
        if (variableId != 46) {
            return false;
        }
        button = (ApiButtonModel) value;
        dirty = true;
        requestRebind();
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ViewGroup root = (ViewGroup) getRoot();
        ((TextView) root.getChildAt(0)).setText(button == null ? null : button.getButtonText());
        ((TextView) root.getChildAt(1)).setText(button == null ? null : button.getAttribution());
    }
}
