package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the item_assistant_user_message layout: the member's own message text.
 */
public class ItemAssistantUserMessageBinding extends AssistantChatRowBinding {

    public ItemAssistantUserMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.message_text),
                null);
        setRootTag(root);
    }
}
