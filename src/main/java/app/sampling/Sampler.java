package app.sampling;

import tracing.TracingEvent;

import tracingconfig.SamplingConfig;

/**
 * A sampler object used to sample traces for processing.
 */
public interface Sampler {

    public static final class SamplerFactory {

        private SamplerFactory() {
        }

        /**
         * A null config and disabled sampling both yield an AllSampler, which samples every trace.
         */
        public static Sampler create(SamplingConfig configuration) {
            if (configuration != null) {
                if (configuration.isSamplingEnabled()) {
                    // Only a config with sampling enabled returns a ConfiguredSampler.
                    return new ConfiguredSampler();
                }
                return new AllSampler();
            }
            return new AllSampler();
        }
    }

    /**
     * Determines if an event should be sampled.
     * @param trace the event to sample
     * @return true if the event should be sampled, false if it should not
     */
    boolean sample(TracingEvent trace);
}
