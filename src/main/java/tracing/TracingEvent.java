package tracing;

/**
 * One finished span of a trace.
 */
public class TracingEvent {
}
