/*
 * Binds the sign-in step through plain setters instead of variable ids. setScreenModel and
 * setFormModel store a model, register one shared callback on it and bind at once; any later
 * property change on either model reruns executeBindings. That pass copies the screen's title,
 * description and button text and the form's error into their views, hiding each text view whose
 * string is empty. The submit listener is set in the constructor and reads the fragment field on
 * each tap, so setFragment may come after construction.
 */
package app.databinding2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import app.auth.screens.LoginFragment;
import app.ui.AuthScreenModel;
import app.ui.LoginFormModel;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of login_input_collector_fragment, the sign-in step: the step's header and description
 * and its button's text from the screen model, the email and password fields, the form's error,
 * and the button's tap to the fragment.
 */
public class LoginInputCollectorFragmentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView descriptionText;
    public final EditText usernameInput;
    public final EditText passwordInput;
    public final TextView errorText;
    public final Button submitButton;

    public AuthScreenModel screenModel;
    public LoginFormModel formModel;
    public LoginFragment fragment;

    /**
     * One callback instance serves both models and rebinds everything on any property change,
     * whatever its id.
     */
    private final Observable.OnPropertyChangedCallback modelChanged =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    executeBindings();
                }
            };

    public LoginInputCollectorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        usernameInput = root.findViewById(R.id.username_input);
        passwordInput = root.findViewById(R.id.password_input);
        errorText = root.findViewById(R.id.error_text);
        submitButton = root.findViewById(R.id.submit_button);
        setRootTag(root);
        // A tap before setFragment, or after it was given null, is ignored.
        submitButton.setOnClickListener(v -> {
            if (fragment != null) {
                fragment.onSubmit();
            }
        });
    }

    public void setScreenModel(AuthScreenModel screenModel) {
        this.screenModel = screenModel;
        // The model is used right away, so a null argument throws here.
        screenModel.addOnPropertyChangedCallback(modelChanged);
        executeBindings();
    }

    public void setFormModel(LoginFormModel formModel) {
        this.formModel = formModel;
        formModel.addOnPropertyChangedCallback(modelChanged);
        executeBindings();
    }

    public void setFragment(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The setters above are the only way in, so setVariable refuses every id.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Setters and the callback bind at once, so nothing is ever left waiting.
        return false;
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Each model is bound only once it has been set, so the two setters may be called in
        // either order.
        if (screenModel != null) {
            show(titleText, screenModel.getTitle());
            show(descriptionText, screenModel.getDescription());
            // When the screen has no primary button, the submit button keeps whatever text it
            // already had.
            if (screenModel.getPrimaryButton() != null) {
                submitButton.setText(screenModel.getPrimaryButton().getButtonText());
            }
        }
        if (formModel != null) {
            show(errorText, formModel.getErrorText());
        }
    }

    static void show(TextView view, String text) {
        view.setText(text);
        // Null or empty text hides the view with GONE, which frees its space. For example, an
        // error of "" hides errorText, and any non-empty message shows it again.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
