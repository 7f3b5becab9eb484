/*
 * Binding base that shows one assistant chat row. Three setters each store a value and mark the
 * binding dirty, and setVariable routes numbered variables to them. The scheduled executeBindings
 * writes the row's text, icon and click handler from whatever values are stored at that moment. A
 * dirty flag, held under the binding's lock, tells the framework whether a pass is still owed.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.assistant.search.AssistantActionListener;
import model.AssistantResponse2;

/**
 * Base of the assistant chat rows' bindings (the chat adapter sets their variables by number):
 * 46 the row (its text goes on the message text), 146 the action listener (a tap on the row goes to
 * its onItemClick), 13 the assistant's icon (a drawable resource, on the icon view).
 */
public abstract class AssistantChatRowBinding extends ViewDataBinding {

    public final TextView messageText;

    public final ImageView icon;

    protected AssistantResponse2 mViewModel;

    protected AssistantActionListener mButtonAdapter;

    protected Integer mIcon;

    /**
     * True from construction, so the first pass runs even if no setter has been called.
     */
    private boolean dirty = true;

    protected AssistantChatRowBinding(final Object bindingComponent,
            final View root,
            final TextView messageText,
            final ImageView icon) {
        super(bindingComponent, root, 0);
        this.messageText = messageText;
        this.icon = icon;
    }

    public void setViewModel(AssistantResponse2 viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    public AssistantResponse2 getViewModel() {
        return mViewModel;
    }

    public void setButtonAdapter(AssistantActionListener buttonAdapter) {
        mButtonAdapter = buttonAdapter;
        invalidateAll();
    }

    public AssistantActionListener getButtonAdapter() {
        return mButtonAdapter;
    }

    public void setIcon(Integer icon) {
        mIcon = icon;
        invalidateAll();
    }

    public Integer getIcon() {
        return mIcon;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // A value of the wrong type for its id throws ClassCastException at the cast. An id that
        // is not listed returns false and changes nothing.
        if (variableId == 46) {
            setViewModel((AssistantResponse2) value);
            return true;
        }
        if (variableId == 146) {
            setButtonAdapter((AssistantActionListener) value);
            return true;
        }
        if (variableId == 13) {
            setIcon((Integer) value);
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        // The fields are copied to locals so that the click lambda keeps the values from this
        // pass, even if a setter runs later.
        final AssistantResponse2 viewModel = mViewModel;
        final AssistantActionListener buttonAdapter = mButtonAdapter;
        if (messageText != null) {
            messageText.setText(viewModel != null ? viewModel.text : null);
        }
        // A null icon leaves the view's current image in place rather than clearing it.
        if (icon != null && mIcon != null) {
            icon.setImageResource(mIcon);
        }
        // The handler needs both values. If either is missing, the root's listener is removed, so
        // a row bound without a listener does not react to taps.
        if (viewModel != null && buttonAdapter != null) {
            getRoot().setOnClickListener(v -> buttonAdapter.onItemClick(v, viewModel));
        } else {
            getRoot().setOnClickListener(null);
        }
    }
}
