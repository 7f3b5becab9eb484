package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the item_assistant_error_message layout: an error row: its text; a tap goes to the listener.
 */
public class ItemAssistantErrorMessageBinding extends AssistantChatRowBinding {

    public ItemAssistantErrorMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.message_text),
                null);
        setRootTag(root);
    }
}
