/*
 * Binds one poll option drawn as a RadioButton root. setVariable keeps a property-change callback
 * on the current option, so any change the option reports marks the binding dirty and rebinds.
 * executeBindings then sets the text and checked state from the option and attaches a click
 * listener that passes the option to the handler.
 */
package app.databinding2;

import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import app.assistant3.AssistantUserActionsHandler;

import cards.CommandSuggestion;

/**
 * The binding made for the assistant_poll_button layout: a poll option (variable 46, a
 * CommandSuggestion) shows its button's text, is checked while selected, and a tap on it goes to
 * the handler's onPollOptionClick (variable 1).
 */
public class AssistantPollButtonBinding extends ViewDataBinding {

    private CommandSuggestion option;
    private AssistantUserActionsHandler handler;
    private boolean dirty;

    /**
     * One instance shared across options, so the exact callback added to an option can be removed
     * from it later.
     */
    private final Observable.OnPropertyChangedCallback changed = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            dirty = true;
            requestRebind();
        }
    };

    public AssistantPollButtonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (variableId == 46) {
            // The callback moves before the field changes, so only the current option triggers
            // rebinds; a null value just detaches the old one.
            if (option != null) option.removeOnPropertyChangedCallback(changed);
            option = (CommandSuggestion) value;
            if (option != null) option.addOnPropertyChangedCallback(changed);
        } else if (variableId == 1) {
            handler = (AssistantUserActionsHandler) value;
        } else {
            return false;
        }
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
        RadioButton button = (RadioButton) getRoot();
        button.setText(option == null || option.button == null ? null : option.button.getButtonText());
        // The checked state follows isSelected on each rebind, so a null option leaves the button
        // unchecked.
        button.setChecked(option != null && option.isSelected());
        button.setOnClickListener(v -> handler.onPollOptionClick(v, option));
    }
}
