/*
 * A single Tracer instance that forwards every call to whichever tracer the static delegate field
 * holds, starting from the provider's default. Because delegate is public and volatile, replacing
 * it redirects later calls from every holder of INSTANCE. The enabled flag is only stored and
 * reported; none of the forwarding methods read it.
 */
package app.tracing3;

import headers.HeaderAccessor;

import trace.Span;
import trace.SpanContext;
import trace.Tracer;

import providers.TracerProvider;

public final class TracerFacade implements Tracer {
    public static volatile Tracer delegate = TracerProvider.getDefaultTracer();
    public static volatile boolean enabled = false;

    public static final TracerFacade INSTANCE = new TracerFacade();

    private TracerFacade() {
    }

    public static Tracer getInstance() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public Span getCurrentSpan() {
        return delegate.getCurrentSpan();
    }

    @Override
    public SpanBuilder startSpan(String spanName) {
        return delegate.startSpan(spanName);
    }

    @Override
    public <C> void inject(SpanContext spanContext, HeaderAccessor<C> accessor, C carrier) {
        delegate.inject(spanContext, accessor, carrier);
    }

    @Override
    public <C> SpanContext extract(HeaderAccessor<C> accessor, C carrier) {
        return delegate.extract(accessor, carrier);
    }

    @Override
    public String toString() {
        return TracerFacade.class.getSimpleName() + "{" + delegate + "}";
    }

}
