/*
 * Adapts a TraceWriter list write onto DataWriter.writeAll, ignoring null lists; flush, start and
 * close do nothing.
 */
package writer

import exporter.TraceWriter
import persistence.DataWriter
import tracing.TracingEvent

class ListWriterAdapter(
    val writer: DataWriter<TracingEvent>
) : TraceWriter {
    override fun flush() {}
    override fun start() {}
    override fun write(list: MutableList<TracingEvent>?) {
        list?.let { writer.writeAll(it) }
    }
    override fun close() {}
}
