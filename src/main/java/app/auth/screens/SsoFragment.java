package app.auth.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.weldatra.dig.android.googleplay.R;

import app.databinding2.LoginSsoFragmentBinding;
import app.ui.SsoButtonModel;

/**
 * The single-sign-on step of the sign-in flow (stage sso_login).
 * Its button goes as the canvas sends it (to the sign-on page or endpoint).
 */
public class SsoFragment extends AuthStepFragment {

    public LoginSsoFragmentBinding binding;
    public final SsoButtonModel model = new SsoButtonModel();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_sso_fragment, container, false);
        readCanvas();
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
}
