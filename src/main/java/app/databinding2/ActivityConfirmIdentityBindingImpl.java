/*
 * Two-way binding of the confirm-identity screen. The constructor finds the views, adds a watcher
 * to each name input that copies typed text into the current model, and marks the binding dirty.
 * setDataModel swaps the model and marks it dirty again. The scheduled executeBindings clears the
 * flag and copies the model's names into the inputs, skipping any input whose text already
 * matches.
 */
package app.databinding2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import app.profileedit.ProfileEditModel;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of activity_confirm_identity: the name inputs show the data model's first and last
 * name, and what the member types goes back into the model.
 */
public class ActivityConfirmIdentityBindingImpl extends ActivityConfirmIdentityBinding {

    /**
     * Starts true so that the first pass runs. It is guarded by this binding's lock because both
     * hasPendingBindings and invalidateAll touch it.
     */
    private boolean dirty = true;

    public ActivityConfirmIdentityBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0,
                root.findViewById(R.id.change_photo_view),
                (EditText) root.findViewById(R.id.first_name_input),
                (EditText) root.findViewById(R.id.last_name_input),
                (Button) root.findViewById(R.id.submit_button),
                (Toolbar) root.findViewById(R.id.toolbar));
        setRootTag(root);
        // The inputs write back into the model before the screen's own watchers read it.
        firstNameInput.addTextChangedListener(new AfterTextWatcher(text -> {
            // Text typed before a model is set changes only the input; nothing is stored.
            if (mDataModel != null) {
                mDataModel.setFirstName(text);
            }
        }));
        lastNameInput.addTextChangedListener(new AfterTextWatcher(text -> {
            if (mDataModel != null) {
                mDataModel.setLastName(text);
            }
        }));
        invalidateAll();
    }

    @Override
    public void setDataModel(ProfileEditModel dataModel) {
        mDataModel = dataModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The variable id is not checked: any id whose value is null or a ProfileEditModel sets
        // the data model, and any other value is refused.
        if (value == null || value instanceof ProfileEditModel) {
            setDataModel((ProfileEditModel) value);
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
            // The flag is cleared before the model is read, so a setDataModel call during this
            // pass marks the binding dirty again, and a later pass picks up the new model.
            dirty = false;
        }
        ProfileEditModel model = mDataModel;
        if (model == null) {
            return;
        }
        setTextIfChanged(firstNameInput, model.getFirstName());
        setTextIfChanged(lastNameInput, model.getLastName());
    }

    private static void setTextIfChanged(EditText input, String text) {
        // A null name counts as empty text, so a model with no first name and an empty input makes
        // no change. Setting equal text would run the input's watcher again, which writes the same
        // text back into the model.
        if (!TextUtils.equals(input.getText(), text == null ? "" : text)) {
            input.setText(text);
        }
    }
}
