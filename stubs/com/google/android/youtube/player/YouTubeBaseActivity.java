// Stand-in for the YouTube Android Player API's base activity (not served as a jar): a plain activity.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
