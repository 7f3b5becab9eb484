// Stand-in for the job queue's job base class (obfuscated name, not served as a jar): only the members this project calls.
package i8;

/**
 * A background job: o() when it is added to the queue, q() to run it, p(reason, error) when it is
 * cancelled, v(error, runCount, maxRunCount) to decide on a retry.
 */
public abstract class i_2 {
    public final n_2 params;

    protected i_2(n_2 params) {
        this.params = params;
    }

    /** The application's context, for what a running job shows or reads. */
    public android.content.Context c() {
        return android.app.AppGlobals.getInitialApplication();
    }

    public abstract void o();

    public abstract void q() throws Throwable;

    public abstract void p(int cancelReason, Throwable throwable);

    public abstract p_2 v(Throwable throwable, int runCount, int maxRunCount);
}
