package com.weldatra.advodroid.login.authorization.authorizationManager.baseManager;

import app.ui.login2.ToastHelper;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.api.model.AuthenticationFlowResponse;
import com.weldatra.advodroid.api.model.ProfileDataResponse;
import com.weldatra.advodroid.cache.CacheManager;
import com.weldatra.advodroid.login.authorization.AuthorizationActivity;
import com.weldatra.advodroid.model.ConsolidatedProgramData;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.util.SessionHelper;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import network.ApiCallbacks;

import base.AuthorizationContext;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import javax.inject.Inject;

import api.ApiError;
import api.ApiErrorCallback;

import api2.AdminService;
import api2.AuthApi;
import api2.ContentApiService;

import app.injection.CacheFileUtil;
import app.injection.ProgramStatePreferences;

import app.program.repository.ProgramRepositoryImpl;

import app.authentication.AuthSessionHelper;

/**
 * Sets up the program and its membership, fetches the profile and then enters the program.
 */
public class BaseAuthorizationManager implements DefaultLifecycleObserver {

    /**
     * Defines necessary UI for the Authorization flow.
     */
    public interface AuthorizationNotificationUi {
        void onFlowResponse(AuthenticationFlowResponse response, String flowCode);
        void onFlowError(ApiError apiError);
        default void showLockScreen(String message) {
            Logger.log("ShowLockScreen Default Method executed");
        }
    }

    protected AuthorizationContext activity;
    protected AuthorizationNotificationUi notificationUi;
    private AuthSessionHelper sessionHelper;
    public ProgressDialog progressDialog;
    protected Program program;
    protected CompositeDisposable disposables = new CompositeDisposable();
    @Inject
    protected AdminService programRepository;
    @Inject
    protected AuthApi flowRepository;
    @Inject
    protected ContentApiService profileRepository;
    @Inject
    protected CacheManager cacheManager;
    @Inject
    protected ProgramRepositoryImpl featureFlagService;

    public BaseAuthorizationManager(
            AuthorizationContext activity, Uri intent,
            AuthSessionHelper sessionHelper) {
        this.activity = activity;
        // Registers this manager with the activity's lifecycle so that onDestroy runs and disposes
        // any setup chain still in flight.
        this.activity.getLifecycle().addObserver(this);
        this.sessionHelper = sessionHelper;
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getResources().getString(R.string.awaiting_awesomeness));
        // The hosting activity must be convertible to AuthorizationNotificationUi.
        if (activity instanceof AuthorizationNotificationUi) {
            this.notificationUi = (AuthorizationNotificationUi) activity;
        } else {
            // Fails at construction rather than later, since every flow callback goes through
            // notificationUi.
            throw new ClassCastException("Hosting activity must implement AuthorizationNotificationUIInterface");
        }
        WeldaTraApplication.entryPointFromApp().inject(this);
        // Resolves the program from the launch URI before any network call; the result may be null
        // if the cache holds no match.
        program = cacheManager.getProgramByUri(intent);
    }

    /**
     * Fetches the program data and sets up the program from it.
     */
    public void startAuthorization() {
        programRepository.getAppStartup(
                ProgramStatePreferences.getSessionId(),
                ProgramStatePreferences.getCurrentUserId(),
                this::onProgramData,
                new ApiErrorCallback() {
                    @Override
                    public void onNetworkError(ApiError apiError) {
                        super.onNetworkError(apiError);
                        UIUtil.showOfflineDialog(activity, true);
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        super.onFailure(apiError);
                        showErrorAndFinish();
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                    }
                }
        );
    }

    /**
     * We received the program data: enable the program, then set up its membership.
     */
    private void onProgramData(ConsolidatedProgramData data) {
        // Without a membership nothing below runs, so the user is shown an error and the login is
        // aborted.
        if (data != null && data.getProgramMembership() != null){
            String programId = ProgramStatePreferences.getCurrentProgramId();
            // Fire-and-forget: this subscription is not added to disposables, so it is not
            // cancelled in onDestroy; its errors are only logged here.
            featureFlagService
                    .setProgramEnabled(programId, true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(() -> {}, throwable -> Logger.log("Enabling the program failed: " + throwable.getMessage()));
            // Runs after the enable request is started, but nothing waits for that request to
            // finish first.
            setupMembership(data);
        } else {
            showErrorAndFinish();
        }
    }

    /**
     * Saves the membership and the feature flags, then fetches the profile.
     */
    private void setupMembership(ConsolidatedProgramData data){

        /**
         * Try to set up the membership and always fetch a fresh copy of the profile.
         * After the profile has been fetched then we move into the program.
         *
         */
        disposables.add(
                Completable.fromAction(() -> saveMembership(data))
                        .andThen(data.getFeatureFlags() != null ?
                        featureFlagService.storeFeatureFlags(data.getFeatureFlags()) :
                               Completable.complete())
                        .doOnComplete(() -> fetchProfile()) // Try to fetch a new version of profile.
                        .subscribeOn(Schedulers.io())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        BaseAuthorizationManager::onSetupComplete,
                        this::onSetupError)
        );


    }

    /**
     * Stores the program membership and prepares the current program.
     */
    private void saveMembership(ConsolidatedProgramData data){
        // Throwing here fails the Completable, which ends in showErrorAndFinish instead of a
        // crash.
        Objects.requireNonNull(data.getProgramMembership(), "The Program Membership is null");

        SessionHelper.updateMembership(data.getProgramMembership());
        // The cache and files are keyed by the current program id, so the membership must already
        // be stored for that id to be right.
        CacheFileUtil.initProgramCache(activity, ProgramStatePreferences.getCurrentProgramId() );
        CacheFileUtil.initProgramFiles(activity, ProgramStatePreferences.getCurrentProgramId());

    }

    /** Fetch profile data and enter program after it is stored. */
    final void fetchProfile() {
        // The result arrives through callbacks outside the Rx chain, so onSetupComplete can fire
        // before the profile has been fetched.
        profileRepository.getProfile(
                ProgramStatePreferences.getSessionId(),
                ProgramStatePreferences.getProfileId(),
                ProgramStatePreferences.getCurrentUserId(),
                new ApiCallbacks.ResponseListener<ProfileDataResponse>() {
                    @Override
                    public void onResponse(ProfileDataResponse profileDataResponse) {
                        // The profile is saved before leaving the screen, so the next screen can
                        // read it from the cache.
                        cacheManager.saveUserProfile(profileDataResponse.getData());

                        // Session guard path: the activity stays open and sessionHelper takes
                        // over. Entry into MainActivity must then come from that helper.
                        if(AuthSessionHelper.isEnabled() && sessionHelper != null
                                && ProgramStatePreferences.isSessionGuardRemind()){
                            if(activity instanceof AuthorizationActivity){
                                ((AuthorizationActivity) activity).showSessionGuardDialog();
                            }
                            sessionHelper.start();
                        } else {
                            // Clears the task so that back from MainActivity cannot return to the
                            // login screens.
                            activity.startActivity(MainActivity.Companion.createIntentWithFlags(activity, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            activity.finish();

                        }
                    }
                }, new ApiErrorCallback() {
                    @Override
                    public void onNetworkError(ApiError apiError) {
                        super.onNetworkError(apiError);
                        UIUtil.showOfflineDialog(activity, true);
                    }

                    @Override
                    public void onFailure(ApiError apiError) {
                        // A failed profile fetch aborts the login and tells the user.
                        super.onFailure(apiError);
                        showErrorAndFinish();
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        super.onError(apiError);
                    }
                }
        );
    }

    /** Nothing is left to do once the setup has completed. */
    static void onSetupComplete(){
    }


    /**
     * Something went wrong during the setup process and we are unable to
     * set up the program. Tell the user and abort everything.
     */
    private void onSetupError(Throwable throwable){
        showErrorAndFinish();
    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Cancels the setup chain so its callbacks cannot touch a destroyed activity.
        disposables.dispose();
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * Stop the login process immediately and drop the user to the home screen.
     */
    private void showErrorAndFinish(){
        // Logs out before finishing, so a partly set up membership is not kept.
        SessionHelper.logoutToHome(activity);
        ToastHelper.showToast(
                activity,
                activity.getResources().getString(R.string.login_error_screen),
                Toast.LENGTH_LONG
        );
        activity.finish();

    }
}
