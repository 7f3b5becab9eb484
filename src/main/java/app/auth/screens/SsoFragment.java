package app.auth.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.dig.android.googleplay.R;

import app.databinding2.LoginSsoFragmentBinding;
import app.ui.PillListModel;
import app.ui.SsoButtonModel;
import fragments.BaseBackFragment;

/**
 * The single-sign-on step of the sign-in flow (stage sso_login).
 * The flow it shows arrives in its arguments ("flow_data"); back is left to the host, which pops
 * the previous step. Its button goes as the canvas sends it (to the sign-on page or endpoint).
 */
public class SsoFragment extends BaseBackFragment implements LoginActivity.FlowProvider {

    public LoginSsoFragmentBinding binding;
    public AuthenticationFlowResponse.Flow flow;
    public PillListModel canvas;
    public final SsoButtonModel model = new SsoButtonModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_sso_fragment, container, false);
        if (getArguments() != null) {
            flow = (AuthenticationFlowResponse.Flow) getArguments().getSerializable("flow_data");
        }
        canvas = LoginFragment.canvasOf(getActivity(), flow);
        model.setButton(canvas.button);
        model.setLabel(canvas.getTitle());
        model.setSubtitle(canvas.getDescription());
        binding.setModel(model);
        binding.setFragment(this);
        return binding.getRoot();
    }

    public void onSubmit() {
        canvas.dispatchButtonEvent(model.getButton());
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
