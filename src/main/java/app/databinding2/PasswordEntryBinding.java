package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.session.PasswordEntryFragment;

import viewmodel.PasswordEntryViewModel;

/**
 * Binding base of the session guard's password screen (layout session_guard_password_fragment):
 * its root, password field, error text and continue button, bound to a PasswordEntryViewModel
 * and the screen as handler.
 */
public abstract class PasswordEntryBinding extends ViewDataBinding {

    public final View rootLayout;

    public final EditText passwordInput;

    public final TextView errorText;

    public final Button continueButton;

    protected PasswordEntryViewModel mViewModel;

    /** The screen; the password field's done action goes to its onEditorAction. */
    protected PasswordEntryFragment mHandler;

    protected PasswordEntryBinding(Object bindingComponent, View root, int localFieldCount,
                                   View rootLayout, EditText passwordInput, TextView errorText,
                                   Button continueButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.continueButton = continueButton;
    }

    public abstract void setViewModel(PasswordEntryViewModel viewModel);

    public PasswordEntryViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setHandler(PasswordEntryFragment handler);

    public PasswordEntryFragment getHandler() {
        return mHandler;
    }
}
