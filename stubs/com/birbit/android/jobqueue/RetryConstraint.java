// Stand-in for the job queue's RetryConstraint (not served as a plain jar): only the members this project calls.
package com.birbit.android.jobqueue;

/** Whether a job that threw runs again. */
public class RetryConstraint extends queue.RetryConstraint {

    public static final RetryConstraint RETRY = new RetryConstraint(true);
    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    public RetryConstraint(boolean retry) {
        super(retry);
    }
}
