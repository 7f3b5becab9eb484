/*
 * Checks that WeakReferenceTask runs its action while its target reference holds. Once the
 * reference is cleared, the task skips the action and cancels the future it was given.
 */
package app.taskscheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class AgentTaskSchedulerTest {

    @Test
    public void aPeriodicTaskRunsForItsTargetAndCancelsItselfOnceTheTargetIsGone() {
        AtomicInteger runs = new AtomicInteger();
        Object target = new Object();
        AgentTaskScheduler.WeakReferenceTask<Object> task =
                new AgentTaskScheduler.WeakReferenceTask<>(t -> runs.incrementAndGet(), target);
        // A no-op delayed by an hour gives a future that stays pending, so its cancelled state
        // depends only on the task.
        ScheduledFuture<?> future = AgentTaskScheduler.INSTANCE.scheduler.schedule(() -> { }, 1, TimeUnit.HOURS);
        task.setFuture(future);

        task.run();
        assertEquals(1, runs.get());
        assertFalse(future.isCancelled());

        // The reference is cleared by hand because the local target variable keeps the object
        // reachable, so garbage collection would not clear it.
        task.target.clear();
        task.run();
        assertEquals(1, runs.get());
        assertTrue(future.isCancelled());
    }
}
