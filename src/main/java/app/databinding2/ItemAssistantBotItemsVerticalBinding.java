package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the item_assistant_bot_items_vertical layout: a column of assistant items: its text.
 */
public class ItemAssistantBotItemsVerticalBinding extends AssistantChatRowBinding {

    public ItemAssistantBotItemsVerticalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.message_text),
                null);
        setRootTag(root);
    }
}
