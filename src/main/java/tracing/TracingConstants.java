package tracing;

import java.math.BigInteger;

/**
 * Constants of tracing.
 */
public final class TracingConstants {

    /**
     * Trace ids are unsigned 64-bit values, so the largest is 2^64 - 1.
     */
    public static final BigInteger MAX_TRACE_ID = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

    private TracingConstants() {
    }
}
