package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the item_assistant_bot_message layout: an assistant message: the assistant's icon beside the message text.
 */
public class ItemAssistantBotMessageBinding extends AssistantChatRowBinding {

    public ItemAssistantBotMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.message_text),
                root.findViewById(R.id.icon));
        setRootTag(root);
    }
}
