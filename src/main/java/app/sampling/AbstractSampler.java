package app.sampling;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import tracing.TracingEvent;

/**
 * An abstract implementation of {@link Sampler}. This runs the trace through all registered patterns
 * and either returns false if it finds a corresponding {@link Pattern}
 * matches the trace tag value, or runs the trace through {@link AbstractSampler#sampleEvent(TracingEvent)}
 */
 @Deprecated
public abstract class AbstractSampler implements Sampler {
    /**
     * Keyed by tag name. A pattern that matches that tag's value excludes the event from sampling.
     */
    public Map<String, Pattern> patterns = new HashMap<>();

    @Override
    public boolean sample(TracingEvent trace) {
        for (Map.Entry<String, Pattern> entry : patterns.entrySet()) {
            Object tagValue = trace.getTags().get(entry.getKey());
            if(tagValue != null) {
                String tagString = String.valueOf(tagValue);
                // matches() requires the whole tag string to match, not a substring. Any single
                // match excludes the event.
                if(entry.getValue().matcher(tagString).matches()) {
                    return false;
                }
            }
        }
        // Reached only when no pattern excluded the event, including when patterns is empty.
        return sampleEvent(trace);
    }

    public abstract boolean sampleEvent(TracingEvent trace);
}
