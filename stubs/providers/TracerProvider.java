// Stand-in for the tracing library's global tracer holder (repackaged in this project, not served as a jar): the default tracer traces nothing.
package providers;

import headers.HeaderAccessor;
import trace.Span;
import trace.SpanContext;
import trace.Tracer;

public final class TracerProvider {

    private static final Tracer.SpanBuilder NO_OP_BUILDER = new Tracer.SpanBuilder() {
    };

    private static final Tracer NO_OP = new Tracer() {
        @Override
        public void close() {
        }

        @Override
        public Span getCurrentSpan() {
            return null;
        }

        @Override
        public SpanBuilder startSpan(String spanName) {
            return NO_OP_BUILDER;
        }

        @Override
        public <C> void inject(SpanContext spanContext, HeaderAccessor<C> accessor, C carrier) {
        }

        @Override
        public <C> SpanContext extract(HeaderAccessor<C> accessor, C carrier) {
            return null;
        }
    };

    private TracerProvider() {
    }

    public static Tracer getDefaultTracer() {
        return NO_OP;
    }
}
