package signup;

import androidx.databinding.BaseObservable;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

import java.util.List;

/**
 * State of a sign-in form step: the flow's stage, the entered email (or organization code), the
 * error shown under it, whether the keyboard is up, and the button that submits the step.
 */
public class FormViewModel extends BaseObservable {
    private final AuthenticationFlowResponse.Flow flow;
    private String email;
    private String error;
    private boolean keyboardVisible;

    public FormViewModel(AuthenticationFlowResponse.Flow flow) {
        this.flow = flow;
    }

    public String getStage() {
        return flow == null ? null : flow.getStage();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyChange();
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
        notifyChange();
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
        notifyChange();
    }

    /** The step's submit button: its first submission button, or its first button when none is. */
    public ApiButtonModel getActionButton() {
        List<ApiButtonModel> buttons = flow == null ? null : flow.getButtons();
        if (buttons == null || buttons.isEmpty()) {
            return null;
        }
        for (ApiButtonModel button : buttons) {
            if ("submission".equals(button.getType())) {
                return button;
            }
        }
        return buttons.get(0);
    }
}
