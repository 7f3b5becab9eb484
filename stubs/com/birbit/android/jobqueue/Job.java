// Stand-in for the job queue's Job (not served as a plain jar): only the members this project calls, run by queue.JobManager.
package com.birbit.android.jobqueue;

import queue.BaseJob;

/**
 * A queued job: hears it was added, then runs; a job that throws is run again while
 * shouldReRunOnThrowable says so (by default it is cancelled), and hears its cancel.
 */
public abstract class Job extends BaseJob {

    protected Job(Params params) {
        super(params);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
