/*
 * Binds one quick-action row whose root is itself a TextView. setVariable stores the action or the
 * handler, marks the binding dirty and asks for a rebind; executeBindings then writes the title
 * and clears the flag. The click listener is set once, in the constructor, and reads both fields
 * only when tapped, so a later setVariable changes what a tap opens without replacing the
 * listener.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;

import com.weldatra.advodroid.assistantredux.models.QuickAction;

/**
 * The binding made for the assistant_landing_item_quick_action layout: the quick action's title
 * (variable 46); a tap opens its deep link through the handler (variable 1).
 */
public class AssistantLandingItemQuickActionBinding extends ViewDataBinding {

    private QuickAction action;
    private AssistantUserActionsHandler handler;
    private boolean dirty;

    public AssistantLandingItemQuickActionBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        // A tap before both the handler and the action are set is ignored by the null checks.
        root.setOnClickListener(v -> {
            if (handler != null && action != null) {
                handler.openDeepLink(action.getDeepLink());
            }
        });
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 46) {
            action = (QuickAction) value;
        } else if (variableId == 1) {
            handler = (AssistantUserActionsHandler) value;
        } else {
            return false;
        }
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
        // Cleared first, so hasPendingBindings reports false once the title is written; a null
        // action leaves the text empty.
        dirty = false;
        ((TextView) getRoot()).setText(action == null ? null : action.getTitle());
    }
}
