package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the item_assistant_summary layout: an assistant summary: the assistant's icon beside the summary text.
 */
public class ItemAssistantSummaryBinding extends AssistantChatRowBinding {

    public ItemAssistantSummaryBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.message_text),
                root.findViewById(R.id.icon));
        setRootTag(root);
    }
}
