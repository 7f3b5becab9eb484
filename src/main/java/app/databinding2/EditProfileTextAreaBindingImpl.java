/*
 * Shows a ContentItem's title as the input layout's hint and its subtitle as the text area's text.
 * setItem registers the item as local field 0 and invalidates. A change reported by that item sets
 * the dirty flag, and executeBindings clears the flag and rewrites both views from the current
 * item.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import app.userprofile.di.ItemActionListener;

import com.google.android.material.textfield.TextInputLayout;
import com.weldatra.advodroid.customviews.TextInputEditTextNoAutofill;
import com.weldatra.dig.android.googleplay.R;

import profile.ContentItem;
import text.TextBindings;

/**
 * Binding of edit_profile_text_area_item: the content item's title is the field's hint and its
 * subtitle the text in the area; the item's changes show again.
 */
public class EditProfileTextAreaBindingImpl extends EditProfileTextAreaBinding {

    /** Local field id of the content item. */
    private static final int ITEM = 0;

    /**
     * True until the first bind. invalidateAll and item changes set it, and executeBindings clears
     * it at its start.
     */
    private boolean dirty = true;

    public EditProfileTextAreaBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1,
                (TextInputEditTextNoAutofill) root.findViewById(R.id.text_area),
                (AppCompatImageView) root.findViewById(R.id.icon),
                (TextInputLayout) root.findViewById(R.id.text_layout));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItem(ContentItem item) {
        // Registering before assigning swaps the observed object. The old item's changes stop
        // reaching onFieldChange, and the new item's start to.
        updateRegistration(ITEM, item);
        this.item = item;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is ignored, and the value's type picks the setter. A listener is checked
        // first.
        if (value instanceof ItemActionListener) {
            setListener((ItemActionListener) value);
            return true;
        }
        // null is routed to setItem, so a null value clears the item and never the listener.
        if (value == null || value instanceof ContentItem) {
            setItem((ContentItem) value);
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
        if (localFieldId != ITEM) {
            return false;
        }
        synchronized (this) {
            dirty = true;
        }
        // Returning true makes the data binding framework schedule a rebind, which picks up the
        // item's new title and subtitle.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the item is read, so a change arriving during this bind sets it again
            // and is rebound next time.
            dirty = false;
        }
        ContentItem item = this.item;
        // With no item, both hint and text are set to null.
        textLayout.setHint(item == null ? null : item.getTitle());
        TextBindings.setText(textArea, item == null ? null : item.getSubtitle());
    }
}
