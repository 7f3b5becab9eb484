/*
 * Single-sign-on step binding that finds its three views by id and sends button taps to the
 * SsoFragment. It mirrors an SsoButtonModel's label, subtitle and button into those views.
 * setModel adds a property-changed callback, so each later change of the model reruns
 * executeBindings at once. setFragment only stores the handler, which the listener reads at tap
 * time. Before setModel is called, the views keep their layout content.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import app.auth.screens.SsoFragment;
import app.ui.SsoButtonModel;

import com.weldatra.dig.android.googleplay.R;

/**
 * Binding of login_sso_fragment, the single-sign-on step: its label, subtitle and sign-on button,
 * whose tap goes to the fragment.
 */
public class LoginSsoFragmentBinding extends ViewDataBinding {

    public final TextView titleText;
    public final TextView descriptionText;
    public final Button submitButton;

    public SsoButtonModel model;
    public SsoFragment fragment;

    private final Observable.OnPropertyChangedCallback modelChanged =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    executeBindings();
                }
            };

    public LoginSsoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        submitButton = root.findViewById(R.id.submit_button);
        setRootTag(root);
        submitButton.setOnClickListener(v -> {
            // Taps are dropped until setFragment has been called.
            if (fragment != null) {
                fragment.onSubmit();
            }
        });
    }

    /**
     * The model must be non-null, because the callback is added to it directly.
     */
    public void setModel(SsoButtonModel model) {
        this.model = model;
        model.addOnPropertyChangedCallback(modelChanged);
        executeBindings();
    }

    public void setFragment(SsoFragment fragment) {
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
        // Rebinds synchronously; no dirty state exists, so hasPendingBindings is always false.
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        if (model == null) {
            return;
        }
        LoginInputCollectorFragmentBinding.show(titleText, model.getLabel());
        LoginInputCollectorFragmentBinding.show(descriptionText, model.getSubtitle());
        // A null button hides the submit button, and its text is set only when a button exists.
        submitButton.setVisibility(model.getButton() == null ? View.GONE : View.VISIBLE);
        if (model.getButton() != null) {
            submitButton.setText(model.getButton().getButtonText());
        }
    }
}
