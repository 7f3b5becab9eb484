package app.sampling;

import java.math.BigDecimal;
import java.math.BigInteger;

import tracing.TracingConstants;
import tracing.TracingEvent;

/**
 * This sampler uses a configurable sampling rate between 0.0 and 1.0 to sample traces. The trace
 * id is hashed and compared to a threshold derived from the sampling rate. If the hash value is
 * below the threshold, the trace is sampled.
 */
public class ProbabilitySampler implements RateSampler {
    public static final BigInteger MULTIPLIER = new BigInteger("1111111111111111111");
    public static final BigDecimal SCALE = new BigDecimal(TracingConstants.MAX_TRACE_ID);
    public static final BigInteger MODULUS = new BigInteger("2").pow(64);

    public final BigInteger threshold;
    public final double rate;


    public ProbabilitySampler(double rate) {
        this.rate = rate;
        // new BigDecimal(double) takes the exact binary value, and toBigInteger truncates. For
        // example, rate 0.25 gives a threshold of a quarter of MAX_TRACE_ID.
        threshold = new BigDecimal(this.rate).multiply(SCALE).toBigInteger();
    }

    @Override
    public double getRate() {
        return rate;
    }

    @Override
    public boolean sample(TracingEvent trace) {
        // The endpoints short-circuit, so 1.0 keeps every trace and 0.0 drops every trace whatever
        // the hash.
        if(this.rate == 1.0) return true;
        if(this.rate == 0.0) return false;
        BigInteger value = trace.getTraceId();
        // The id is multiplied and reduced modulo 2^64, and the trace is kept when the result
        // falls below the threshold.
        return value.multiply(MULTIPLIER).mod(MODULUS).compareTo(this.threshold) < 0;
    }
}
