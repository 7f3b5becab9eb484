package app.auth.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.dig.android.googleplay.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.auth.AuthTemplatePresenter;
import app.databinding2.LoginInputCollectorFragmentBinding;
import app.ui.AuthScreenModel;
import app.ui.LoginFormModel;
import app.ui.PillListModel;
import fragments.BaseBackFragment;

/**
 * The sign-in and registration step of the sign-in flow (stages login and register).
 * The flow it shows arrives in its arguments ("flow_data"), the email collected before in
 * "email_data"; back is left to the host, which pops the previous step.
 */
public class LoginFragment extends BaseBackFragment implements LoginActivity.FlowProvider {

    public LoginInputCollectorFragmentBinding binding;
    public AuthenticationFlowResponse.Flow flow;
    public final AuthScreenModel screenModel = new AuthScreenModel();
    public final LoginFormModel formModel = new LoginFormModel();

    /**
     * The step's canvas as the host's flow fills it for the flow: its header, description and the
     * button its canvas elements name (the flow's first button when they name none).
     */
    static PillListModel canvasOf(Activity host, AuthenticationFlowResponse.Flow flow) {
        AuthTemplatePresenter presenter = host instanceof LoginActivity ? ((LoginActivity) host).flowController
                : host instanceof AuthorizationActivity ? ((AuthorizationActivity) host).flowState : null;
        PillListModel canvas = new PillListModel();
        if (presenter != null && flow != null) {
            presenter.populateCanvas(canvas, flow, -1);
        }
        if (canvas.button == null && flow != null && flow.getButtons() != null && !flow.getButtons().isEmpty()) {
            canvas.button = flow.getButtons().get(0);
        }
        return canvas;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_input_collector_fragment, container, false);
        if (getArguments() != null) {
            flow = (AuthenticationFlowResponse.Flow) getArguments().getSerializable("flow_data");
            binding.usernameInput.setText(getArguments().getString("email_data"));
        }
        PillListModel canvas = canvasOf(getActivity(), flow);
        screenModel.primaryButton = canvas.button;
        screenModel.setTitle(canvas.getTitle());
        screenModel.setDescription(canvas.getDescription());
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
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public AuthenticationFlowResponse.Flow getFlow() {
        return flow;
    }

    @Override
    public boolean handleBackPress() {
        return false;
    }
}
