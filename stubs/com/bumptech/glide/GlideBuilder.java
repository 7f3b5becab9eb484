// Stand-in for Glide (not served as a plain jar): only the members this project calls.
package com.bumptech.glide;

import d9.g_2;

/** Settings that an app's Glide module applies before Glide starts. */
public final class GlideBuilder {
    g_2 memoryCache;

    /** Sets the memory cache. */
    public GlideBuilder b(g_2 memoryCache) {
        this.memoryCache = memoryCache;
        return this;
    }
}
