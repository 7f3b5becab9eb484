// Stand-in for the YouTube Android Player API's player view (not served as a jar): initializing it hands the listener a player that keeps the video it is given and plays nothing.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String videoId;
    private int fullscreenFlags;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void addFullscreenControlFlag(int flag) {
                fullscreenFlags |= flag;
            }

            @Override
            public void loadVideo(String id) {
                videoId = id;
            }
        }, false);
    }

    /** The video the player was last asked to load. */
    public String getVideoId() {
        return videoId;
    }
}
