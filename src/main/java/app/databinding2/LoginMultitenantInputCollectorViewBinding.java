/*
 * Multitenant sign-in form binding that reuses SignUpBinding's fields. It fills only the title,
 * input, button and error views by id, then the header, logo and info views, and wires the field,
 * button and QR-scan view to the fragment. setViewModel moves one property-changed callback from
 * the old view model to the new one and rebinds, so each later property change reruns
 * executeBindings. The listeners check fragment and viewModel when the event fires, so both can be
 * set in any order after construction.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;

import app.ui.login.MultitenantLoginFragment;

import com.weldatra.dig.android.googleplay.R;

import signup.FormViewModel;

/**
 * The multitenant sign-in form's binding over login_multitenant_input_collector_view: typing
 * fills the form's email, the button and the keyboard's action go to the fragment, the "Scan QR
 * code" button opens the fragment's scanner, and the form's error is shown under the field.
 */
public class LoginMultitenantInputCollectorViewBinding extends SignUpBinding {

    /**
     * One shared instance, so setViewModel can remove exactly the callback it added when the model
     * is replaced.
     */
    private final Observable.OnPropertyChangedCallback modelChanged =
            new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    executeBindings();
                }
            };

    public LoginMultitenantInputCollectorViewBinding(DataBindingComponent bindingComponent, View root) {
        // Local field count is 1; the null arguments leave SignUpBinding's other views unset, so
        // only the views found here can be used.
        super(bindingComponent, root, 1, null, null, null, null,
                (TextView) root.findViewById(R.id.title_text),
                (EditText) root.findViewById(R.id.input_field),
                (Button) root.findViewById(R.id.primary_button),
                null, null,
                (TextView) root.findViewById(R.id.error_text),
                null, null, null, null, null, null, null, null, null, null, null, null, null);
        // Assigned after the super call; these views are filled here rather than passed to the
        // constructor.
        headerView = root.findViewById(R.id.header_view);
        logoView = root.findViewById(R.id.logo_view);
        infoText = root.findViewById(R.id.info_text);
        setRootTag(root);
        inputField.addTextChangedListener(new AfterTextWatcher(text -> {
            // Skips the write when the text already equals the model's email, so unchanged text
            // causes no redundant setEmail.
            if (viewModel != null && !text.equals(viewModel.getEmail())) {
                viewModel.setEmail(text);
            }
        }));
        // With no fragment set this returns false, so the field's default editor action runs.
        inputField.setOnEditorActionListener((v, actionId, event) ->
                fragment != null && fragment.onEditorAction(v, actionId, event));
        primaryButton.setOnClickListener(v -> {
            // The tap is dropped unless the fragment, the view model and its action button are all
            // present.
            if (fragment != null && viewModel != null && viewModel.getActionButton() != null) {
                fragment.onButtonClicked(viewModel.getActionButton());
            }
        });
        // The layout must contain a view tagged binding_1; findViewWithTag returns null when none
        // carries that tag.
        root.findViewWithTag("binding_1").setOnClickListener(v -> {
            if (fragment != null) {
                fragment.scanQrCode();
            }
        });
    }

    @Override
    public void setFragment(MultitenantLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void setViewModel(FormViewModel viewModel) {
        // Detaches from the previous model first, so that model no longer triggers rebinds of this
        // binding.
        if (this.viewModel != null) {
            this.viewModel.removeOnPropertyChangedCallback(modelChanged);
        }
        this.viewModel = viewModel;
        if (viewModel != null) {
            viewModel.addOnPropertyChangedCallback(modelChanged);
        }
        // Rebinds at once, even for a null model, in which case executeBindings returns early.
        executeBindings();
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
        // Rebinds synchronously instead of scheduling a rebind, since no dirty state is kept.
        executeBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Shows the form's error under the field, and its button's text on the button. */
    @Override
    protected void executeBindings() {
        // With no model the views keep whatever they showed last.
        if (viewModel == null) {
            return;
        }
        errorText.setText(viewModel.getError());
        // Only a null error hides the view; an empty string still leaves it visible.
        errorText.setVisibility(viewModel.getError() == null ? View.GONE : View.VISIBLE);
        // Without an action button the button keeps its previous text.
        if (viewModel.getActionButton() != null) {
            primaryButton.setText(viewModel.getActionButton().getButtonText());
        }
    }
}
