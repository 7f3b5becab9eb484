/*
 * Checks that the sampling log handler writes an entry only when its sampler says yes, and that it
 * keeps the caller's timestamp. When no timestamp is given, the handler stamps the current time. A
 * fake writer collects whatever reaches it in a list.
 */
package app.logging.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import logmodel.LogEvent;
import logs.LogGenerator;
import persistence.DataWriter;

public class SamplingLogHandlerTest {

    private final List<LogEvent> written = new ArrayList<>();

    /**
     * Collects both single and bulk writes into written, so the assertions see every entry.
     */
    private final DataWriter<LogEvent> writer = new DataWriter<LogEvent>() {
        @Override
        public void write(LogEvent element) {
            written.add(element);
        }

        @Override
        public void writeAll(List<? extends LogEvent> data) {
            written.addAll(data);
        }
    };

    /**
     * Builds a fresh handler on each call, with a sampler that always gives the passed answer. It
     * then logs "hello" at level 4 with an empty map and an empty set.
     */
    private void log(boolean sampled, Long timestamp) {
        new SamplingLogHandler(new LogGenerator(), writer, false, false, () -> sampled)
                .log(4, "hello", null, Collections.emptyMap(), Collections.emptySet(), timestamp);
    }

    @Test
    public void onlySampledEntriesAreWrittenWithTheCallersTime() {
        log(false, 1_000L);
        assertTrue(written.isEmpty());

        log(true, 1_000L);
        assertEquals(1, written.size());
        assertEquals("hello", written.get(0).getMessage());
        assertEquals(1_000L, written.get(0).getTimestamp());
    }

    @Test
    public void anEntryWithoutATimeIsStampedWithTheCurrentTime() {
        long before = System.currentTimeMillis();
        log(true, null);
        long stamped = written.get(0).getTimestamp();
        // The stamp must fall between the times read just before and just after the call.
        assertTrue(stamped >= before && stamped <= System.currentTimeMillis());
    }
}
