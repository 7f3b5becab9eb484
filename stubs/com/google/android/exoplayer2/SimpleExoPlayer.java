// Stand-in for ExoPlayer 2 (not served as a jar): only the members this project calls; it keeps its position and play state, and decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer {
    private long currentPosition;
    private boolean playWhenReady;
    private boolean released;
    private MediaSource mediaSource;
    private final List<Player.EventListener> listeners = new ArrayList<>();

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

    /** Listeners hear when playing starts or stops. */
    public void setPlayWhenReady(boolean playWhenReady) {
        boolean was = isPlaying();
        this.playWhenReady = playWhenReady;
        if (was != isPlaying()) {
            for (Player.EventListener listener : new ArrayList<>(listeners)) {
                listener.onIsPlayingChanged(isPlaying());
            }
        }
    }

    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void setMediaSource(MediaSource mediaSource, boolean resetPosition) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            currentPosition = 0;
        }
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void prepare() {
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
