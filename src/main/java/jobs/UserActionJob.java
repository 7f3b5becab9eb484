package jobs;

import android.app.AppGlobals;
import android.content.Context;

import com.weldatra.advodroid.api.model.iaction.Request;
import com.weldatra.advodroid.events.AssistantEvent;

import queue.BaseJob;
import queue.RequestBuilder2;
import queue.RetryConstraint;
import useraction.EventJob;

/**
 * Base of the jobs that carry out what the user asked for, such as uploading content: run() does
 * the work on the queue's thread; a failed run is not retried, and a cancel marks the job stopped
 * so that long work can notice it and give up. Built with a request an item carries, it sends that
 * request as the user's action from the given source.
 */
public class UserActionJob extends BaseJob {

    private volatile boolean stopped;
    private Request request;
    private AssistantEvent.Source source;

    protected UserActionJob(RequestBuilder2 params) {
        super(params);
    }

    public UserActionJob(Request request, AssistantEvent.Source source) {
        this(new RequestBuilder2(job.JobConfig.PRIORITY_USER_ACTION).requireNetwork());
        this.request = request;
        this.source = source;
    }

    /** The job's work. */
    public void run() {
        new EventJob(request, AssistantEvent.Type.valueOf(source.name())).q();
    }

    @Override
    public void onRun() {
        run();
    }

    @Override
    public void onAdded() {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        stopped = true;
    }

    /** Marks the job stopped; work in progress checks isStopped and gives up. */
    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }

    /** The application's context, for the texts and files the job needs. */
    public Context getApplicationContext() {
        return AppGlobals.getInitialApplication();
    }

    /** Shows the message as a notification of the app, e.g. how an upload ended. */
    public void notifyMessage(String message) {
        job.Job.postNotification(getApplicationContext(), message);
    }
}
