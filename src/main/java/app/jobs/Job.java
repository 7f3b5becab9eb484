package app.jobs;

import i8.i_2;
import i8.n_2;
import i8.p_2;

/**
 * Base of the user-action jobs that only need to run: adding does nothing, a cancel is ignored and
 * a failed run is not retried by rule (null leaves it to the queue's default).
 */
public abstract class Job extends i_2 {

    protected Job(n_2 params) {
        super(params);
    }

    @Override
    public void o() {
    }

    @Override
    public void p(int cancelReason, Throwable throwable) {
    }

    @Override
    public p_2 v(Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
