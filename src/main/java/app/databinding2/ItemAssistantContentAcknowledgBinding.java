/*
 * Builds a content card row by hand. setVariable stores the card or the handler, marks the binding
 * dirty and requests a rebind. executeBindings then fills the root's first two children with the
 * first item's subject title and description. It also rebuilds the button row in the third child,
 * with one button per card item.
 */
package app.databinding2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;

import cards.ContentCardModel;

import com.weldatra.advodroid.api.model.assistant.AssistantMessageApiModel;

/**
 * The binding made for the item_assistant_content_acknowledg layout: a content card (variable 46)
 * shows its message's title and description and one button per suggestion; a tap sends that
 * suggestion's answer through the handler (variable 1) by its index.
 */
public class ItemAssistantContentAcknowledgBinding extends ViewDataBinding {

    private ContentCardModel card;
    private AssistantUserActionsHandler handler;
    private boolean dirty;

    public ItemAssistantContentAcknowledgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 46) {
            card = (ContentCardModel) value;
        } else if (variableId == 1) {
            handler = (AssistantUserActionsHandler) value;
        } else {
            return false;
        }
        // Any accepted variable sets dirty, and hasPendingBindings reports it until
        // executeBindings clears it at the start of the next pass.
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
        // The first item stands for the message. With no card the message is null.
        AssistantMessageApiModel message = card == null ? null : (AssistantMessageApiModel) ((app.assistant.model.ApiResponse<?>) card).items.get(0);
        // Title and description are set only when the message has a subject; otherwise both views
        // are cleared with null.
        boolean subject = message != null && message.subject != null;
        ((TextView) root.getChildAt(0)).setText(subject ? message.subject.title : null);
        ((TextView) root.getChildAt(1)).setText(subject ? message.subject.description : null);
        LinearLayout buttons = (LinearLayout) root.getChildAt(2);
        // Old buttons are removed first so the row does not grow on each rebind. For example, a
        // card with 3 items bound twice still ends with 3 buttons.
        buttons.removeAllViews();
        // A null card skips the loop, which leaves the row empty.
        for (int i = 0; card != null && i < card.items.size(); i++) {
            // The index is copied into a final local so each listener keeps its own value; the
            // second button sends index 1.
            final int index = i;
            Button button = new Button(root.getContext());
            button.setText(card.items.get(i).text);
            button.setOnClickListener(v -> handler.onCardButtonClick(card, index));
            buttons.addView(button);
        }
    }
}
