/*
 * Checks Throttler.Default through createThrottler: an event that comes too soon after the last
 * one is dropped, and each dropped event restarts the wait.
 */
package assistant.ui;

import static org.junit.Assert.assertEquals;

import com.weldatra.advodroid.util.EventQueue;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.junit.Test;

public class ThrottledEventHandlerTest {

    @Test
    public void eventsTooSoonAfterTheLastAreDroppedAndStillPushTheWindow() throws InterruptedException {
        AtomicInteger ran = new AtomicInteger();
        Function0<Unit> event = () -> {
            ran.incrementAndGet();
            return Unit.INSTANCE;
        };
        // Reads the interval from EventQueue so the sleeps scale with it.
        long interval = EventQueue.throttleInterval();
        Throttler throttler = ThrottleExtensionsKt.createThrottler(Throttler.Default);

        throttler.run(event);
        assertEquals(1, ran.get());
        throttler.run(event);
        assertEquals(1, ran.get());

        // Dropped at two thirds of the interval, which restarts the wait.
        Thread.sleep(interval * 2 / 3);
        throttler.run(event);
        // With an interval of 300 ms, the two dropped calls land at about 200 and 400 ms. The call
        // at 400 ms is still dropped, even though 300 ms have passed since the first run, because
        // the drop at 200 ms restarted the wait.
        Thread.sleep(interval * 2 / 3);
        throttler.run(event);
        assertEquals(1, ran.get());

        Thread.sleep(interval + 50);
        throttler.run(event);
        assertEquals(2, ran.get());
    }
}
