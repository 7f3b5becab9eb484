/*
 * Runs the sign-in screen. It reads launch extras to pick an authorization manager: one per
 * deep-link type, or a default manager for a plain launch. It then shows flow fragments built from
 * the server's flow response, through the AuthorizationNotificationUi callbacks. Biometric
 * outcomes arrive three ways: callbacks handed to BiometricHelper, an activity-result launcher,
 * and EventBus events registered between onResume and onPause. Most of these outcomes end in
 * navigateToMain. Back presses and flow errors leave toward the main screen, program list,
 * multi-tenant login, launcher or program memberships, depending on program mapping and how many
 * activities are open.
 */
package com.weldatra.advodroid.login.authorization;

import app.ui.login2.ToastHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.auth.AuthFlowStore;
import app.auth.AuthFragmentFactory;
import app.auth.AuthTemplatePresenter;
import app.activity.BaseActivity;
import app.databinding2.LoginMultiStateBinding;
import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;
import app.ui.PillListModel;

import com.airbnb.deeplinkdispatch.DeepLink;
import com.weldatra.advodroid.AppConstants;
import com.weldatra.advodroid.activity.LauncherActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.events.DeviceSessionGuardEvent;
import com.weldatra.advodroid.events.ExternalNavigationEvent;
import com.weldatra.advodroid.events.FlowNavigationEvent;
import com.weldatra.advodroid.login.authorization.authorizationManager.EmailAuthenticationManager;
import com.weldatra.advodroid.login.authorization.authorizationManager.InivtesAuthenticationManager;
import com.weldatra.advodroid.login.authorization.authorizationManager.ResetPasswordManager;
import com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.util.ConnectivityUtil;
import com.weldatra.advodroid.util.SessionHelper;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import dagger.hilt.android.AndroidEntryPoint;

import deeplink.DeepLinkParser;

import fragments.BaseBackFragment;

import analytics.AnalyticsTracker2;

import program.ProgramUtil;

import javax.inject.Inject;

import kotlin.Unit;

import navigation.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import util.StringUtils;

import app.authentication.AuthSessionHelper;

import biometric.BiometricHelper;

import api.ApiError;

@DeepLink
@AndroidEntryPoint
public class AuthorizationActivity extends BaseActivity implements BaseBackFragment.FragmentHost,
        BaseAuthorizationManager.AuthorizationNotificationUi {

    @Inject
    public CacheManager cacheManager;

    /**
     * Built in onCreate around a BiometricHelper and passed to every authorization manager;
     * biometric fallback and an OK biometric result turn its loading state on.
     */
    public AuthSessionHelper loadingController;
    /**
     * Kept across intents: handleIntent overwrites this and deepLinkUri only when the intent has
     * an extras bundle, so an intent without extras reuses the previous values.
     */
    public boolean isDeepLink = false;
    public LoginMultiStateBinding binding;
    /**
     * Replaced each time handleIntent chooses a flow; close casts it to ResetPasswordManager, but
     * only after confirming the deep link is a password-update link.
     */
    public BaseAuthorizationManager authorizationManager;
    public String deepLinkUri;
    /**
     * Stays null until the first onFlowResponse; showLockScreen checks both this and
     * fragmentFactory before building a fragment.
     */
    public AuthTemplatePresenter flowState;
    public AuthFragmentFactory fragmentFactory;
    public ActivityResultLauncher<Intent> resultLauncher = null;

    /**
     * Shows a failure toast and logs an analytics event chosen by the code, then goes to the main
     * screen whatever the code. Returns null to satisfy the Kotlin Unit callback type expected by
     * BiometricHelper.
     */
    public final Unit onBiometricError(int code) {
        ToastHelper.showErrorToast(R.string.authentication_fail);

        // Biometric prompt error codes: 10 user canceled, 7 lockout, 3 timeout
        if (code == 10) {
            AnalyticsTracker2.trackEvent("ADV:BiometricEnable:cancel",
                    "sign_in");
        } else if (code == 7) {
            AnalyticsTracker2.trackErrorEvent("ADV:BiometricEnable:error", "sign_in",
                    "too_many_tries", -1);
        } else if (code == 3) {
            AnalyticsTracker2.trackErrorEvent("ADV:Settings:BiometricOn:error", "sign_in",
                    "timeout", -1);
        } else {
            AnalyticsTracker2.trackEvent("ADV:BiometricEnable:error", "sign_in");
        }
        navigateToMain();
        return null;
    }

    /**
     * Fallback only turns on loading; unlike the error path it does not navigate away.
     */
    public final Unit onBiometricFallback() {
        loadingController.setLoading(true);
        return null;
    }

    /**
     * Binds a model keyed by the current program id, then switches the multi-state view to state
     * 0.
     */
    public void showSessionGuardDialog() {
        PillListModel pillListModel = new PillListModel();
        pillListModel.imageKey = ProgramStatePreferences.getCurrentProgramId();
        binding.setCanvasModel(pillListModel);
        binding.multiStateView.setViewState(0);
    }
    @Override
    public void onFlowResponse(AuthenticationFlowResponse flowResponse, String code) {
        // Each response rebuilds the store, presenter and factory, replacing any earlier flow data
        // that showLockScreen would use.
        AuthFlowStore flowStore = new AuthFlowStore(flowResponse.getFlow(),
                flowResponse.getCanvas());
        flowState = new AuthTemplatePresenter(flowStore);
        fragmentFactory = new AuthFragmentFactory();
        binding.multiStateView.setViewState(0);
        Fragment fragment = fragmentFactory.createFragment(flowState.getDefaultTemplateData());
        // A default template with no matching fragment leaves nothing to show, so the activity
        // ends.
        if (fragment == null) {
            finish();
        } else {
            AuthenticationFlowResponse.Flow flow = flowState.getFlowByCode(AuthTemplatePresenter.defaultFlowCode);
            Bundle bundle = new Bundle();
            bundle.putSerializable("flow_data", flow);
            // The code passed in travels to the fragment as org_slugs; showLockScreen fragments do
            // not get this argument.
            bundle.putString("org_slugs", code);
            fragment.setArguments(bundle);
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.slide_up, R.anim.hold,
                    R.anim.hold, R.anim.slide_down);
            // Added and put on the back stack so a back press can pop it. commitAllowingStateLoss
            // lets the response land even after the activity state was saved, where a plain commit
            // would throw.
            transaction.add(R.id.root_container, fragment, AuthTemplatePresenter.defaultFlowCode);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The two extras written here are the ones handleIntent reads; isLogin is stored as the
     * deep-link flag that chooses startAuthorizationFlow.
     */
    public static Intent createDeepLinkIntent(Activity context, boolean isLogin, String dataString) {
        Intent intent = new Intent(context, AuthorizationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_deep_link_flag", isLogin);
        bundle.putString("deep_link_uri", dataString);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * No extras, so handleIntent falls back to the default BaseAuthorizationManager flow unless
     * earlier values remain.
     */
    public static Intent createIntent(Activity context) {
        return new Intent(context, AuthorizationActivity.class);
    }


    @Override
    public void onFragmentStarted(BaseBackFragment fragment) {

    }

    public final void close() {
        // The && short-circuits, so the cast to ResetPasswordManager runs only for password-update
        // links.
        boolean isUnmappedDeepLink = (DeepLinkParser.getFlowType(deepLinkUri) == DeepLinkParser.FlowType.PASSWORD_UPDATE) && ((ResetPasswordManager) authorizationManager).passwordUpdatePending;
        if (isUnmappedDeepLink) {
            SessionHelper.onSessionExpired(this);
        } else if (ProgramUtil.isProgramListViewType(this) || ProgramUtil.isResetPasswordMapped(this) || ProgramUtil.isPasswordUpdateMapped(this)) {
            // With fewer than 2 activities counted there is nothing beneath this one. So the main
            // screen is started on a cleared task; otherwise the memberships route is opened.
            if (ConnectivityUtil.getActivityCount() < 2) {
                startActivity(MainActivity.Companion.createIntentWithFlags(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                Navigator.getInstance(this).navigateTo("program_memberships");
            }
        } else if (ConnectivityUtil.getActivityCount() < 2) {
            if (AppStateStore.isMultitenant()) {
                startActivity(MultiTenantLoginActivity.createIntent(this, AuthTemplatePresenter.defaultFlowCode, ""));
            } else {
                startActivity(new Intent(this, ProgramListActivity.class));
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Read before super, because super hands the press to enabled callbacks. close then runs
        // directly only when no callback took it, so it is not called twice.
        boolean handledByCallback = getOnBackPressedDispatcher().hasEnabledCallbacks();
        super.onBackPressed();
        if (!handledByCallback) close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.login_multi_state_view);
        // Shows state 3 while the first manager works; onFlowResponse later switches to state 0.
        binding.multiStateView.setViewState(3);
        loadingController = new AuthSessionHelper(this,
                BiometricHelper.Builder
                        .build(this, this::onBiometricError, this::onBiometricFallback,
                                getResources().getString(R.string.cancel_to_sign_in)));

        handleIntent(getIntent());
        // Registered during onCreate as the result API requires, before the activity is started.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleBiometricResult);
        // Enabled from the start, so back presses go through close.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                AuthorizationActivity.this.close();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the launcher registered in onCreate.
        resultLauncher.unregister();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DeviceSessionGuardEvent sessionGuardEvent) {

        // Both decline actions leave for the main screen. The session event below is still
        // tracked, since navigateToMain does not return early from this method.
        if ((sessionGuardEvent.getAction().equals(AppConstants.BiometricPromptAction.SESSION_GUARD_NO_THANKS))
                || (sessionGuardEvent.getAction().equals(AppConstants.BiometricPromptAction.SESSION_GUARD_REMIND_LATER))) {
            navigateToMain();

        } else if (sessionGuardEvent.getAction().equals(AppConstants.BiometricPromptAction.BIOMETRICS_LOGIN_SETUP)) {
            AnalyticsTracker2.trackEvent("ADV:BiometricEnable:display", "sign_in");
        }

        AnalyticsTracker2.trackSessionEvent(sessionGuardEvent, "sign_in");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if( intent != null  )  {
            // Pops the previous flow's fragments before the new intent picks a manager, so old
            // screens do not stay under the new flow.
            clearBackStack();
            handleIntent(intent);
        }
    }

    @Override
    public void onPause() {
        // Paired with onResume, so the activity gets events only while in the foreground.
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The isRegistered check avoids a second registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onFlowError(ApiError apiError) {
        // Only the first error message is shown; a null or empty error shows no toast but still
        // navigates.
        if (apiError != null && apiError.hasErrors()) {
            ToastHelper.showToast(this, apiError.getErrors().get(0).getMessage(), Toast.LENGTH_LONG);
        }
        // Mapped reset, password-update or program-list states go back through the launcher. Other
        // states go to multi-tenant login or the program list, matching close.
        if (ProgramUtil.isResetPasswordMapped(this) || ProgramUtil.isPasswordUpdateMapped(this) || ProgramUtil.isProgramListViewType(this)) {
            startActivity(LauncherActivity.createIntent(this));
        } else {
            if (AppStateStore.isMultitenant()) {
                startActivity(MultiTenantLoginActivity.createIntent(this, AuthTemplatePresenter.defaultFlowCode, ""));
            } else {
                startActivity(new Intent(this, ProgramListActivity.class));
            }
        }
        finish();
    }

    public final void clearBackStack() {
        // The count is read once before popping; each popBackStackImmediate removes one entry at
        // once, so exactly that many pops empty the stack.
        final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = 0; i < backStackEntryCount; i++) {
            getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void showLockScreen(String lock) {
        // Stays null when no flow response has arrived yet, which leads to session expiry below.
        Fragment fragment = null;
        if (fragmentFactory != null && flowState != null) {
            fragment = fragmentFactory.createFragment(flowState.getTemplateData(lock));
        }
        if (fragment == null) {
            SessionHelper.onSessionExpired(this);
        } else {
            UIUtil.hideKeyboardFromActivity(this);
            AuthenticationFlowResponse.Flow flow = flowState.getFlowByCode(lock);
            Bundle bundle = new Bundle();
            bundle.putSerializable("flow_data", flow);
            fragment.setArguments(bundle);
            final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.slide_up, R.anim.hold,
                    R.anim.hold, R.anim.slide_down);
            // Replaces the container content without a back-stack entry, tagged with the lock
            // code, so back does not return to the previous template.
            transaction.replace(R.id.root_container, fragment, lock);
            transaction.commit();
        }
    }

    /**
     * The deep link's flow type picks the manager and its first call, with the token pulled from
     * the same URI. Any other type creates no manager, leaving authorizationManager as it was.
     */
    public final void startAuthorizationFlow() {
        if (DeepLinkParser.getFlowType(deepLinkUri) == DeepLinkParser.FlowType.EMAIL_CONFIRMATION) {
            authorizationManager = new EmailAuthenticationManager(this, Uri.parse(deepLinkUri), loadingController);
            ((EmailAuthenticationManager) authorizationManager).loginWithEmail(DeepLinkParser.getEmailToken(deepLinkUri));
        } else if (DeepLinkParser.getFlowType(deepLinkUri) == DeepLinkParser.FlowType.PASSWORD_RESET) {
            authorizationManager = new ResetPasswordManager(this, this, Uri.parse(deepLinkUri), loadingController);
            ((ResetPasswordManager) authorizationManager).sendResetEmail(DeepLinkParser.getResetToken(deepLinkUri));
        } else if (DeepLinkParser.getFlowType(deepLinkUri) == DeepLinkParser.FlowType.PASSWORD_UPDATE) {
            authorizationManager = new ResetPasswordManager(this, this, Uri.parse(deepLinkUri), loadingController);
            ((ResetPasswordManager) authorizationManager).sendPasswordReset();
        } else if (DeepLinkParser.getFlowType(deepLinkUri) == DeepLinkParser.FlowType.INVITES) {
            authorizationManager = new InivtesAuthenticationManager(this, Uri.parse(deepLinkUri), loadingController);
            ((InivtesAuthenticationManager) authorizationManager).processToken(DeepLinkParser.getInviteToken(deepLinkUri));
        }
    }

    public final void handleIntent(Intent intent) {
        // The intent is still dereferenced after finish, since this branch does not return.
        if (intent == null) {
            finish();
            ToastHelper.showToast(R.string.login_error_screen);
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            isDeepLink = bundle.getBoolean("is_deep_link_flag", false);
            // An extras bundle without the key yields an empty URI rather than null.
            deepLinkUri = bundle.getString("deep_link_uri", "");
        }
        if (isDeepLink) {
            startAuthorizationFlow();
        } else {
            authorizationManager = new BaseAuthorizationManager(this, null, loadingController);
            authorizationManager.startAuthorization();
        }
    }

    /**
     * RESULT_OK keeps the user here with loading on. Cancel shows a toast and logs before leaving,
     * and any other code leaves for the main screen with no toast.
     */
    private void handleBiometricResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            loadingController.setLoading(true);
            return;
        } else if (result.getResultCode() == Activity.RESULT_CANCELED) {
            ToastHelper.showErrorToast(R.string.authentication_fail);
            AnalyticsTracker2.trackEvent("ADV:BiometricEnable:cancel",
                    "sign_in");
        }
        navigateToMain();

    }

    public final void navigateToMain() {
        // NEW_TASK together with CLEAR_TASK empties the task under MainActivity; finish ends this
        // activity as well.
        startActivity(MainActivity.Companion.createIntentWithFlags(this, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Subscribe(sticky = true)
    public void onEvent(FlowNavigationEvent flowNavigationEvent) {
        // Removed first so the sticky event is not redelivered when onResume registers the
        // activity again.
        EventBus.getDefault().removeStickyEvent(flowNavigationEvent);
        if (StringUtils.isEqual(flowNavigationEvent.destinationCode, "flow_handshake_success")) {
            // Only a successful handshake turns the session guard preference on.
            ProgramStatePreferences.setSessionGuardEnabled(true);
            ToastHelper.showErrorToast(R.string.device_auth_success);
            AnalyticsTracker2.trackEvent("ADV:BiometricEnable:success", "sign_in");
            navigateToMain();
        } else if (StringUtils.isEqual(flowNavigationEvent.destinationCode, "flow_handshake_cancel")) {
            AnalyticsTracker2.trackErrorEvent("ADV:BiometricEnable:error", "sign_in", "handshake_cancel", -1);
            navigateToMain();

        } else if (StringUtils.isEqual(flowNavigationEvent.destinationCode, "flow_handshake_error")) {
            AnalyticsTracker2.trackErrorEvent("ADV:BiometricEnable:error", "sign_in", "handshake_error", flowNavigationEvent.errorCode);
            navigateToMain();

        } else if (StringUtils.isEqual(flowNavigationEvent.destinationCode, "flow_device_settings")) {
            // Device-settings navigation just closes this screen without starting another.
            finish();
        }
    }

    @Subscribe
    public void onEvent(ExternalNavigationEvent externalNavigationEvent) {
        // The program comes from the cache by the current program id and goes, with the event's
        // url, into the WelcomeActivity intent.
        Program program = cacheManager.getProgramById(ProgramStatePreferences.getCurrentProgramId());
        Intent intent = WelcomeActivity.createIntent(this, externalNavigationEvent.url, program);
        startActivity(intent);

        // The activity ends only when the state is exactly "locked"; an empty or other state
        // leaves it open behind WelcomeActivity.
        if (StringUtils.isNotEmpty(externalNavigationEvent.state) && StringUtils.isEqual(externalNavigationEvent.state, "locked"))
          finish();
    }
}
