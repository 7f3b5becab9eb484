package app.databinding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import viewmodel.BiometricViewModel;

/**
 * Binding base of the session guard's biometric screen (layout session_guard_fragment): its
 * continue button, labelled by a BiometricViewModel.
 */
public abstract class SessionGuardBinding extends ViewDataBinding {

    public final Button continueButton;

    protected BiometricViewModel mVM;

    protected SessionGuardBinding(Object bindingComponent, View root, int localFieldCount,
                                  Button continueButton) {
        super(bindingComponent, root, localFieldCount);
        this.continueButton = continueButton;
    }

    public abstract void setVM(BiometricViewModel vm);
}
