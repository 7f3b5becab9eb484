/*
 * Sampler whose own decision always accepts, so only the exclusion patterns inherited from
 * AbstractSampler can reject a trace.
 */
package app.sampling;

import tracing.TracingEvent;

/**
 * This returns true for every trace.
 */
public class AllSampler extends AbstractSampler {

    @Override
    public boolean sampleEvent(TracingEvent trace) {
        return true;
    }

    @Override
    public String toString() {
        return "AllSampler { sample=true }";
    }
}
