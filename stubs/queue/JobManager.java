// Stand-in for the job queue's manager (repackaged in this project, not served as a jar): only the members this project calls, b and c under the shrunk names some callers use.
package queue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import i8.i_2;
import i8.p_2;
import jobqueue.JobParams;
import com.birbit.android.jobqueue.TagConstraint;

/**
 * Runs added jobs one after another on a worker thread: the job hears it was added, then runs;
 * a job that throws runs again while its retry rule asks for it (at most MAX_RUN_COUNT runs),
 * else it is cancelled with what it threw. Jobs of the shrunk base (i8.i_2) run the same way.
 */
public class JobManager {

    public static final int MAX_RUN_COUNT = 20;
    /** cancelReason of a job that gave up after throwing. */
    public static final int REACHED_RETRY_LIMIT = 1;
    /** cancelReason of a job cancelled before it ran. */
    public static final int CANCELLED_VIA_REQUEST = 2;

    /** Hears the tags of each job when it is added and when it is over (run, given up or cancelled). */
    public interface JobManagerCallback {
        void onJobAdded(Set<String> tags);

        void onDone(Set<String> tags);
    }

    /** Hears which jobs a cancel stopped. */
    public interface CancelCallback {
        void onCancelled(List<Object> cancelledJobs);
    }

    private interface Runner {
        void added();

        void run() throws Throwable;

        boolean retry(Throwable t, int runCount);

        void cancel(int reason, Throwable t);

        Object job();
    }

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "job-manager");
        t.setDaemon(true);
        return t;
    });
    private final List<Future<?>> futures = new ArrayList<>();
    private final List<Runner> pending = new ArrayList<>();
    private final List<Runner> started = new ArrayList<>();
    private final List<JobManagerCallback> callbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void addCallback(JobManagerCallback callback) {
        callbacks.add(callback);
    }

    public void addJob(final BaseJob job) {
        submit(new Runner() {
            public void added() {
                job.onAdded();
            }

            public void run() throws Throwable {
                job.onRun();
            }

            public boolean retry(Throwable t, int runCount) {
                RetryConstraint rule = job.shouldReRunOnThrowable(t, runCount, MAX_RUN_COUNT);
                return rule != null && rule.retry;
            }

            public void cancel(int reason, Throwable t) {
                job.onCancel(reason, t);
            }

            public Object job() {
                return job;
            }
        });
    }

    public void addJob(final i_2 job) {
        submit(new Runner() {
            public void added() {
                job.o();
            }

            public void run() throws Throwable {
                job.q();
            }

            public boolean retry(Throwable t, int runCount) {
                p_2 rule = job.v(t, runCount, MAX_RUN_COUNT);
                return rule != null;
            }

            public void cancel(int reason, Throwable t) {
                job.p(reason, t);
            }

            public Object job() {
                return job;
            }
        });
    }

    public void addJobInBackground(BaseJob job) {
        addJob(job);
    }

    public void addJobInBackground(i_2 job) {
        addJob(job);
    }

    /** addJobInBackground, under its shrunk name. */
    public void b(BaseJob job) {
        addJob(job);
    }

    /** addJobInBackground, under its shrunk name. */
    public void b(i_2 job) {
        addJob(job);
    }

    /**
     * Cancels the jobs not yet run that match the tags (with no tags, every such job; with
     * TagConstraint.ALL, jobs holding all the tags; else jobs holding any of them); the callback,
     * when not null, hears which.
     */
    public void cancelJobsInBackground(CancelCallback callback, Object tagConstraint, String... tags) {
        List<Runner> cancelled = new ArrayList<>();
        synchronized (pending) {
            for (int i = 0; i < pending.size(); i++) {
                if (!started.contains(pending.get(i)) && matches(pending.get(i).job(), tagConstraint, tags)
                        && futures.get(i).cancel(false)) {
                    cancelled.add(pending.get(i));
                }
            }
            for (Runner runner : cancelled) {
                int i = pending.indexOf(runner);
                pending.remove(i);
                futures.remove(i);
            }
        }
        List<Object> jobs = new ArrayList<>();
        for (Runner runner : cancelled) {
            runner.cancel(CANCELLED_VIA_REQUEST, null);
            jobs.add(runner.job());
            callbacks.forEach(c -> c.onDone(tagsOf(runner.job())));
        }
        if (callback != null) {
            callback.onCancelled(jobs);
        }
    }

    private static boolean matches(Object job, Object tagConstraint, String... tags) {
        if (tags == null || tags.length == 0) {
            return true;
        }
        Set<String> jobTags = tagsOf(job);
        if (tagConstraint == TagConstraint.ALL) {
            return jobTags.containsAll(Arrays.asList(tags));
        }
        for (String tag : tags) {
            if (jobTags.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    private static Set<String> tagsOf(Object job) {
        return job instanceof BaseJob && ((BaseJob) job).params instanceof JobParams
                ? ((JobParams) ((BaseJob) job).params).tags : Collections.<String>emptySet();
    }

    /** cancelJobsInBackground, under its shrunk name. */
    public void c(CancelCallback callback, Object tagConstraint, String... tags) {
        cancelJobsInBackground(callback, tagConstraint, tags);
    }

    private void submit(final Runner runner) {
        runner.added();
        callbacks.forEach(c -> c.onJobAdded(tagsOf(runner.job())));
        synchronized (pending) {
            pending.add(runner);
            futures.add(executor.submit(() -> run(runner)));
        }
    }

    private void run(Runner runner) {
        synchronized (pending) {
            if (!pending.contains(runner)) {
                return;
            }
            started.add(runner);
        }
        try {
            for (int runCount = 1; ; runCount++) {
                try {
                    runner.run();
                    return;
                } catch (Throwable t) {
                    if (runCount >= MAX_RUN_COUNT || !runner.retry(t, runCount)) {
                        runner.cancel(REACHED_RETRY_LIMIT, t);
                        return;
                    }
                }
            }
        } finally {
            synchronized (pending) {
                started.remove(runner);
                int i = pending.indexOf(runner);
                if (i >= 0) {
                    pending.remove(i);
                    futures.remove(i);
                }
            }
            callbacks.forEach(c -> c.onDone(tagsOf(runner.job())));
        }
    }
}
