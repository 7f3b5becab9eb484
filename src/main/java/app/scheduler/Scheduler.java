/*
 * Abstract contract for schedulers: they take SchedulerConstraint jobs, cancel all of them at
 * once, and are told of a constraint change along with a success flag.
 */
package app.scheduler;

import android.content.Context;

public abstract class Scheduler  {
    public interface Listener {
    }


    public void initialize(Context context, Listener listener) {
        context.getApplicationContext();
    }

    public  abstract void scheduleConstraint(SchedulerConstraint constraint);

    public  abstract void cancelAll();

    public  abstract void onConstraintChanged(SchedulerConstraint constraint, boolean success);
}
