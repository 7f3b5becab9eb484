/*
 * Checks that AllSampler's tag patterns, keyed by tag name, exclude a trace only when the pattern
 * matches the tag's whole value.
 */
package app.sampling;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Collections;
import java.util.regex.Pattern;

import org.junit.Test;

import tracing.TracingEvent;

public class AbstractSamplerTest {

    private static TracingEvent tagged(String value) {
        return new TracingEvent(BigInteger.ONE, Collections.<String, Object>singletonMap("http.url", value));
    }

    @Test
    public void aPatternMatchingTheWholeTagValueExcludesTheTrace() {
        AllSampler sampler = new AllSampler();
        // The pattern has no trailing wildcard, so a URL that continues past /health does not
        // match it in full.
        sampler.patterns.put("http.url", Pattern.compile(".*/health"));

        assertFalse(sampler.sample(tagged("https://host/health")));
        // Only a whole-value match excludes; a partial one leaves the trace to the sampler.
        assertTrue(sampler.sample(tagged("https://host/health/details")));
        // A trace without the tag is not excluded by the pattern.
        assertTrue(sampler.sample(new TracingEvent(BigInteger.ONE, Collections.<String, Object>emptyMap())));
    }
}
