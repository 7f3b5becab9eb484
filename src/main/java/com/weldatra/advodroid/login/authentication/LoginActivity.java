/*
 * Runs the login screen. It fetches an authentication flow from the server, shows each of the
 * flow's screens as a fragment in one container, and submits the entered identifier to the sign-up
 * endpoint. loadAuthenticationFlow builds the presenter and the fragment factory from the
 * response, and the show methods use both of them to place fragments. Fragments drive navigation
 * and submission by posting EventBus events, which the activity receives only between onResume and
 * onPause. The program, the deep-link flag and the default code come from the intent or from saved
 * state, and onSaveInstanceState writes them back.
 */
package com.weldatra.advodroid.login.authentication;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.OnBackPressedCallback;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.ConnectivityChangeEvent;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.events.KeyboardVisibilityEvent;
import com.weldatra.advodroid.events.PillNavigationEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.util.text.KeyboardObserver;
import com.weldatra.advodroid.util.ui.DialogUtil;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import api2.AuthApi;

import app.auth.AuthFlowStore;
import app.auth.AuthFragmentFactory;
import app.auth.AuthTemplatePresenter;

import dagger.hilt.android.AndroidEntryPoint;

import app.databinding2.LoginMultiStateBinding;

import api.ApiError;
import api.ApiErrorCallback;

import fragments.BaseBackFragment;

import identity.IdentifierProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import json.JsonUtils;

import logging.Logger;

import app.auth.screens.ModalFragment;

import app.ui.PillListModel;

import network.ApiCallbacks;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.injection.ProgramStatePreferences;

import app.program.repository.ProgramsRepository;

import app.state.AppStateStore;

import to.StringUtils;

import app.ui.login2.Hilt_LoginActivity;

/**
 * Acts as the fragments' host, so each started fragment reports itself through onFragmentStarted
 * and becomes currentFragment, which back handling asks first.
 */
@AndroidEntryPoint
public class LoginActivity extends Hilt_LoginActivity
        implements BaseBackFragment.FragmentHost {

    /**
     * Exposes a getFlow method for returning the current {@link AuthenticationFlowResponse.Flow} element.
     */
    public interface FlowProvider {
        /**
         * Fragments that implement this let the back stack listener redraw the canvas for the flow
         * they show.
         */
        AuthenticationFlowResponse.Flow getFlow();
    }

    /**
     * The injected fields are filled by Hilt during super.onCreate, so none of them may be used
     * before that call.
     */
    @Inject public IdentifierProvider identifierProvider;
    /**
     * Used only in submitAuthentication, to unlink, register and link the program before login
     * completes.
     */
    @Inject public ProgramsRepository identityService;
    @Inject public AuthApi loginApi;
    @Inject public CacheManager cacheManager;

    /**
     * Created in onCreate as non-cancelable and shown only by submitAuthentication; every response
     * path and onDestroy dismiss it.
     */
    public ProgressDialog progressDialog;
    public KeyboardObserver keyboardObserver;
    /**
     * Holds the token of the event built for the automatic submission in loadAuthenticationFlow.
     */
    public String sessionToken;
    /**
     * Flow code to open first instead of the default template; it comes from the "code_default"
     * extra or the saved state.
     */
    public String defaultCode;
    /**
     * Email handed to every fragment as "email_data". It starts from AppStateStore and is replaced
     * by any non-empty email carried by a navigation or submission event.
     */
    public String emailData;
    public LoginMultiStateBinding binding;
    /**
     * The last error or retry prompt shown; it is dismissed when connectivity returns.
     */
    public Snackbar snackbar;

    /**
     * Holds the identity-linking chain from submitAuthentication, which is disposed in onDestroy
     * so its callbacks do not reach a destroyed activity.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stays null until the first flow response arrives; every show method checks for null and
     * falls back to the error view.
     */
    public AuthFragmentFactory fragmentProvider;
    public AuthTemplatePresenter flowController;
    /**
     * Null until a fragment starts or the back stack changes. A reconnect reloads the flow only
     * while this is still null.
     */
    public BaseBackFragment currentFragment;
    public boolean isDeepLink;
    /**
     * Stays null when no payload was passed; the id getters then fall back to
     * ProgramStatePreferences.
     */
    public Program program;

    /**
     * Index of the last selected pill. Starting at -1 makes any first index of 0 or more count as
     * forward, since for example 0 - (-1) = 1 > 0.
     */
    public int lastTransitionIndex = -1;

    /**
     * Without extras, program stays null and both ids come from ProgramStatePreferences.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * The program travels as JSON under "program_payload", and readIntentState parses it back.
     * Neither factory sets "code_default".
     */
    public static Intent createIntent(Context context, Program program, boolean isDeepLink) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("program_payload", JsonUtils.toJson(program));
        intent.putExtra("is_deep_link_flag", isDeepLink);
        return intent;
    }

    /**
     * The current fragment gets the press first. Only when it declines does the default handling
     * run; if that leaves the back stack empty, the stored string is cleared and the activity
     * finishes.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment == null || !currentFragment.handleBackPress()) {
            super.onBackPressed();

            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                cacheManager.storeString(null);
                finish();
            }
        }
    }

    /**
     * The order matters. The dialog must exist before loadAuthenticationFlow, whose callbacks
     * dismiss it. The binding must be set before readIntentState, which toggles programNameView,
     * and before setupNavigation, whose keyboard observer uses the binding root.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.awaiting_awesomeness));

        // Clears fragments the system may have restored, so the flow always starts from a fresh
        // load.
        popAllBackStack();

        binding = DataBindingUtil.setContentView(this, R.layout.login_multi_state_view);
        // Puts the multi-state view in state 3, the same state the retry action restores before it
        // reloads.
        binding.multiStateView.setViewState(3);
        readIntentState(savedInstanceState, getIntent());
        setupNavigation();
        loadAuthenticationFlow();

    }

    /**
     * Dismissing the dialog keeps it from outliving the window, and disposing stops a pending
     * identity chain from calling completeLogin.
     */
    @Override
    public void onDestroy() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * Disconnect events are ignored. On reconnect the prompt goes away, and the flow is fetched
     * again only if no screen was ever shown.
     */
    @Subscribe
    public void onEvent(ConnectivityChangeEvent i_event) {
        if (i_event.isConnected()) {
            if (snackbar != null) {
                snackbar.dismiss();
            }
            if (currentFragment == null) {
                loadAuthenticationFlow();
            }
        }
    }

    /**
     * State is re-read only when the new intent carries a program payload. Passing a null bundle
     * makes readIntentState read the intent, which also replaces defaultCode and isDeepLink.
     * Either way the stack is cleared and the flow is fetched again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("program_payload")) {
                readIntentState(null, intent);
            }
            popAllBackStack();
            loadAuthenticationFlow();
        }
    }

    /**
     * Unregistering while paused means events posted in that time are not delivered to this
     * activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    /**
     * The program is written only when present. On restore a missing payload is treated as empty,
     * so program stays null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("code_default", defaultCode);
        if (program != null) {
            outState.putString("program_payload", JsonUtils.toJson(program));
        }
        outState.putBoolean("is_deep_link_flag", isDeepLink);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onFragmentStarted(BaseBackFragment f) {
        currentFragment = f;
    }

    /**
     * The count is read once before the loop, and each pass pops one entry synchronously, which
     * empties the whole stack.
     */
    public final void popAllBackStack() {
        for (int i = 0, cnt = getSupportFragmentManager().getBackStackEntryCount(); i < cnt; i++) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /**
     * Each successful response replaces the store, presenter and factory, and responses that
     * arrive while the activity is finishing are ignored. On a network error a dialog is shown. On
     * an error response the error view appears with a retry that resets the view state and calls
     * this method again.
     */
    public final void loadAuthenticationFlow() {
        ApiCallbacks.ResponseListener<AuthenticationFlowResponse> responseListener;
        responseListener = new ApiCallbacks.ResponseListener<AuthenticationFlowResponse>() {

            @Override
            public void onResponse(AuthenticationFlowResponse i_response) {

                if (!isFinishing()) {
                    progressDialog.dismiss();
                    // Submit right away when a stored identifier is available, otherwise show the first flow screen.
                    AuthFlowStore flowStore = new AuthFlowStore(i_response.getFlow(), i_response.getCanvas());
                    flowController = new AuthTemplatePresenter(flowStore);
                    fragmentProvider = new AuthFragmentFactory();
                    // The automatic submission is sent with hideErrors set to true, so a 400, 401,
                    // 403 or 404 falls back to showFlowFragment instead of surfacing the error.
                    if (StringUtils.isNotEmptyArray(identifierProvider.getIdentifier(LoginActivity.this))
                            && StringUtils.isNotEmptyArray(identifierProvider.getIdentifierType(LoginActivity.this))) {
                        // The default flow needs at least two buttons, because the endpoint is
                        // taken from the button at index 1 and get(1) throws on a shorter list.
                        AuthenticationFlowResponse.Flow emailFlow =
                                flowController.getFlowByCode(AuthTemplatePresenter.defaultFlowCode);
                        SubmissionEvent event = new SubmissionEvent(identifierProvider.getIdentifier(LoginActivity.this),
                                identifierProvider.getIdentifierType(LoginActivity.this),
                                emailFlow.getStage(),
                                emailFlow.getButtons().get(1).getEndpoint());
                        sessionToken = event.getToken();
                        submitAuthentication(event, true);
                    } else {
                        showFlowFragment();
                    }
                }
            }
        };
        loginApi.fetchAuthenticationFlow(
                this, getProgramId(), getProgramIdentifier(), responseListener, new ApiErrorCallback() {
            @Override
            public void onNetworkError(ApiError i_error) {
                super.onNetworkError(i_error);
                progressDialog.dismiss();
                snackbar = DialogUtil.showErrorDialog(LoginActivity.this, true);
            }

            @Override
            public void onErrorResponse(ApiError i_error) {
                super.onErrorResponse(i_error);
                progressDialog.dismiss();
                showErrorView();
                snackbar = DialogUtil.showRetryDialog(LoginActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        binding.multiStateView.setViewState(3);
                        loadAuthenticationFlow();
                    }
                });
            }
        });
    }

    /**
     * With a program this returns its id; otherwise it returns the stored current user id.
     */
    public final String getProgramId() {
        return program != null ? program.getId() : ProgramStatePreferences.getCurrentUserId();
    }

    /**
     * The id and slug are joined with no separator, so an id of "12" with the slug "abc" gives
     * "12abc". The same value becomes the pill list description in showFlowFragment.
     */
    public final String getProgramIdentifier() {
        return program != null
                ? (program.getId() + program.getSlug())
                : ProgramStatePreferences.getCurrentProgramId();
    }

    /**
     * A non-null saved bundle wins over the intent for every key, so after a rotation the intent's
     * extras are ignored. emailData is always reset from AppStateStore. program is replaced only
     * when the payload is non-empty, and this method only ever makes the program name visible,
     * never hides it.
     */
    public final void readIntentState(Bundle savedInstanceState, Intent intent) {
        emailData = AppStateStore.getProgramEmailLookup();
        defaultCode = savedInstanceState == null
                ? intent.getStringExtra("code_default")
                : savedInstanceState.getString("code_default");

        isDeepLink = savedInstanceState == null
                ? intent.getBooleanExtra("is_deep_link_flag", false)
                : savedInstanceState.getBoolean("is_deep_link_flag");

        String programPayload = savedInstanceState == null
                ? intent.getStringExtra("program_payload")
                : savedInstanceState.getString("program_payload");

        if (StringUtils.isNotEmpty(programPayload)) {
            program = JsonUtils.fromJson(programPayload, Program.class);
        }

        if (program != null && !program.getHideProgramNameOnLogin()) {
            binding.programNameView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The back stack listener runs after every stack change, including pops. It reads the fragment
     * in root_container, which must be a BaseBackFragment for the cast to succeed, and redraws the
     * canvas when that fragment provides a flow.
     */
    public final void setupNavigation() {
        startKeyboardObserver();

        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            currentFragment = (BaseBackFragment) getSupportFragmentManager().findFragmentById(R.id.root_container);
            if (currentFragment instanceof FlowProvider) {
                AuthenticationFlowResponse.Flow flow = (((FlowProvider) currentFragment)).getFlow();
                updateFlowCanvas(flow);
            }
        });

        // Once the fragment declines the press, more than one entry pops one screen. With one
        // entry or none, the activity finishes, so back from the first flow screen leaves the
        // activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (currentFragment == null || !currentFragment.handleBackPress()) {

                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        cacheManager.storeString(null);
                    }

                    if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                        getSupportFragmentManager().popBackStack();
                    } else {
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The email is kept only when non-empty, so an event with no email does not erase the one
     * already passed to fragments.
     */
    @Subscribe
    public void onEvent(FlowNavigationEvent i_event) {
        if (StringUtils.isNotEmpty(i_event.email)) {
            emailData = i_event.email;
        }
        showFragment(i_event.destinationCode, false);
    }

    /**
     * User-initiated submissions pass hideErrors as false, so server errors reach the screen as
     * messages or as flow navigation.
     */
    @Subscribe
    public void onEvent(SubmissionEvent i_event) {
        if (StringUtils.isNotEmpty(i_event.getEmail())) {
            emailData = i_event.getEmail();
        }
        i_event.getToken();
        submitAuthentication(i_event, false);
    }

    /**
     * The logo visibility is taken directly from the presenter's notification code for the
     * destination. The new fragment replaces the container content under the destination code as
     * its tag. The transaction goes on the back stack, so back returns to the previous screen.
     */
    public final void showFragment(String destinationCode, boolean submitIssue) {
        if (fragmentProvider == null || flowController == null) {
            showErrorView();
            return;
        }

        Fragment targetFragment = fragmentProvider.createFragment(flowController.getTemplateData(destinationCode));
        binding.logoView.setVisibility(flowController.getNotificationCode(destinationCode));

        if (targetFragment == null) {
            showErrorView();
            return;
        }

        UIUtil.hideKeyboardFromActivity(this);
        AuthenticationFlowResponse.Flow flow = flowController.getFlowByCode(destinationCode);

        Bundle bundle = new Bundle();
        bundle.putSerializable("flow_data", flow);
        bundle.putString("email_data", emailData);
        targetFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Modal screens fade in and out, while the other branch slides. Both pass four animations,
        // so pops play the reverse of the entry animation.
        if (targetFragment instanceof ModalFragment) {
            transaction.setCustomAnimations(
                    R.anim.fade_in, R.anim.fade_out,
                    R.anim.fade_in, R.anim.fade_out);

            transaction.replace(R.id.root_container, targetFragment, destinationCode);
        } else {
            // Standard forward navigation:
            transaction.setCustomAnimations(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);

            transaction.replace(R.id.root_container, targetFragment, destinationCode);

        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Switches the view to state 0 before placing the first screen. With no defaultCode it adds
     * the default template under the default flow code; otherwise it delegates to showFragment
     * with that code.
     */
    public final void showFlowFragment() {
        if (fragmentProvider == null || flowController == null) {
            showErrorView();
            return;
        }
        binding.multiStateView.setViewState(0);
        if(StringUtils.isEmpty(defaultCode)) {
            Fragment targetFragment = fragmentProvider.createFragment(flowController.getDefaultTemplateData());

            if (targetFragment == null) {
                showErrorView();
                return;
            }

            AuthenticationFlowResponse.Flow flow = flowController.getFlowByCode(AuthTemplatePresenter.defaultFlowCode);

            PillListModel pillListModel = new PillListModel();
            pillListModel.description = getProgramIdentifier();
            // The canvas is built from a fresh pill list whose description is the program
            // identifier, together with the current lastTransitionIndex.
            binding.setCanvasModel(flowController.populateCanvas(pillListModel, flow, lastTransitionIndex));
            // The program name is revealed here only when it is not already visible, the canvas
            // has a header, and the program data cache is non-empty.
            if (binding.programNameView.getVisibility() != View.VISIBLE
                    &&
                    StringUtils.isNotEmpty(flowController.getCanvasHeader())
                    && !cacheManager.getProgramDataCache().isEmpty()) {
                binding.programNameView.setVisibility(View.VISIBLE);
            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("flow_data", flow);
            bundle.putString("email_data", emailData);
            targetFragment.setArguments(bundle);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);

            transaction.add(R.id.root_container, targetFragment, AuthTemplatePresenter.defaultFlowCode);
            transaction.addToBackStack(null);
            // Allows state loss because this can run from a network callback after the activity
            // has saved its state, where a plain commit would throw.
            transaction.commitAllowingStateLoss();
        } else {
            showFragment(defaultCode, false);
        }
    }

    /**
     * Pill switches are not added to the back stack, so each one replaces the current screen in
     * place and back skips over them.
     */
    public final void showPillFragment(String code, final int dotIndex) {
        if (fragmentProvider == null || flowController == null) {
            showErrorView();
            return;
        }

        Fragment targetFragment = fragmentProvider.createFragment(flowController.getTemplateData(code));

        if (targetFragment == null) {
            showErrorView();
            return;
        }

        AuthenticationFlowResponse.Flow flow = flowController.getFlowByCode(code);

        Bundle bundle = new Bundle();
        bundle.putSerializable("flow_data", flow);
        bundle.putString("email_data", emailData);
        targetFragment.setArguments(bundle);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // Apply a transition animation based on the currently selected pill vs. the previously selected one:
        applyTransitionAnim(transaction, dotIndex);

        // Refresh the canvas for the selected flow:
        updateFlowCanvas(flow);

        transaction.replace(R.id.root_container, targetFragment, code);
        transaction.commit();
    }

    /**
     * Needs the binding root, so it can only run after setContentView.
     */
    public final void startKeyboardObserver() {
        keyboardObserver = new KeyboardObserver(binding.getRoot(), binding.getRoot().getViewTreeObserver(), this);
        keyboardObserver.startObserving();
    }

    /**
     * A higher index slides forward and anything else slides backward. For example, going from 1
     * to 3 gives 3 - 1 = 2 and slides in from the right, while going from 3 to 0, or reselecting
     * the same index (difference 0), slides in from the left.
     */
    public final void applyTransitionAnim(FragmentTransaction transaction, final int dotIndex) {
        if ((dotIndex - lastTransitionIndex) > 0) {
            transaction.setCustomAnimations(
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        } else {
            transaction.setCustomAnimations(
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right,
                    R.anim.slide_in_from_right, R.anim.slide_out_to_left);
        }

        lastTransitionIndex = dotIndex;
    }

    @Subscribe
    public void onEvent(PillNavigationEvent event) {
        // Only unconsumed pills of type "navigation" switch screens; other pill types are left to
        // their own handlers.
        if (!event.isConsumed() && event.getPill().getType().equals("navigation")) {
            showPillFragment(event.getPill().getDestinationCode(), event.getIndex());
        }
    }

    @Subscribe
    public void onEvent(KeyboardVisibilityEvent event) {

        // While the keyboard is up, the logo, program name and footer are hidden to free space,
        // and the background image is shown.
        if (event.isVisible()) {
            binding.backgroundImage.setVisibility(View.VISIBLE);
            binding.logoView.setVisibility(View.GONE);
            binding.programNameView.setVisibility(View.GONE);
            binding.footerView.setVisibility(View.GONE);
        } else {
            binding.backgroundImage.setVisibility(View.GONE);
            binding.backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.logoView.setVisibility(View.VISIBLE);
            // After the keyboard closes, the program name returns only when the program data cache
            // is non-empty.
            if (!cacheManager.getProgramDataCache().isEmpty()) {
                binding.programNameView.setVisibility(View.VISIBLE);
            }
            binding.footerView.setVisibility(View.VISIBLE);
        }

    }

    @Subscribe
    public void onEvent(ExternalNavigationEvent i_event) {
        // Opens the welcome screen with the event's url and the current program, and this activity
        // stays open underneath it.
        startActivity(WelcomeActivity.createIntent(this, i_event.url, program));
    }

    /**
     * Does nothing when the flow or its canvas elements are null. Otherwise it clears the current
     * pill list before the presenter fills it again for the given flow.
     */
    public final void updateFlowCanvas(AuthenticationFlowResponse.Flow fromFlow) {
        if (fromFlow == null) {
            return;
        }
        if (fromFlow.getCanvasElements() == null) {
            return;
        }
        binding.getPillListModel().setPillList(null);
        binding.setCanvasModel(flowController.populateCanvas(binding.getPillListModel(), fromFlow, lastTransitionIndex));
    }

    /**
     * State 1 is the error state. Clearing the stack removes any screen that would otherwise show
     * over it.
     */
    public final void showErrorView() {
        binding.multiStateView.setViewState(1);
        popAllBackStack();
    }

    /**
     * The progress dialog stays up until a response or error callback dismisses it.
     */
    public final void submitAuthentication(final SubmissionEvent i_event, final boolean hideErrors) {
        progressDialog.show();

        ApiCallbacks.ResponseListener<AuthenticationResponse> responseListener =
                new ApiCallbacks.ResponseListener<AuthenticationResponse>() {

                    // Only reached when program is non-null, since it reads the program's
                    // biometric setting. It stores the session, clears cookies and caches, marks
                    // the program as logged in, and then hands over to the authorization screen.
                    private void completeLogin(AuthenticationResponse response) {
                        ProgramStatePreferences.setSessionId(response.getData().getSessionId());
                        ProgramStatePreferences.setBiometricAuth(program.getBiometricLoginEnabled());
                        ProgramStatePreferences.setSessionType("email");
                        CacheManager.clearCookiesAndCaches();
                        AppStateStore.setProgramLoggedIn(true);
                        startActivity(AuthorizationActivity.createIntent(LoginActivity.this));
                        finish();
                    }

                    @Override
                    public void onResponse(AuthenticationResponse i_response) {

                        if (!isFinishing()) {
                            progressDialog.dismiss();

                            // A response carrying a code is a further flow step, and its string
                            // form is used as the flow code of the next screen.
                            if (i_response.getCode() != null) {
                                String code = i_response.getCode().toString();
                                showFragment(code, true);
                            } else if (i_response.getData() != null) {

                                // A deep link that arrives while already logged in stores a flag
                                // in the cache before linking continues.
                                if (isDeepLink && AppStateStore.isProgramLoggedIn()) {
                                    cacheManager.storeFlag(true);
                                }

                                if (program != null) {

                                    // The steps run in order: unlink the program, register its
                                    // identifier, then link the identity; login completes only if
                                    // all three succeed. Errors are logged and a retry prompt
                                    // runs the steps again.
                                    disposables.add(identityService
                                            .unlinkProgram(program)
                                            .andThen(identityService.registerIdentifier(program.getIdentifier(), true))
                                            .andThen(identityService.linkIdentity(program.getId(), program.getIdentifier()))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(
                                                    () -> completeLogin(i_response),
                                                    error -> {
                                                        // The retry calls onResponse again with the same
                                                        // response, which repeats the deep-link check and
                                                        // restarts all three steps from unlinking.
                                                        handleError(error);
                                                        snackbar = DialogUtil.showRetryDialog(LoginActivity.this,
                                                                () -> onResponse(i_response));
                                                    }));

                                } else {
                                    // Without a program, login skips the biometric setting, the
                                    // cache clearing and the logged-in flag, and only stores the
                                    // session before moving on.
                                    ProgramStatePreferences.setSessionId(i_response.getData().getSessionId());
                                    ProgramStatePreferences.setSessionType("email");
                                    startActivity(AuthorizationActivity.createIntent(LoginActivity.this));
                                    finish();
                                }
                            }
                        }
                    }

                    private static void handleError(Throwable error) {
                        Logger.logError(error);
                    }

                };

        loginApi.signUp(getProgramId(), getProgramIdentifier(), i_event.getEmail(),
                        i_event.getStage(), true, i_event.getIdentifierType(),
                        responseListener, new ApiErrorCallback() {

                    @Override
                    public void onNetworkError(ApiError i_error) {
                        super.onNetworkError(i_error);
                        progressDialog.dismiss();
                        // Passes false, whereas loadAuthenticationFlow passes true for the same
                        // dialog.
                        snackbar = DialogUtil.showErrorDialog(LoginActivity.this, false);
                    }

                    @Override
                    public void onErrorResponse(ApiError i_error) {

                        if (!isFinishing()) {
                            progressDialog.dismiss();

                            // Only 404, 401, 403 and 400 are acted on; any other code just
                            // dismisses the progress dialog.
                            switch (i_error.code) {
                                case HttpURLConnection.HTTP_NOT_FOUND:
                                case HttpURLConnection.HTTP_UNAUTHORIZED:
                                case HttpURLConnection.HTTP_FORBIDDEN:
                                case HttpURLConnection.HTTP_BAD_REQUEST:

                                    if (hideErrors) {
                                        showFlowFragment();
                                    } else {
                                        // Only the first error detail is used. Code "1" sends its
                                        // message to the fragments as a SubmissionErrorEvent, any
                                        // other code is treated as a flow code to navigate to, and
                                        // no details at all sends an empty message.
                                        if (i_error.hasErrors()) {
                                            ApiError.ApiErrorDetail error = i_error.getErrors().get(0);
                                            String errorCode = error.getCode();
                                            if (StringUtils.equals(errorCode, "1")) {
                                                EventBus.getDefault().post(new SubmissionErrorEvent(error.getMessage()));
                                            } else {
                                                showFragment(errorCode, false);
                                            }
                                        } else {
                                            EventBus.getDefault().post(new SubmissionErrorEvent(""));
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }
}
