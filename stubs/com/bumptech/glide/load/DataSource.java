// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide.load;

/** Where a loaded image came from. */
public enum DataSource {
    LOCAL,
    REMOTE,
    MEMORY_CACHE
}
