package jobs;

import android.content.Context;

import queue.JobManager;

import app.cache.JobTracker;

/**
 * Holds the app's job queue: the network and user-action jobs are added to getJobManager().
 */
public class ApiJobManagerHandler {

    private JobManager jobManager;
    private JobTracker jobTracker;

    public ApiJobManagerHandler init(Context context, JobTracker jobTracker) {
        this.jobTracker = jobTracker;
        // The tracker holds the tags of the jobs queued or running, so that a stored job is not queued twice.
        getJobManager().addCallback(new JobManager.JobManagerCallback() {
            public void onJobAdded(java.util.Set<String> tags) {
                jobTracker.getPendingJobIds().addAll(tags);
            }

            public void onDone(java.util.Set<String> tags) {
                jobTracker.getPendingJobIds().removeAll(tags);
            }
        });
        return this;
    }

    public JobManager getJobManager() {
        if (jobManager == null) {
            jobManager = new JobManager();
        }
        return jobManager;
    }

    public JobTracker getJobTracker() {
        return jobTracker;
    }
}
