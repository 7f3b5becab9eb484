/*
 * Drives the password screens for a program: emailing a reset, setting a new password with a reset
 * code, changing a password with the current one, and submitting a password-update form value. The
 * object listens on EventBus only between onResume and onPause of its lifecycle owner. A
 * ResetPasswordEvent is routed by whether it carries a reset code, and a SubmissionEvent goes to
 * submitPasswordUpdate. Each request goes through flowRepository with a success listener and an
 * ApiErrorCallback, which dismiss the progress dialog and then close the screen, show an offline
 * or retry dialog, or post a SubmissionErrorEvent back to the form.
 */
package com.weldatra.advodroid.login.authorization.authorizationManager;

import app.ui.login2.ToastHelper;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import api.ApiError;
import api.ApiErrorCallback;
import api.ApiTimeoutException;

import app.auth.AuthTemplatePresenter;
import app.injection.ProgramStatePreferences;
import app.state.AppStateStore;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.events.LoginSuccessfulEvent;
import com.weldatra.advodroid.events.ResetPasswordEvent;
import com.weldatra.advodroid.events.SubmissionErrorEvent;
import com.weldatra.advodroid.events.SubmissionEvent;
import com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager;
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivity;
import com.weldatra.advodroid.util.SessionHelper;
import com.weldatra.advodroid.util.ui.DialogUtil;
import com.weldatra.dig.android.googleplay.R;

import network.ApiCallbacks;

import base.AuthorizationContext;

import program.ProgramUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util.StringUtils;

import app.authentication.AuthSessionHelper;

public class ResetPasswordManager extends BaseAuthorizationManager implements DefaultLifecycleObserver {

    /**
     * Set only when a password change fails with an error code other than "1", just before the
     * lock screen is shown; nothing in this class clears it.
     */
    public boolean passwordUpdatePending;

    public ResetPasswordManager(AuthorizationContext authorizationContext, LifecycleOwner lifecycleOwner, Uri programUri, AuthSessionHelper helper) {
        super(authorizationContext, programUri, helper);
        // Registering as an observer is what makes onResume and onPause run, and those two methods
        // attach and detach the EventBus subscriptions.
        lifecycleOwner.getLifecycle().addObserver(this);
        // Update-password links use the program stored for the current session
        if (StringUtils.contains(programUri.toString(), "update_password")) {
            // On this path program is replaced by the cached program for the current session's id,
            // and no error is reported here even if that lookup yields no program.
            program = cacheManager.getProgram(ProgramStatePreferences.getCurrentProgramId());
        } else if (program == null) {
            notificationUi.onFlowError(null);
        }
    }

    private void onFlowResponse(AuthenticationFlowResponse flowResponse) {
        // Target of sendPasswordReset's method reference. It reads program.getIdentifier(), so it
        // depends on the program check made there.
        notificationUi.onFlowResponse(flowResponse,program.getIdentifier());
    }

    private void onSubmissionResponse(SubmissionEvent event, AuthenticationResponse response) {
        // The response is ignored: every successful sign-up ends the same way as a finished
        // submission.
        onSubmissionFinished(event);
    }

    private void onUpdatePasswordResponse(AuthenticationResponse response) {
        // Reached only from requestPasswordChange, which shows the dialog first, so it is
        // dismissed here without a null check.
        progressDialog.dismiss();
        ToastHelper.show(R.string.password_update_success);
        activity.finish();
    }

    public final void onSubmissionFinished(SubmissionEvent event) {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A "locked" status logs out to the home screen before the activity is finished. Both the
        // dialog and the activity are null-checked, because this also runs from the API-error
        // path.
        if (StringUtils.areEqual(event.getStatus(), "locked")) {
            SessionHelper.logoutToHome(WeldaTraApplication.getInstance());
        }
        if (activity != null) {
            activity.finish();
        }
    }

    public void sendResetEmail(String emailAddress){
        if (program != null) {
            flowRepository.confirmPasswordReset(emailAddress, program.getId(), program.getSlug(),
                    new ApiCallbacks.ResponseListener<AuthenticationFlowResponse>() {
                        @Override
                        public void onResponse(AuthenticationFlowResponse response) {
                            // The flow response is passed to the UI together with the program
                            // identifier. Without a program, no request is sent and a flow error
                            // is reported instead.
                            notificationUi.onFlowResponse(response,program.getIdentifier());
                        }
                    },
                    new ApiErrorCallback() {
                        @Override
                        public void onNetworkError(ApiError error) {
                            super.onNetworkError(error);
                            DialogUtil.showOfflineDialog(activity, true);
                        }

                        @Override
                        public void onApiError(ApiError error) {
                            super.onApiError(error);
                            notificationUi.onFlowError(error);
                        }
                    });
        } else {
            notificationUi.onFlowError(null);
        }

    }

    public void sendPasswordReset(){
        if (program != null) {
            // Program fields are not sent here; program only gates the call. With no program
            // nothing happens and no error is reported.
            flowRepository.requestPasswordReset( this::onFlowResponse,
                    new ApiErrorCallback() {
                @Override
                public void onNetworkError(ApiError error) {
                    // Only the network case is overridden, and super is not called. Other error
                    // kinds keep the ApiErrorCallback defaults.
                    DialogUtil.showOfflineDialog(activity, true);
                }
            });
        }
    }

    public final void resetPasswordWithCode(ResetPasswordEvent event) {
        progressDialog.show();
        if (program != null) {
            flowRepository.setPassword(program.getId(), program.getSlug(), event.resetCode,
                    event.newPassword, event.passwordConfirmation ,new ApiCallbacks.ResponseListener<AuthenticationResponse>() {
                        @Override
                        public void onResponse(AuthenticationResponse response) {
                            ResetPasswordManager.this.progressDialog.dismiss();
                            // A code in a successful reply sends the user to the program list and
                            // closes this screen, instead of reporting an error.
                            if (response.getCode() != null) {
                                ResetPasswordManager.this.activity.startActivity(new Intent(ResetPasswordManager.this.activity, ProgramListActivity.class));
                                ResetPasswordManager.this.activity.finish();
                            } else if (response.getData() != null) {
                                // Same order as the email login: the feature-flag identifier must
                                // be saved before onLoginSuccess stores the session and starts
                                // authorization.
                                disposables.add(featureFlagService.saveProgramIdentifier(program.getId(), program.getIdentifier()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> onLoginSuccess(response), throwable -> onError(throwable)));
                            }
                        }

                        private void onLoginSuccess(AuthenticationResponse response) {
                            ProgramStatePreferences.setSessionId(response.getData().getSessionId());
                            ProgramStatePreferences.setBiometricAuth(program.getBiometricLoginEnabled());
                            EventBus.getDefault().postSticky(new LoginSuccessfulEvent());
                            SessionHelper.notifyAssetsUpdated(program);
                            startAuthorization();
                        }

                        // A failed flag fetch stores no session and is reported to the flow UI.
                        private void onError(Throwable throwable) {
                            notificationUi.onFlowError(null);
                        }
                    },
                    new ApiErrorCallback() {
                        @Override
                        public void onNetworkError(ApiError error) {
                            super.onNetworkError(error);
                            ResetPasswordManager.this.progressDialog.dismiss();
                            DialogUtil.showOfflineDialog(ResetPasswordManager.this.activity, true);
                        }

                        @Override
                        public void onApiError(ApiError error) {
                            super.onApiError(error);
                            ResetPasswordManager.this.progressDialog.dismiss();

                            // Only the first error detail is read. Code "1" posts its message to
                            // the form and keeps the screen open; every other outcome closes the
                            // screen.
                            if(error.hasErrors()) {
                                String errorCode = ((ApiError.ApiErrorDetail) error.getErrors().get(0)).getCode();
                                // Code "1" is reported back to the form
                                if (StringUtils.areEqual(errorCode, "1")) {
                                    EventBus.getDefault().post(new SubmissionErrorEvent(((ApiError.ApiErrorDetail) error.getErrors().get(0)).getMessage()));
                                    return;
                                }
                            }
                            // If the activity cannot go back, a login entry screen is opened
                            // first: the multitenant login with the default flow code, or else the
                            // program list. The activity is finished in both cases.
                            if (!ProgramUtil.canNavigateBack(activity)) {
                                if (AppStateStore.isMultitenant()) {
                                    activity.startActivity(MultiTenantLoginActivity.createIntent(ResetPasswordManager.this.activity, AuthTemplatePresenter.defaultFlowCode, ""));
                                } else {
                                    activity.startActivity(new Intent(activity, ProgramListActivity.class));
                                }
                            }
                            activity.finish();
                        }
                    });
        }
        else {
            notificationUi.onFlowError(null);
        }
    }

    public final void submitPasswordUpdate(SubmissionEvent event) {
        progressDialog.show();
        // User and program ids come from ProgramStatePreferences rather than the program field, so
        // this method runs even when program is null.
        flowRepository.signUp(ProgramStatePreferences.getCurrentUserId(), ProgramStatePreferences.getCurrentProgramId(),
                event.getKey(), event.getValue(), true, event.getType(),response -> onSubmissionResponse(event,response),
                new ApiErrorCallback() {
                    @Override
                    public void onNetworkError(ApiError error) {
                        super.onNetworkError(error);
                        progressDialog.dismiss();
                        DialogUtil.showOfflineDialog(activity, false);
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        // An API error tells the user the update failed, then ends like a finished
                        // submission: the screen closes, and a "locked" status logs out.
                        ToastHelper.show(R.string.login_error_screen);
                        // This override does not call super and does not dismiss the dialog
                        // directly; onSubmissionFinished does that.
                        onSubmissionFinished(event);
                    }

                    @Override
                    public void onTimeout(ApiTimeoutException error) {
                        super.onTimeout(error);
                        progressDialog.dismiss();
                        // Retry resubmits the same event through submitPasswordUpdate, which shows
                        // the progress dialog again.
                        DialogUtil.showRetryDialog(activity, () -> retrySubmission(event));
                    }

                    private void retrySubmission(SubmissionEvent event) {
                        submitPasswordUpdate(event);
                    }
                });
    }

    public final void requestPasswordChange(ResetPasswordEvent event) {
        progressDialog.show();
        if (program != null) {
            // Sends the current password instead of a reset code. On success,
            // onUpdatePasswordResponse shows a toast and closes the screen.
            flowRepository.changePassword(program.getId(), event.newPassword, event.currentPassword, event.passwordConfirmation,
                    response -> onUpdatePasswordResponse(response),
                    new ApiErrorCallback() {
                        @Override
                        public void onNetworkError(ApiError error) {
                            super.onNetworkError(error);
                            progressDialog.dismiss();
                            DialogUtil.showOfflineDialog(activity, true);
                        }

                        @Override
                        public void onApiError(ApiError error) {
                            progressDialog.dismiss();
                            // An error with no details only dismisses the dialog and leaves the
                            // screen open.
                            if (error.hasErrors()) {
                                String errorCode = ((ApiError.ApiErrorDetail) error.getErrors().get(0)).getCode();
                                // Code "1" is reported back to the form
                                if (StringUtils.areEqual(errorCode, "1")) {
                                    EventBus.getDefault().post(new SubmissionErrorEvent(((ApiError.ApiErrorDetail) error.getErrors().get(0)).getMessage()));
                                    return;
                                }
                                // Any code other than "1" marks the update as pending and passes
                                // the code to the lock screen.
                                passwordUpdatePending = true;
                                notificationUi.showLockScreen(errorCode);
                            }
                        }

                        private void retryReset(ResetPasswordEvent event) {
                            requestPasswordChange(event);
                        }

                        @Override
                        public void onTimeout(ApiTimeoutException error) {
                            super.onTimeout(error);
                            progressDialog.dismiss();
                            // The retry dialog re-runs requestPasswordChange with the same event.
                            DialogUtil.showRetryDialog(activity, () -> retryReset(event));
                        }
                    });
        }
        else {
            notificationUi.onFlowError(null);
        }
    }

    @Subscribe
    public void onEvent(ResetPasswordEvent event) {
        // An event whose reset code has text takes the reset-code path. Otherwise it is treated as
        // a change that needs the current password.
        if (StringUtils.hasText(event.resetCode)) {
            resetPasswordWithCode(event);
        } else {
            requestPasswordChange(event);
        }
    }

    @Subscribe
    public void onEvent(SubmissionEvent event) {
        submitPasswordUpdate(event);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Unregistering in onPause and registering in onResume keeps the two calls paired, so
        // events are handled only while the owner is resumed and EventBus never registers the same
        // object twice.
        EventBus.getDefault().unregister(this);
        super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        super.onResume(owner);
        EventBus.getDefault().register(this);
    }
}
