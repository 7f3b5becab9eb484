// Stand-in for the YouTube Android Player API's player (not served as a jar): only the members this project calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 4;

    void addFullscreenControlFlag(int flag);

    void loadVideo(String videoId);

    /** What initializes players: the player view. */
    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
