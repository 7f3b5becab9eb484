/*
 * Shows one stage of a login flow, read from the flow_data argument, as a single input form. It
 * validates the entered email or organisation text and posts navigation or submission events on
 * the EventBus. A FormViewModel built from the flow backs the data-bound layout, which also
 * receives this fragment. While resumed, the fragment is registered on the EventBus for sticky
 * SubmissionErrorEvents and watches layout changes to hide the header and logo while the soft
 * keyboard is up. Opening the QR scanner goes through a camera permission launcher created with
 * the view.
 */
package app.ui.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.databinding.DataBindingUtil;

import app.state.AppStateStore;

import app.databinding2.SignUpBinding;

import com.weldatra.advodroid.api.model.ApiButtonModel;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.qrcodescaner.QrCodeScannerActivity;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.EventQueue;
import com.weldatra.advodroid.util.ui.DialogUtil;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import content.ContextColors;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import loginfactory.LoginViewModelFactory;

import signup.FormViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import resultcontract.PermissionRequestContract;

import text.StringChecks;

import validation.EmailChecker;

@AndroidEntryPoint
public class MultitenantLoginFragment extends HiltFragmentBase
        implements LoginActivity.FlowProvider {


    @Inject
    public EventQueue mEventQueue;
    // class reference variables
    public FormViewModel viewModel;
    /**
     * Last keyboard state seen by the layout listener, so the listener acts only on changes and
     * not on every layout pass.
     */
    public boolean keyboardVisible;
    public SignUpBinding binding;
    public ActivityResultLauncher<String> cameraPermissionLauncher;
    /**
     * Null when the fragment was created without arguments.
     */
    public AuthenticationFlowResponse.Flow flow;
    /**
     * Created on resume and removed on pause, so at most one listener is attached while the
     * fragment is visible.
     */
    public ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener;

    /**
     * Receives the launcher's result. A denial shows a message instead of opening the scanner.
     */
    private void onPermissionResult(Boolean isGranted) {
        if (isGranted) {
            getActivity().startActivity(new Intent(getContext(), QrCodeScannerActivity.class));
        } else {
            DialogUtil.showMessage(getActivity(), R.string.permission_not_granted, true);
        }
    }

    public final ViewTreeObserver.OnGlobalLayoutListener createKeyboardListener() {
        return new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The soft keyboard counts as shown when the root view exceeds the content by more than 100dp
                int heightDiff = binding.getRoot().getRootView().getHeight() - binding.getRoot().getHeight();
                // Example: a 2000px root view over 1200px of content gives 800. That is above
                // 100dp (300px at density 3), so the keyboard counts as shown.
                if (heightDiff > UIUtil.dpToPx(100.0F, getActivity())) {
                    if (keyboardVisible) {
                        return;
                    } else {
                        keyboardVisible = true;
                    }
                    // Without a view model, as when there were no arguments, only the flag
                    // changes.
                    if (viewModel != null) {
                        viewModel.setKeyboardVisible(true);
                        binding.headerView.setVisibility(View.GONE);
                        binding.logoView.setVisibility(View.GONE);
                    }
                } else {
                    if (!keyboardVisible) {
                        return;
                    } else {
                        keyboardVisible = false;
                    }
                    if (viewModel != null) {
                        viewModel.setKeyboardVisible(false);
                        binding.headerView.setVisibility(View.VISIBLE);
                        binding.logoView.setVisibility(View.VISIBLE);

                    }
                }
            }
        };
    }

    public final void setupViews() {
        Drawable drawable = ContextColors.getDrawable(getActivity(), R.drawable.ic_info);
        UIUtil.tintDrawable(drawable, ContextColors.getColor(getActivity(), R.color.black));
        binding.infoText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Makes the Done key report IME_ACTION_DONE, which onEditorAction treats as submit.
        binding.inputField.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * A navigation button posts a FlowNavigationEvent with the destination code and the current
     * email. A submission button is validated first and then posts a SubmissionEvent. Any other
     * button type only clears the error.
     */
    public void onButtonClicked(ApiButtonModel button) {

        //clear error message before submitting
        viewModel.setError(null);

        // While the event queue reports disabled, the click does nothing beyond clearing the
        // error.
        if (mEventQueue.isEnabled(EventQueue.ENABLED)) {
            if (button.getType().equals("navigation")) {
                EventBus.getDefault().post(new FlowNavigationEvent(button.getDestinationCode(), viewModel.getEmail()));
            } else if (button.getType().equals("submission")) {
                if (ConnectivityUtil.isOnline(getActivity(), false, false)) {
                    String originalEmail = viewModel.getEmail();
                    // Empty input gets a stage-specific message. Stages other than these two show
                    // no error and do not submit.
                    if (StringChecks.isEmpty(originalEmail)) {
                        if (StringChecks.isEqualTo(viewModel.getStage(), "multitenant_landing")) {
                            viewModel.setError(getResources().getString(R.string.invalid_email));
                        } else if (StringChecks.isEqualTo(viewModel.getStage(), "org_lookup")) {
                            viewModel.setError(getResources().getString(R.string.invalid_org_look_up));
                        }
                    } else if (!EmailChecker.isValid(viewModel.getEmail()) && StringChecks.isEqualTo(viewModel.getStage(),"multitenant_landing")) {
                        viewModel.setError(getResources().getString(R.string.invalid_email_format));
                    } else {
                        // The checks above see the text as typed. The trimmed value is what gets
                        // stored and sent.
                        originalEmail = originalEmail.trim();
                        StringBuilder sb = new StringBuilder();
                        // Joins stage, endpoint and input with commas. For example, stage login,
                        // endpoint lookup and input x give login,lookup,x.
                        sb.append(flow.getStage()).append(",").append(button.getEndpoint()).append(",").append(originalEmail);
                        if (StringChecks.isEqualTo(viewModel.getStage(), "multitenant_landing")) {
                            AppStateStore.setProgramEmailLookup(originalEmail);
                        } else {
                            // On other stages, an empty value replaces any email stored by an
                            // earlier landing submit.
                            AppStateStore.setProgramEmailLookup("");
                        }
                        AppStateStore.setProgramLookup(sb.toString());
                        EventBus.getDefault().post(new SubmissionEvent(
                                originalEmail,
                                "",
                                flow.getStage(),
                                button.getEndpoint()));
                        UIUtil.hideKeyboard(binding.inputField);
                    }
                } else {
                    // When offline, nothing is validated or sent, and only the offline dialog
                    // appears.
                    DialogUtil.showOfflineDialog(getActivity(), false, true);
                }
            }
        }
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only Done submits, and only when the view model's action button is a submission.
        // Returning false leaves the event unconsumed, so default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding.getViewModel().getActionButton() != null && binding.getViewModel().getActionButton().getType().equals("submission")) {
                onButtonClicked(binding.getViewModel().getActionButton());
            }
        }
        return false;
    }

    public void scanQrCode() {
        // The permission is checked on each scan. When it is missing, the launcher asks for it and
        // onPermissionResult opens the scanner if it is granted.
        if (mEventQueue.isEnabled(EventQueue.ENABLED)) {
            if (ContextColors.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                getActivity().startActivity(new Intent(getContext(), QrCodeScannerActivity.class));
            } else {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
            }
        }
    }


    @Override
    public AuthenticationFlowResponse.Flow getFlow() {
        return flow;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.login_multitenant_input_collector_view, container, false);

        if (getArguments() != null) {
            flow = (AuthenticationFlowResponse.Flow) (getArguments().get("flow_data"));

            // A missing stage defaults to login before the view model is built, so stage checks
            // always have a value.
            if (flow.getStage() == null) {
                flow.setStage("login");
            }

            viewModel = LoginViewModelFactory.create(flow);
            binding.setViewModel(viewModel);
            binding.setFragment(this);
        }
        setupViews();
        // Registered with each new view and unregistered in onDestroyView, tying the launcher's
        // lifetime to the view's.
        cameraPermissionLauncher = registerForActivityResult(new PermissionRequestContract(), this::onPermissionResult);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        cameraPermissionLauncher.unregister();
        super.onDestroyView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SubmissionErrorEvent event) {
        viewModel.setError(event.getErrorMessage());
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onPause() {
        // Pairs with the register in onResume. EventBus throws if the same subscriber is
        // registered twice.
        EventBus.getDefault().unregister(MultitenantLoginFragment.this);
        //we remove the layout listener
        if (keyboardLayoutListener != null && binding != null) {
            UIUtil.hideKeyboard(binding.inputField);
            binding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            keyboardLayoutListener = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(MultitenantLoginFragment.this);
        if (binding != null) {
            UIUtil.showKeyboard(getActivity(), binding.inputField);
            if (keyboardLayoutListener == null) {
                keyboardLayoutListener = createKeyboardListener();
            }
            // Added on every resume and removed on every pause.
            binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        }
    }


    @Override
    public boolean handleBackPress() {
        // Returns false for every back press, leaving the press unhandled here.
        return false;
    }
}
