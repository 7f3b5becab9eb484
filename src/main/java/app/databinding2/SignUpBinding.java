/*
 * Declares the views of a sign-up form step, bound to the multitenant login fragment and a form
 * view model. The views are a title, an input field with error and helper text, primary, back and
 * next buttons, a progress area, a divider and an overlay. Views arrive through the constructor
 * and stay fixed. The fragment and view model are set through the abstract setters, and
 * getViewModel reads back whatever value was last stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import app.ui.login.MultitenantLoginFragment;
import signup.FormViewModel;

public abstract class SignUpBinding extends ViewDataBinding {

    public final TextView titleText;

    public final EditText inputField;

    public final Button primaryButton;

    public final LinearLayout formLayout;

    public final TextView errorText;

    public final LinearLayout footerLayout;

    public final RelativeLayout progressLayout;

    public final Button backButton;

    public final Button nextButton;

    public final View divider;

    public final TextView helperText;

    public final View overlay;

    public MultitenantLoginFragment fragment;

    public FormViewModel viewModel;

    /** The form's header, logo and info line, which the multitenant sign-in fragment toggles. */
    public View headerView;

    /**
     * Unlike the views above, this field is not assigned in the constructor and stays null until
     * other code sets it.
     */
    public View logoView;

    /**
     * Also starts null; any code that reads it before it is set must handle that.
     */
    public TextView infoText;

    public SignUpBinding(final Object bindingComponent, final View root, final int localFieldCount,
           final AppCompatTextView bulletpointText1, final AppCompatTextView bulletpointText2,
           final AppCompatTextView bulletpointText3, final AppCompatTextView bulletpointText4,
           final TextView titleText, final EditText inputField, final Button primaryButton,
           final LinearLayout formLayout, final TextInputLayout inputLayout,
           final TextView errorText, final RelativeLayout hintLayout, final TextView hintText,
           final AppCompatTextView footerText1, final AppCompatTextView footerText2,
           final LinearLayout footerLayout, final TextView footerText,
           final RelativeLayout progressLayout, final Button backButton, final Button nextButton,
           final View divider, final ScrollView scrollLayout, final TextView helperText,
           final View overlay) {
        // localFieldCount tells ViewDataBinding how many observable objects the concrete binding
        // can register.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.inputField = inputField;
        this.primaryButton = primaryButton;
        this.formLayout = formLayout;
        this.errorText = errorText;
        this.footerLayout = footerLayout;
        this.progressLayout = progressLayout;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.divider = divider;
        this.helperText = helperText;
        this.overlay = overlay;
    }

    public FormViewModel getViewModel() {
        // Returns null until a view model has been stored in the field.
        return this.viewModel;
    }

    /**
     * Abstract, so the concrete binding decides how a new fragment or view model reaches the
     * views.
     */
    public abstract void setFragment(MultitenantLoginFragment Fragment);

    public abstract void setViewModel(FormViewModel ViewModel);

}
