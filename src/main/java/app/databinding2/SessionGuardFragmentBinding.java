/*
 * Keeps the continue button's text in step with a BiometricViewModel. setVM observes the model as
 * local field 0 and marks the binding dirty. onFieldChange marks it dirty again on each change the
 * model reports, and executeBindings clears the flag and copies the model's button text into the
 * button. The dirty flag is shared between these methods under the instance lock.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

import com.weldatra.dig.android.googleplay.R;

import viewmodel.BiometricViewModel;

/**
 * Binding of session_guard_fragment: the continue button shows the view model's button text,
 * and follows its changes.
 */
public class SessionGuardFragmentBinding extends SessionGuardBinding {

    /** Local field id of the view model. */
    private static final int VM = 0;

    /**
     * Starts true so that the first executeBindings always writes the button text.
     */
    private boolean dirty = true;

    public SessionGuardFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1, (Button) root.findViewById(R.id.continue_button));
        setRootTag(root);
        // Queues a first bind, so the button text is set to null even before any model is given.
        invalidateAll();
    }

    @Override
    public void setVM(BiometricViewModel vm) {
        // Moves the observation at local field 0 to the new model before it is stored.
        updateRegistration(VM, vm);
        mVM = vm;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The id is not checked: any id with a null or BiometricViewModel value replaces the
        // model, so a null for any id clears it.
        if (value == null || value instanceof BiometricViewModel) {
            setVM((BiometricViewModel) value);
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
        if (localFieldId != VM) {
            return false;
        }
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a change that arrives during the
            // bind marks it dirty again and leads to another pass.
            dirty = false;
        }
        BiometricViewModel vm = mVM;
        continueButton.setText(vm == null ? null : vm.getButtonText());
    }
}
