package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cards.CommandSuggestion;

/**
 * Binding of one row of the assistant's command suggestions: the command it shows.
 */
public abstract class AssistantCommandAutoCompleteItemBinding extends ViewDataBinding {

    protected CommandSuggestion mCommand;

    public AssistantCommandAutoCompleteItemBinding(final Object bindingComponent,
            final View root,
            final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setCommand(CommandSuggestion command);

    public CommandSuggestion getCommand() {
        return mCommand;
    }
}
