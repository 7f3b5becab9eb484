// Stand-in for the tracing library's tracer (repackaged in this project, not served as a jar): only the members this project calls.
package trace;

import headers.HeaderAccessor;

public interface Tracer {

    void close();

    Span getCurrentSpan();

    SpanBuilder startSpan(String spanName);

    <C> void inject(SpanContext spanContext, HeaderAccessor<C> accessor, C carrier);

    <C> SpanContext extract(HeaderAccessor<C> accessor, C carrier);

    interface SpanBuilder {
    }
}
