/*
 * Binding of one command suggestion row, whose root view is itself the text view that shows the
 * command's text.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import cards.CommandSuggestion;

/**
 * The binding made for the assistant_command_auto_complete_item layout: a row that shows its
 * command's text.
 */
public class AssistantCommandAutoCompleteItemBinding extends bindings.AssistantCommandAutoCompleteItemBinding {

    public AssistantCommandAutoCompleteItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    /**
     * Binds at once rather than scheduling a pass, so the text is updated on the calling thread
     * before this method returns.
     */
    @Override
    public void setCommand(CommandSuggestion command) {
        mCommand = command;
        executeBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every variable, so setCommand is the only way to supply the command.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The root is cast to TextView on each call, so a layout with a different root view would
     * throw here. A null command clears the text.
     */
    @Override
    protected void executeBindings() {
        ((TextView) getRoot()).setText(mCommand != null ? mCommand.text : null);
    }
}
