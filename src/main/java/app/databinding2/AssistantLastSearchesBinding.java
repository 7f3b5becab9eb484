package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

/**
 * The binding made for the assistant_last_searches layout: the last searches row: its text.
 */
public class AssistantLastSearchesBinding extends AssistantChatRowBinding {

    public AssistantLastSearchesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root,
                root.findViewById(R.id.message_text),
                null);
        setRootTag(root);
    }
}
