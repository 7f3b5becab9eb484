/*
 * Binds a notification row by hand. setVariable stores the card, marks the binding dirty and
 * requests a rebind. executeBindings then writes the subject title and description of the card's
 * first item into the root's first and second children.
 */
package app.databinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant.model.ApiResponse;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

/**
 * The binding made for the item_assistant_notification layout: a message card (variable 46, an
 * ApiResponse holding the message) shows its subject's title and description.
 */
public class ItemAssistantNotificationBinding extends ViewDataBinding {

    private ApiResponse<?> card;
    private boolean dirty;

    public ItemAssistantNotificationBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Any other id is refused with false and leaves the stored card unchanged.
        if (variableId != 46) {
            return false;
        }
        card = (ApiResponse<?>) value;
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
        // dirty is cleared first, so hasPendingBindings reports false once this pass has begun.
        dirty = false;
        // A null card or an empty item list gives no message. With no message, or a message with
        // no subject, both texts are cleared to null.
        AssistantMessageApiModel message = card == null || card.items.isEmpty() ? null : (AssistantMessageApiModel) card.items.get(0);
        boolean subject = message != null && message.subject != null;
        ((TextView) ((ViewGroup) getRoot()).getChildAt(0)).setText(subject ? message.subject.title : null);
        ((TextView) ((ViewGroup) getRoot()).getChildAt(1)).setText(subject ? message.subject.description : null);
    }
}
