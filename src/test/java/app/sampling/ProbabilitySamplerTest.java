/*
 * Checks ProbabilitySampler's keep rate over sequential trace ids. It also checks that the
 * decision repeats for the same trace id, and that rates 1.0 and 0.0 keep all or none of ids 1 to
 * 50.
 */
package app.sampling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Collections;

import org.junit.Test;

import tracing.TracingEvent;

public class ProbabilitySamplerTest {

    private static TracingEvent trace(long id) {
        return new TracingEvent(BigInteger.valueOf(id), Collections.<String, Object>emptyMap());
    }

    @Test
    public void keepsAboutTheShareOfTracesThatTheRateGives() {
        ProbabilitySampler sampler = new ProbabilitySampler(0.25);
        int kept = 0;
        for (long id = 1; id <= 10_000; id++) {
            if (sampler.sample(trace(id))) {
                kept++;
            }
        }
        // A rate of 0.25 over 10,000 ids expects 2,500 kept, allowing 200 either way for how the
        // ids spread.
        assertEquals(2_500, kept, 200);
    }

    @Test
    public void theSameTraceIdAlwaysGetsTheSameDecisionAndTheEndpointsAreAbsolute() {
        ProbabilitySampler half = new ProbabilitySampler(0.5);
        for (long id = 1; id <= 50; id++) {
            // Two separate events with the same id must get the same answer, so no new random draw
            // per call decides it.
            assertEquals(half.sample(trace(id)), half.sample(trace(id)));
            assertTrue(new ProbabilitySampler(1.0).sample(trace(id)));
            assertFalse(new ProbabilitySampler(0.0).sample(trace(id)));
        }
    }
}
