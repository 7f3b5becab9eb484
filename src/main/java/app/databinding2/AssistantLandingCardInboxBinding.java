/*
 * Draws the inbox card's items into the root LinearLayout through
 * AssistantBindings.bindInboxItems. Setting either variable stores it, marks the binding dirty and
 * requests a rebind. The next pass clears the flag and redraws from the current card and handler,
 * so the two variables can be set in either order.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.binding.AssistantBindings;
import app.assistant.model.ApiResponse;
import app.assistant3.AssistantUserActionsHandler;

import landing.ItemGroup;

/**
 * The binding made for the assistant_landing_card_inbox layout: the inbox card (variable 46, an
 * ApiResponse) lists its items, each drawn with the card's item layout and tapped through the
 * handler (variable 1).
 */
public class AssistantLandingCardInboxBinding extends ViewDataBinding {

    private ApiResponse<?> card;
    private AssistantUserActionsHandler handler;
    /**
     * True from a variable change until the next executeBindings. hasPendingBindings reports it.
     */
    private boolean dirty;

    public AssistantLandingCardInboxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 46) {
            card = (ApiResponse<?>) value;
        } else if (variableId == 1) {
            handler = (AssistantUserActionsHandler) value;
        } else {
            return false;
        }
        // Only reached for a known id: unknown ids return false above without scheduling work.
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
        // Cleared before drawing, so a variable that changes during the draw schedules a fresh
        // pass.
        dirty = false;
        // With no card, the pass does nothing and the root's children stay as they were.
        if (card != null) {
            // The root must be a LinearLayout. A new ItemGroup is built from the card's items and
            // its item layout on every pass.
            AssistantBindings.bindInboxItems((LinearLayout) getRoot(), new ItemGroup(card.items, card.itemLayoutId), handler);
        }
    }
}
