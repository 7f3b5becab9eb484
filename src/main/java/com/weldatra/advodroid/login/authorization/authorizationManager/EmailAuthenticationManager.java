/*
 * Signs a user into a program by redeeming an email confirmation, then saves the program's
 * feature-flag identifier before any session is stored. loginWithEmail sends the request through
 * flowRepository and routes each result. A response code or a failed flag save is reported to the
 * flow UI with no error detail, a network failure shows the offline dialog, and an API error is
 * passed to the UI. After the flag save completes, the session id and biometric setting are
 * stored, a sticky login event is posted, and authorization starts.
 */
package com.weldatra.advodroid.login.authorization.authorizationManager;

import android.net.Uri;

import api.ApiError;
import api.ApiErrorCallback;

import app.injection.ProgramStatePreferences;

import com.weldatra.advodroid.api.model.AuthenticationResponse;
import com.weldatra.advodroid.events.LoginSuccessfulEvent;
import com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager;
import com.weldatra.advodroid.util.SessionHelper;
import com.weldatra.advodroid.util.ui.UIUtil;

import network.ApiCallbacks;

import base.AuthorizationContext;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;

import app.authentication.AuthSessionHelper;

public class EmailAuthenticationManager extends BaseAuthorizationManager {

    public EmailAuthenticationManager(AuthorizationContext authorizationContext, Uri programUri, AuthSessionHelper helper) {
        super(authorizationContext, programUri, helper);
        // A missing program is reported at once, but the object is still built. loginWithEmail
        // checks program again and reports the same error instead of sending a request.
        if (program == null) {
            notificationUi.onFlowError(null);
        }
    }

    public void loginWithEmail(String email){
        if (program != null) {
            flowRepository.redeemEmailConfirmation(program.getId(), program.getSlug(), email,
                    new ApiCallbacks.ResponseListener<AuthenticationResponse>() {
                        @Override
                        public void onResponse(AuthenticationResponse response) {
                            // A non-null code counts as a failure even though the call succeeded,
                            // and the body is not read. A response with neither a code nor data
                            // does nothing at all.
                            if (response.getCode() != null) {
                                notificationUi.onFlowError(null);

                            } else if (response.getData() != null) {
                                // Feature flags are loaded before the session is stored
                                disposables.add(featureFlagService.saveProgramIdentifier(program.getId(), program.getIdentifier()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(() -> onLoginSuccess(response), throwable -> onError(throwable)));

                            }
                        }

                        // Runs on the main thread because of observeOn. The session id is stored
                        // before the sticky event is posted, and a sticky post still reaches
                        // subscribers that register later; startAuthorization comes last.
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
                            UIUtil.showOfflineDialog(activity, true);
                        }

                        @Override
                        public void onApiError(ApiError error) {
                            super.onApiError(error);
                            // Unlike the other failure paths, this one passes the ApiError on so
                            // the UI can show its details.
                            notificationUi.onFlowError(error);
                        }
                    });
        }
        else {
            notificationUi.onFlowError(null);
        }
    }

}
