// Stand-in for Segment's Options (not served as a plain jar): the per-call options, which this project passes as null.
package com.segment.analytics;

public class Options {
}
