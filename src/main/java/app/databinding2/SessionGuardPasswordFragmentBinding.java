/*
 * Ties the password screen to a PasswordEntryViewModel in both directions. Typing goes out through
 * the text watcher into setPassword. Model changes come back because setViewModel observes the
 * model as local field 0, onFieldChange marks the binding dirty, and executeBindings rewrites the
 * button text, the error text and its visibility, and the password field. The handler only
 * receives keyboard editor actions, and setting it does not trigger a rebind.
 */
package app.databinding2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.weldatra.advodroid.util.ViewUtils;
import com.weldatra.dig.android.googleplay.R;

import app.session.PasswordEntryFragment;

import text.TextBindings;
import viewmodel.PasswordEntryViewModel;

/**
 * Binding of session_guard_password_fragment: the typed password goes into the view model; the
 * continue button shows its button text and the error text its error message (hidden when
 * empty), following its changes; the keyboard's done action goes to the handler's onEditorAction.
 */
public class SessionGuardPasswordFragmentBinding extends PasswordEntryBinding {

    /** Local field id of the view model. */
    private static final int VM = 0;

    private boolean dirty = true;

    public SessionGuardPasswordFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1,
                root.findViewById(R.id.root_layout),
                (EditText) root.findViewById(R.id.password_input),
                (TextView) root.findViewById(R.id.error_text),
                (Button) root.findViewById(R.id.continue_button));
        setRootTag(root);
        // The watcher reads mViewModel on each change, so it follows later setViewModel calls;
        // text typed before a model is set is not stored anywhere.
        passwordInput.addTextChangedListener(new AfterTextWatcher(text -> {
            PasswordEntryViewModel vm = mViewModel;
            if (vm != null) {
                vm.setPassword(text);
            }
        }));
        passwordInput.setOnEditorActionListener((v, actionId, event) -> {
            PasswordEntryFragment handler = mHandler;
            // With no handler, the editor action is reported as not handled, so the keyboard keeps
            // its default behaviour.
            return handler != null && handler.onEditorAction(v, actionId, event);
        });
        // Queues the first bind, which clears the button and hides the error until a model
        // arrives.
        invalidateAll();
    }

    @Override
    public void setViewModel(PasswordEntryViewModel viewModel) {
        updateRegistration(VM, viewModel);
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public void setHandler(PasswordEntryFragment handler) {
        mHandler = handler;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The id is not checked: any id with a null or PasswordEntryViewModel value replaces the
        // model.
        if (value == null || value instanceof PasswordEntryViewModel) {
            setViewModel((PasswordEntryViewModel) value);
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
            // The flag is cleared before the model is read, so a change made during this pass
            // schedules another one.
            dirty = false;
        }
        PasswordEntryViewModel vm = mViewModel;
        String errorMessage = vm == null ? null : vm.getErrorMessage();
        continueButton.setText(vm == null ? null : vm.getButtonText());
        TextBindings.setText(errorText, errorMessage);
        // The error view is shown only for a non-empty message; both null and "" hide it.
        ViewUtils.setVisible(errorText, !TextUtils.isEmpty(errorMessage));
        String password = vm == null ? null : vm.getPassword();
        // The field is rewritten only when its text differs, which keeps the bind from undoing
        // typing or looping through the watcher. For example, typing "ab" sets the model's
        // password to "ab", and the rebind finds equal text and skips setText. A null password
        // leaves the field untouched.
        if (password != null && !TextUtils.equals(passwordInput.getText(), password)) {
            passwordInput.setText(password);
        }
    }
}
