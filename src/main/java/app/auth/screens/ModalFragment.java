package app.auth.screens;

import fragments.BaseBackFragment;

/**
 * A notification step of the sign-in flow: confirmation, locked, reset-password and similar stages.
 * The flow it shows arrives in its arguments ("flow_data"); back is left to the host, which pops
 * the previous step.
 */
public class ModalFragment extends BaseBackFragment {

    @Override
    public boolean handleBackPress() {
        return false;
    }
}
