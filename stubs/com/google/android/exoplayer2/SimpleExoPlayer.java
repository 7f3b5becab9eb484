// Stand-in for ExoPlayer 2 (not served as a jar): only the members this project calls; it keeps its position and play state, and decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

public class SimpleExoPlayer {
    private long currentPosition;
    private boolean playWhenReady;
    private boolean released;

    protected SimpleExoPlayer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public SimpleExoPlayer build() {
            return new SimpleExoPlayer();
        }
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public void seekTo(long positionMs) {
        currentPosition = positionMs;
    }

    /** Playing as soon as it is asked to play; there is no media to wait for. */
    public boolean isPlaying() {
        return playWhenReady && !released;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public void release() {
        released = true;
        playWhenReady = false;
    }
}
