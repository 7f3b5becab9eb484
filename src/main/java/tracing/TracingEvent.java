package tracing;

import java.math.BigInteger;
import java.util.Map;

/**
 * One traced operation: the id of the trace it belongs to and its tags.
 */
public class TracingEvent {

    public final BigInteger traceId;
    public final Map<String, Object> tags;

    public TracingEvent(BigInteger traceId, Map<String, Object> tags) {
        this.traceId = traceId;
        this.tags = tags;
    }

    public BigInteger getTraceId() {
        return traceId;
    }

    public Map<String, Object> getTags() {
        return tags;
    }
}
