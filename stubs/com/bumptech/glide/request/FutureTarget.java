// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide.request;

import java.util.concurrent.Future;

/** A load that a background thread waits on. */
public interface FutureTarget<R> extends Future<R> {
}
