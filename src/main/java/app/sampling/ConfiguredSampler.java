package app.sampling;

import tracing.TracingEvent;

/**
 * The sampler used when sampling is enabled: after the exclusion patterns, a trace is kept by the
 * probability of the configured rate.
 */
public class ConfiguredSampler extends AbstractSampler implements RateSampler {

    public static final double DEFAULT_RATE = 1.0;

    public final ProbabilitySampler rateSampler = new ProbabilitySampler(DEFAULT_RATE);

    @Override
    public double getRate() {
        return rateSampler.getRate();
    }

    @Override
    public boolean sampleEvent(TracingEvent trace) {
        return rateSampler.sample(trace);
    }
}
