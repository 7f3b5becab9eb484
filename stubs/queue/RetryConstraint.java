// Stand-in for the job queue's retry decision (repackaged in this project, not served as a jar): only the members this project calls.
package queue;

public class RetryConstraint {

    public static final RetryConstraint CANCEL = new RetryConstraint(false);

    public final boolean retry;

    public RetryConstraint(boolean retry) {
        this.retry = retry;
    }
}
