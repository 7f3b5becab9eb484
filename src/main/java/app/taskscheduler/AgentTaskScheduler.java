/*
 * Runs periodic tasks for the whole process on one shared daemon thread. INSTANCE owns a
 * single-thread ScheduledExecutorService and forwards the ExecutorService methods to it, and a
 * shutdown hook stops that service when the JVM exits. schedule holds each target through a weak
 * reference, so a task cancels itself once its target has been collected. It hands back a no-op
 * future when the scheduler is shut down or rejects the task.
 */
package app.taskscheduler;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Delayed;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class AgentTaskScheduler extends AbstractExecutorService {

    public static final AgentTaskScheduler INSTANCE = new AgentTaskScheduler();
    /**
     * After shutdown, queued work gets up to five seconds to finish before shutdownNow interrupts
     * what is still running; an interrupt while waiting goes straight to shutdownNow.
     */
    public static final class ShutdownHookThread extends Thread {

        public final ScheduledExecutorService service;

        public ShutdownHookThread(ScheduledExecutorService service) {
            super("dd-exec-shutdown-hook");
            this.service = service;
        }

        @Override
        public void run() {
            service.shutdown();

            try {
                if (!service.awaitTermination(5, TimeUnit.SECONDS)) {
                    service.shutdownNow();
                }
            } catch (InterruptedException e) {
                service.shutdownNow();
            }
        }
    }

    public final ScheduledExecutorService scheduler;

    private AgentTaskScheduler() {
        // With only one thread, a slow callback delays every other scheduled task.
        this.scheduler = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory.TASK_SCHEDULER);
        try {
            // addShutdownHook throws IllegalStateException once the JVM is already shutting down,
            // and the scheduler is then left without a hook.
            Runtime.getRuntime().addShutdownHook(new ShutdownHookThread(this.scheduler));
        } catch (IllegalStateException e) {
            // Silence is ok, probably means shutting down
        }
    }

    public interface TargetConsumer<T> {
        void accept(T target);
    }

    /**
     * The callback is held strongly and the target weakly, so scheduling a task does not keep its
     * target reachable.
     */
    public static class WeakReferenceTask<T> implements Runnable {
        public final WeakReference<T> target;
        public final TargetConsumer<T> callback;
        /**
         * volatile because setFuture runs on the scheduling thread while run reads the field on
         * the scheduler thread.
         */
        public volatile ScheduledFuture<?> future = null;

        public WeakReferenceTask(TargetConsumer<T> callback, T target) {
            this.target = new WeakReference<T>(target);
            this.callback = callback;
        }

        public void setFuture(final ScheduledFuture<?> future) {
            this.future = future;
        }

        public void run() {
            final T target = this.target.get();

            if (target != null) {
                callback.accept(target);
            } else if (this.future != null) {
                this.future.cancel(false);
            }
        }
    }

    /**
     * Stands in for a real future: cancel, isCancelled and isDone report false, and both get
     * methods return null at once without blocking.
     */
    public static class NoOpScheduledFuture implements ScheduledFuture<Object> {

        public NoOpScheduledFuture(String instrument) {
        }

        @Override
        public long getDelay(TimeUnit unit) {
            return 0;
        }

        @Override
        public int compareTo(Delayed o) {
            return 0;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return false;
        }

        @Override
        public Object get() {
            return null;
        }

        @Override
        public Object get(long timeout, TimeUnit unit) {
            return null;
        }
    }

    public <T> ScheduledFuture<?> schedule(TargetConsumer<T> callback, T target, long initialDelay, long period, TimeUnit unit, String instrument) {
        // The shutdown check and the scheduling are separate steps, so a shutdown in between
        // surfaces as RejectedExecutionException, which also ends in the no-op future.
        if (!INSTANCE.isShutdown()) {
            try {
                WeakReferenceTask<T> wrt = new WeakReferenceTask<T>(callback, target);
                // A fixed-rate task repeats until cancelled; if the callback throws, later runs
                // are suppressed, per the ScheduledExecutorService contract.
                ScheduledFuture<?> future = scheduler.scheduleAtFixedRate(wrt, initialDelay, period, unit);
                // The future is stored only after scheduling, so the task can cancel itself only
                // from that point on.
                wrt.setFuture(future);
                return future;
            } catch (RejectedExecutionException ignored) {
            }
        }
        return new NoOpScheduledFuture(instrument);
    }

    @Override
    public boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return scheduler.awaitTermination(timeout, unit);
    }

    @Override
    public void execute(Runnable command) {
        scheduler.execute(command);
    }

    @Override
    public boolean isShutdown() {
        return scheduler.isShutdown();
    }

    @Override
    public boolean isTerminated() {
        return scheduler.isTerminated();
    }

    @Override
    public void shutdown() {
        scheduler.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        return scheduler.shutdownNow();
    }
}
