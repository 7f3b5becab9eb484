// Stand-in for ExoPlayer 2's player interface (not served as a jar): only the members this project calls.
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    /** Told when the player starts or stops playing and when its state changes. */
    interface EventListener {
        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackStateChanged(int state) {
        }
    }
}
