package exporter;

import java.util.List;

import tracing.TracingEvent;

/**
 * Receives finished traces to export.
 */
public interface TraceWriter {

    void start();

    void write(List<TracingEvent> trace);

    void flush();

    void close();
}
