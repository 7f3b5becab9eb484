/*
 * Pill binding that finds the button and underline by id, observes the pill model, and refreshes
 * the button's text and style on the next rebind. setPillModel registers the model under local
 * field 0 and marks the binding dirty. onFieldChange marks it dirty only for the text and
 * highlight properties, and executeBindings clears the flag and applies both. The dirty flag is
 * read and written under the binding's lock.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

import app.ui.PillModel;

/**
 * Binds a pill: the button shows the model's text and its highlight style, and a tap is handed
 * to the model.
 */
public class PillItemBindingImpl extends PillItemBinding {

    /** Variable id of the pill model, as the model's property notifications use it. */
    static final int PILL_MODEL = 0;
    /** Property ids that PillModel notifies: its text and its highlight. */
    static final int BUTTON_TEXT = 25;
    static final int HIGHLIGHTED = 98;

    private boolean dirty = true;

    public PillItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A local field count of 1 matches the single observed slot, PILL_MODEL.
        super(bindingComponent, root, 1, (Button) root.findViewById(R.id.pill_button),
                root.findViewById(R.id.pill_underline));
        setRootTag(root);
        pillButton.setOnClickListener(v -> {
            // Reads the model at tap time, so a later setPillModel takes effect; taps with no
            // model are ignored.
            PillModel model = mPillModel;
            if (model != null) {
                model.onPillClick(model);
            }
        });
        invalidateAll();
    }

    @Override
    public void setPillModel(PillModel pillModel) {
        // updateRegistration drops the listener on the previous model and adds one to the new
        // model, so only the current model's changes reach onFieldChange.
        updateRegistration(PILL_MODEL, pillModel);
        mPillModel = pillModel;
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is not checked: any id paired with a PillModel or with null is taken as
        // the pill model, and null clears it.
        if (value == null || value instanceof PillModel) {
            setPillModel((PillModel) value);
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
        // Example: a change of property 98 on slot 0 marks the binding dirty and returns true. Any
        // other property or slot returns false, so no rebind follows.
        if (localFieldId == PILL_MODEL && (fieldId == BUTTON_TEXT || fieldId == HIGHLIGHTED)) {
            synchronized (this) {
                dirty = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before the model is read, so a change that arrives during binding
        // sets it again and is not lost.
        synchronized (this) {
            dirty = false;
        }
        PillModel model = mPillModel;
        // With no model the button keeps its previous text and style.
        if (model == null) {
            return;
        }
        pillButton.setText(model.getButtonText());
        PillModel.bindPillStyle(pillButton, model.isHighlighted(), pillUnderline);
    }
}
