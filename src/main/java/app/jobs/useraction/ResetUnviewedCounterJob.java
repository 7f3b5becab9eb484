/*
 * Sends one getMemberships request for a user, feed and channel as a queued job. onRun fills the
 * transient FeedApi field and then issues the call. Both the success and the error path only write
 * a debug log, so the job reports nothing else to the app. It passes the same "content_viewed_job"
 * string to h as ContentViewedJob.
 */
package app.jobs.useraction;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;

import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.model.ProgramMembershipResponse;

import api.ApiError;
import api.ApiErrorCallback;
import api2.FeedApi;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import javax.inject.Inject;

import job.JobConfig;

public class ResetUnviewedCounterJob extends Job {

    @Inject
    public transient FeedApi feedActivityService;

    public String userId;
    public String feedId;
    public String channelId;


    public ResetUnviewedCounterJob(String userId,
                                   String feedId,
                                   String channelId) {
        super(new Params(JobConfig.USER_ACTION_PRIORITY).k().j().h("content_viewed_job"));
        this.userId = userId;
        this.feedId = feedId;
        this.channelId = channelId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // Must come before the request, because feedActivityService is transient and is set only
        // here.
        WeldaTraApplication.entryPointFromApp().injectResetUnviewedCounterJob(this);
        feedActivityService.getMemberships(userId, feedId, channelId, response -> onCounterReset(response),
                new ApiErrorCallback() {
                    @Override
                    public void onError(ApiError error) {
                        // The error is only logged through its toString; onRun has already
                        // returned normally by the time this runs or not, it throws nothing.
                        Logger.debug("reset counter job error : %s", error.toString());
                    }
                });
    }

    /**
     * Writes a fixed debug line for every successful reply.
     */
    public static void onCounterReset(ProgramMembershipResponse response) {
        Logger.debug("reset counter job done");
    }


    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Nullable
    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
