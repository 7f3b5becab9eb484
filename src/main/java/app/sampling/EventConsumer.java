package app.sampling;

import tracing.TracingEvent;

/**
 * An EventConsumer receives trace events.
 */
public interface EventConsumer {

    /**
     * Receives one trace event. The implementation decides what to do with it.
     */
    void onEvent(TracingEvent event);

}
