// Stand-in for ExoPlayer 2's UI resources (not served as a jar): only the members this project calls, as the app's own resources.
package com.google.android.exoplayer2;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int exo_controls_play_description = com.weldatra.dig.android.googleplay.R.string.exo_controls_play_description;

        private string() {
        }
    }
}
