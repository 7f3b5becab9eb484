/*
 * Builds the step's screen from its canvas and shows the password field only on the two
 * new-password stages. On submit it either posts a reset-password event or lets the canvas
 * dispatch its button. A refused submission comes back as a sticky submission error while the step
 * is resumed.
 */
package app.auth.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.events.ResetPasswordEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.dig.android.googleplay.R;

import deeplink.DeepLinkParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.databinding2.LoginNotificationFragmentBinding;
import app.ui.AuthScreenModel;
import util.StringUtils;

/**
 * A notification step of the sign-in flow: confirmation, locked, reset-password and similar stages.
 * The new-password stages also take the new password, which the button sends
 * with the reset link's token; the other stages' button goes as the canvas sends it.
 */
public class ModalFragment extends AuthStepFragment {

    public LoginNotificationFragmentBinding binding;
    public final AuthScreenModel screenModel = new AuthScreenModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_notification_fragment, container, false);
        readCanvas();
        showCanvas(screenModel);
        // This is set before the binding gets the model, so the first layout pass already shows or
        // hides the field.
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
        // A canvas with no button makes submitting do nothing.
        if (screenModel.getPrimaryButton() == null) {
            return;
        }
        if (isNewPasswordStep()) {
            String password = binding.passwordInput.getText().toString();
            // The token is read from the link that opened the authorization activity; under any
            // other host activity the token is null.
            String token = getActivity() instanceof AuthorizationActivity
                    ? DeepLinkParser.getResetToken(((AuthorizationActivity) getActivity()).deepLinkUri) : null;
            EventBus.getDefault().post(new ResetPasswordEvent(token, null, password,
                    screenModel.getPrimaryButton().getEndpoint()));
        } else {
            // Stages that take no input send their button the way the canvas dispatches it.
            canvas.dispatchButtonEvent(screenModel.getPrimaryButton());
        }
    }

    /** A sent password that was refused: its message shows on the step. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubmissionErrorEvent event) {
        // Removing the sticky event keeps it from being delivered again when the step registers on
        // its next resume.
        EventBus.getDefault().removeStickyEvent(event);
        screenModel.errorText = event.getErrorMessage();
        // errorText is assigned directly rather than through a setter, so the binding is
        // invalidated to make it read the new message.
        binding.invalidateAll();
    }

    @Override
    protected boolean subscribes() {
        return true;
    }
}
