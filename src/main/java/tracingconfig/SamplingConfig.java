package tracingconfig;

/**
 * Tracing settings that decide whether traces are sampled.
 */
public class SamplingConfig {

    public final boolean samplingEnabled;

    public SamplingConfig(boolean samplingEnabled) {
        this.samplingEnabled = samplingEnabled;
    }

    public boolean isSamplingEnabled() {
        return samplingEnabled;
    }
}
