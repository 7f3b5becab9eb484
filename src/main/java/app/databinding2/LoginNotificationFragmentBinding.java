/*
 * Notification step binding that finds its five views by id, sends submit-button taps to the
 * fragment and mirrors an AuthScreenModel into the views. setScreenModel registers a
 * property-changed callback, so each later change of the model reruns executeBindings
 * synchronously. setFragment only stores the handler, which the click listener reads at tap time.
 * Until a screen model is set, executeBindings leaves the views as the layout made them.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import app.auth.screens.ModalFragment;
import app.ui.AuthScreenModel;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of login_notification_fragment, a notification step: its header, description and
 * error, the new password's field while the screen model asks for input, and its button, whose
 * tap goes to the fragment.
 */
public class LoginNotificationFragmentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView descriptionText;
    public final EditText passwordInput;
    public final TextView errorText;
    public final Button submitButton;

    public AuthScreenModel screenModel;
    public ModalFragment fragment;

    /**
     * A single instance, so the callback added to the model is always this same object.
     */
    private final Observable.OnPropertyChangedCallback modelChanged =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    executeBindings();
                }
            };

    public LoginNotificationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        passwordInput = root.findViewById(R.id.password_input);
        errorText = root.findViewById(R.id.error_text);
        submitButton = root.findViewById(R.id.submit_button);
        setRootTag(root);
        submitButton.setOnClickListener(v -> {
            // Taps that arrive before setFragment has been called are ignored.
            if (fragment != null) {
                fragment.onSubmit();
            }
        });
    }

    /**
     * The model must be non-null, because the callback is added to it directly.
     */
    public void setScreenModel(AuthScreenModel screenModel) {
        this.screenModel = screenModel;
        screenModel.addOnPropertyChangedCallback(modelChanged);
        executeBindings();
    }

    public void setFragment(ModalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Rebinds at once rather than scheduling; with no dirty state, hasPendingBindings always
        // reports false.
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        if (screenModel == null) {
            return;
        }
        LoginInputCollectorFragmentBinding.show(titleText, screenModel.getTitle());
        LoginInputCollectorFragmentBinding.show(descriptionText, screenModel.getDescription());
        LoginInputCollectorFragmentBinding.show(errorText, screenModel.getErrorText());
        // The password field is visible only while the model reports input as visible; otherwise
        // it is GONE and takes no space.
        passwordInput.setVisibility(screenModel.isInputVisible() ? View.VISIBLE : View.GONE);
        // With no primary button the submit button is hidden, and its text is left as it was.
        submitButton.setVisibility(screenModel.getPrimaryButton() == null ? View.GONE : View.VISIBLE);
        if (screenModel.getPrimaryButton() != null) {
            submitButton.setText(screenModel.getPrimaryButton().getButtonText());
        }
    }
}
