/*
 * Sends a persisted, network-bound logout request through the admin service and reports the
 * outcome to analytics. Its services are injected at the start of onRun, so they are null until
 * the job runs. In sign-out-all mode it first switches the app to the first logged program. It
 * then fills the program id from the session when empty, uses the current user id as organization,
 * and sends the other logged programs along.
 */
package app.job.logout;

import com.weldatra.advodroid.WeldaTraApplication;

import app.analytics.Analytics;

import api.ApiError;
import api.ApiErrorCallback;

import api2.AdminService;

import app.cache.ProgramRepository;

import app.injection.ProgramStatePreferences;

import app.state.AppStateStore;

import java.util.List;

import javax.inject.Inject;

import job.Job;
import job.JobConfig;

import logging.Logger;

import queue.RequestBuilder2;

import text.StringUtils;

/**
 * Performs logout request
 */
public class LogoutJob extends Job {

    public String remainingPrograms;
    public boolean signOutAll = false;
    public String programId;
    public String organizationId;

    @Inject
    public transient AdminService mAdminService;

    @Inject
    public ProgramRepository mProgramDataCacheManager;

    /**
     * The result is ignored; one success is counted under both the settings and the menu event
     * names.
     */
    public static void logSignOutSuccess(String result) {
        Analytics.trackEvent("ADV:Settings:SignOut:success");
        Analytics.trackEvent("ADV:Menu:SignOut:success");
    }

    public LogoutJob(String programId, String organizationId) {
        // Both constructors queue the job the same way: they require a network, persist the job
        // and tag it as an admin logout action.
        super(new RequestBuilder2(JobConfig.defaults)
                .requireNetwork()
                .persist()
                .setTag("admin_logout_action"));
        this.programId = programId;
        this.organizationId = organizationId;
    }

    public LogoutJob(String programId, String organizationId, boolean signOutAll) {
        super(new RequestBuilder2(JobConfig.defaults)
                .requireNetwork()
                .persist()
                .setTag("admin_logout_action"));
        this.signOutAll = signOutAll;
        this.programId = programId;
        this.organizationId = organizationId;
    }

    @Override
    public void onRun() {
        WeldaTraApplication.entryPointFromApp().injectLogoutJob(this);

        // With no logged program known (no list, or an empty one) there is none to switch to and
        // none to keep; the logout is sent all the same.
        if (signOutAll) {
            List<String> loggedPrograms = mProgramDataCacheManager.getLoggedProgramIds();
            boolean anyLogged = loggedPrograms != null && !loggedPrograms.isEmpty();

            // switch to first logged program
            if (anyLogged) {
                AppStateStore.setProgramId(loggedPrograms.get(0));
            }

            /*
             * if programId is empty, use the current sessionId
             */
            if (StringUtils.isEmpty(programId)) {
                programId = ProgramStatePreferences.getSessionId();
            }

            /*
             * set the organizationId for the current program
             */
            organizationId = ProgramStatePreferences.getCurrentUserId();
            // Example with logged ids a, b, c: a became current above and is removed here, and
            // remainingPrograms is sent as "b,c". Outside sign-out-all the field keeps the
            // caller's value, null by default.
            if (anyLogged) {
                loggedPrograms.remove(0);

                remainingPrograms = StringUtils.join(loggedPrograms, ",");
            }
        }

        // In sign-out-all mode the id logged here is the current user id, whatever was passed to
        // the constructor.
        Logger.log("Performing logout from program %s", organizationId);

        // Success and both error paths only report to analytics; the job itself does not react to
        // the outcome.
        mAdminService.logout(getContext().getPackageName(),
                organizationId,
                programId,
                remainingPrograms,
                LogoutJob::logSignOutSuccess, new ApiErrorCallback() {
                    @Override
                    public void onNetworkError(ApiError apiError) {
                        Analytics.trackError("ADV:Settings:SignOut:error", "organization_menu", String.valueOf(apiError.code), "No Network Error");
                    }

                    @Override
                    public void onApiError(ApiError error) {
                        super.onApiError(error);
                        Analytics.trackApiError("ADV:Settings:SignOut:error", "organization_menu", error);
                    }
                });
    }

}
