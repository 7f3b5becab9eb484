/*
 * Full-screen YouTube playback screen. createIntent packs the video id and feed details as extras.
 * onCreate hides the status and action bars, reads the video id and starts asynchronous player
 * initialization with the API key from this activity's manifest meta-data. On success the video
 * loads unless the player restored its own state. A recoverable failure shows an error dialog
 * whose result retries initialization; any other failure closes the screen and opens the feed web
 * view with the saved extras. Leaving uses a slide-down exit animation.
 */
package com.weldatra.advodroid.videoplayer.youtubeintegration;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.util.ui.UIUtil;
import com.weldatra.dig.android.googleplay.R;

import bindings.YoutubeFullScreenActivityBinding;

import logging.Logger;

public class YouTubeFullScreenActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener {

    public YoutubeFullScreenActivityBinding binding;
    /**
     * Stays "" when the intent has no extras, but becomes null if extras exist without the
     * youtube_id key.
     */
    public String youtubeId = "";

    public static Intent createIntent(Context context, String youtubeVideoId, String feedId, String channelId, String profileId, String position, String contentText, String contentHtml, String contentTitle, String contentUrl) {
        Intent intent = new Intent(context, YouTubeFullScreenActivity.class);
        intent.putExtra("youtube_id", youtubeVideoId);
        intent.putExtra("feed_id", feedId);
        intent.putExtra("channel_id", channelId);
        intent.putExtra("profile_id", profileId);
        intent.putExtra("position", position);
        // contentText is stored under "location", the same key openFeedWebView reads back.
        intent.putExtra("location", contentText);
        intent.putExtra("extra_html", contentHtml);
        intent.putExtra("extra_title", contentTitle);
        intent.putExtra("extra_url", contentUrl);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        ActionBar bar = getActionBar();
        if(bar!=null) {
            bar.hide();
        }
        binding = DataBindingUtil.setContentView(this, R.layout.youtube_full_screen_activity);

        if(getIntent()!=null&&getIntent().getExtras()!=null){
            youtubeId = getIntent().getExtras().getString("youtube_id");
        }

        // Results arrive through onInitializationSuccess or onInitializationFailure on this
        // activity.
        binding.youTubePlayerView.initialize(getApiKey(), this);


        binding.backButton.setOnClickListener(v -> YouTubeFullScreenActivity.this.onBackButtonClicked(v));

    }


    private void onBackButtonClicked(View v) {
        onBackPressed();
    }


    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // Lets the player manage system UI visibility while it is in fullscreen.
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI);
        // A restored player resumes its previous video and position, so loading again would
        // restart playback.
        if (!wasRestored) {
            player.loadVideo(youtubeId);
        }
    }

    /**
     * Reads the key from this activity's own manifest meta-data; a failed component lookup is
     * logged and yields "".
     */
    public final String getApiKey() {
        String apiKey = "";
        try {
            final android.content.pm.PackageManager mgr = getPackageManager();
            final android.content.pm.ActivityInfo info = mgr.getActivityInfo(this.getComponentName(), PackageManager.GET_META_DATA);
            android.os.Bundle aBundle = info.metaData;
            apiKey = aBundle.getString("com.google.android.youtube.API_KEY");
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            Logger.d(e);
            apiKey ="";
        }
        return apiKey;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super finishes the activity, so the slide-down animation replaces the default
        // exit transition.
        exitFullScreen();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the error dialog shown in onInitializationFailure, so returning
        // from that dialog retries initialization.
        if(requestCode == 1){
            binding.youTubePlayerView.initialize(getApiKey(),this);
        }

    }

    public final void exitFullScreen(){
        overridePendingTransition(0,R.anim.slide_down);
        UIUtil.onActivityExit(this);
    }

    public final void openFeedWebView(){
        startActivity(FeedWebViewActivity.createDarkIntent(this,getIntent().getStringExtra("feed_id"),getIntent().getStringExtra("channel_id"),getIntent().getStringExtra("profile_id"),getIntent().getStringExtra("position"), getIntent().getStringExtra("location"),getIntent().getStringExtra("extra_html"),getIntent().getStringExtra("extra_title"),getIntent().getStringExtra("extra_url"),true));
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, 1).show();
        } else {
            // Finishes this screen before starting the web view, so going back from the web view
            // does not return here.
            finish();
            openFeedWebView();
        }
    }
}
