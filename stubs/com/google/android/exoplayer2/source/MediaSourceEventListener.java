// Stand-in for ExoPlayer 2's media source listener (not served as a jar): only the members this project calls.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSourceEventListener {
    /** The media could not be loaded. */
    default void onLoadError(IOException error) {
    }
}
