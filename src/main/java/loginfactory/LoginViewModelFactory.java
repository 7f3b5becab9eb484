package loginfactory;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;

import signup.FormViewModel;

/**
 * Makes the form state of a sign-in step from its flow.
 */
public final class LoginViewModelFactory {
    private LoginViewModelFactory() {
    }

    public static FormViewModel create(AuthenticationFlowResponse.Flow flow) {
        return new FormViewModel(flow);
    }
}
