package app.sampling;

/**
 * A type of sampler that uses an associated rate for sampling. A sampling rate is a {@link Double}
 * between 0 and 1 (inclusive), where 1 means that every trace should be sampled, and
 * 0 means that none should.
 */
public interface RateSampler extends Sampler {
    /**
     * The configured rate, expected to be between 0.0 and 1.0 inclusive.
     */
    double getRate();
}
