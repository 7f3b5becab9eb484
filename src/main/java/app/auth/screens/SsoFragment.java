package app.auth.screens;

import fragments.BaseBackFragment;

/**
 * The single-sign-on step of the sign-in flow (stage sso_login).
 * The flow it shows arrives in its arguments ("flow_data"); back is left to the host, which pops
 * the previous step.
 */
public class SsoFragment extends BaseBackFragment {

    @Override
    public boolean handleBackPress() {
        return false;
    }
}
