package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the item_assistant_bot_progress layout: the assistant's icon beside a progress spinner while a search runs.
 */
public class ItemAssistantBotProgressBinding extends AssistantChatRowBinding {

    public ItemAssistantBotProgressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                null,
                root.findViewById(R.id.icon));
        setRootTag(root);
    }
}
