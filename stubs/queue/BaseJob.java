// Stand-in for the job queue's job base class (repackaged in this project, not served as a jar): only the members this project calls.
package queue;

public abstract class BaseJob {

    public final RequestBuilder2 params;

    protected BaseJob(RequestBuilder2 params) {
        this.params = params;
    }

    public abstract void onAdded();

    public abstract void onRun() throws Throwable;

    public abstract RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount);

    public abstract void onCancel(int cancelReason, Throwable throwable);
}
