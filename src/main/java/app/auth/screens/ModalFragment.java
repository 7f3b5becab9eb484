package app.auth.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.ResetPasswordEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.dig.android.googleplay.R;

import deeplink.DeepLinkParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.databinding2.LoginNotificationFragmentBinding;
import app.ui.AuthScreenModel;
import app.ui.PillListModel;
import fragments.BaseBackFragment;
import util.StringUtils;

/**
 * A notification step of the sign-in flow: confirmation, locked, reset-password and similar stages.
 * The flow it shows arrives in its arguments ("flow_data"); back is left to the host, which pops
 * the previous step. The new-password stages also take the new password, which the button sends
 * with the reset link's token; the other stages' button goes as the canvas sends it.
 */
public class ModalFragment extends BaseBackFragment implements LoginActivity.FlowProvider {

    public LoginNotificationFragmentBinding binding;
    public AuthenticationFlowResponse.Flow flow;
    public PillListModel canvas;
    public final AuthScreenModel screenModel = new AuthScreenModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_notification_fragment, container, false);
        if (getArguments() != null) {
            flow = (AuthenticationFlowResponse.Flow) getArguments().getSerializable("flow_data");
        }
        canvas = LoginFragment.canvasOf(getActivity(), flow);
        screenModel.primaryButton = canvas.button;
        screenModel.setTitle(canvas.getTitle());
        screenModel.setDescription(canvas.getDescription());
        screenModel.setInputVisible(isNewPasswordStep());
        binding.setScreenModel(screenModel);
        binding.setFragment(this);
        return binding.getRoot();
    }

    private boolean isNewPasswordStep() {
        return flow != null && (StringUtils.equals(flow.getStage(), "set_new_password")
                || StringUtils.equals(flow.getStage(), "update_password"));
    }

    public void onSubmit() {
        if (screenModel.getPrimaryButton() == null) {
            return;
        }
        if (isNewPasswordStep()) {
            String password = binding.passwordInput.getText().toString();
            String token = getActivity() instanceof AuthorizationActivity
                    ? DeepLinkParser.getResetToken(((AuthorizationActivity) getActivity()).deepLinkUri) : null;
            EventBus.getDefault().post(new ResetPasswordEvent(token, null, password,
                    screenModel.getPrimaryButton().getEndpoint()));
        } else {
            canvas.dispatchButtonEvent(screenModel.getPrimaryButton());
        }
    }

    /** A sent password that was refused: its message shows on the step. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubmissionErrorEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        screenModel.errorText = event.getErrorMessage();
        binding.invalidateAll();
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
