// Stand-in for ExoPlayer 2's DRM session manager (not served as a jar): only the members this project calls.
package com.google.android.exoplayer2.drm;

public interface DrmSessionManager {
    /** No DRM. */
    DrmSessionManager DUMMY = new DrmSessionManager() {
    };
}
