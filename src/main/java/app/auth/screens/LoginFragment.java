package app.auth.screens;

import fragments.BaseBackFragment;

/**
 * The sign-in and registration step of the sign-in flow (stages login and register).
 * The flow it shows arrives in its arguments ("flow_data"); back is left to the host, which pops
 * the previous step.
 */
public class LoginFragment extends BaseBackFragment {

    @Override
    public boolean handleBackPress() {
        return false;
    }
}
