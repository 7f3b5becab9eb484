// Stand-in for ExoPlayer 2's media source (not served as a jar): only the members this project calls; the media's address and its listeners, nothing is loaded.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class MediaSource {
    private final Uri uri;
    private final List<MediaSourceEventListener> listeners = new ArrayList<>();

    public MediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void addEventListener(Handler handler, MediaSourceEventListener listener) {
        listeners.add(listener);
    }
}
