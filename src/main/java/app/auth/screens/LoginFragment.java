package app.auth.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.dig.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.databinding2.LoginInputCollectorFragmentBinding;
import app.ui.AuthScreenModel;
import app.ui.LoginFormModel;

/**
 * The sign-in and registration step of the sign-in flow (stages login and register).
 * The email collected before arrives in its arguments ("email_data").
 */
public class LoginFragment extends AuthStepFragment {

    public LoginInputCollectorFragmentBinding binding;
    public final AuthScreenModel screenModel = new AuthScreenModel();
    public final LoginFormModel formModel = new LoginFormModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_input_collector_fragment, container, false);
        if (getArguments() != null) {
            binding.usernameInput.setText(getArguments().getString("email_data"));
        }
        readCanvas();
        showCanvas(screenModel);
        binding.setScreenModel(screenModel);
        binding.setFormModel(formModel);
        binding.setFragment(this);
        return binding.getRoot();
    }

    /**
     * Sends the step's button's endpoint with the email and password typed. An empty email is
     * refused with the form's error and nothing is sent.
     */
    public void onSubmit() {
        formModel.setUsername(binding.usernameInput.getText().toString().trim());
        formModel.setPassword(binding.passwordInput.getText().toString());
        if (!formModel.isValid()) {
            formModel.setErrorText(getString(R.string.invalid_email_format));
            return;
        }
        formModel.setErrorText(null);
        ApiButtonModel button = screenModel.getPrimaryButton();
        if (button != null && flow != null) {
            EventBus.getDefault().post(new SubmissionEvent(formModel.getUsername(), formModel.getPassword(),
                    flow.getStage(), button.getEndpoint()));
        }
    }

    /** The host's answer to a sent step that failed: its message shows under the fields. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubmissionErrorEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        formModel.setErrorText(event.getErrorMessage());
    }

    @Override
    protected boolean subscribes() {
        return true;
    }
}
