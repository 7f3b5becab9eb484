/*
 * Keeps one feed item's video in step with the host screen's lifecycle, using the shared feed
 * cache as the only state carried between events. On pause it records the playback position and
 * playing flag under feedId, then pauses and hides the controls. On stop it pauses again. On
 * resume it reads that record back to seek and restart playback.
 */
package com.weldatra.advodroid.activityfeed.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.weldatra.advodroid.api.model.feed.FeedCacheParams
import media.FeedCacheManagerSingleton

/**
 * Lifecycle observer that saves the playback of the video when the screen pauses
 * and restores it when the screen resumes.
 */
internal class PlayerLifecycleObserver(
    private val feedId: String,
    private val exoPlayer: SimpleExoPlayer,
    private val playerView: PlayerView
): LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when {
            event == Lifecycle.Event.ON_PAUSE -> {
                // The cache is written before pausing so that isPlaying still shows whether the
                // user was watching; pausing first would store false.
                FeedCacheManagerSingleton()
                    .updateCache(
                        feedId,
                        exoPlayer.currentPosition,
                        exoPlayer.isPlaying)
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                }
                if (playerView.isControllerVisible) {
                    playerView.hideController()
                }
                // With the controller off, taps cannot bring the controls back while the screen is
                // paused; VideoContainer's playing listener turns it back on once playback
                // resumes.
                playerView.useController = false
            }
            event == Lifecycle.Event.ON_STOP -> {
                if (exoPlayer.isPlaying) {
                    exoPlayer.pause()
                }
                if (playerView.isControllerVisible) {
                    playerView.useController = false
                    playerView.hideController()
                }
            }
            event == Lifecycle.Event.ON_RESUME -> {
                val feedItemParams: FeedCacheParams? = FeedCacheManagerSingleton().getCache(feedId)
                if (feedItemParams != null) {
                    // A stored position of 0, which is written when a video ends, leaves the
                    // player where it is; a cached 12000 ms seeks to 12 s.
                    if (feedItemParams.getResumeVideoPosition() > 0L) {
                        exoPlayer.seekTo(feedItemParams.getResumeVideoPosition())
                    }
                    // Only a true flag is applied; a false flag leaves playWhenReady untouched, so
                    // a player already set to play stays that way.
                    if (feedItemParams.isCurrentlyPlaying()) {
                        exoPlayer.playWhenReady = feedItemParams.isCurrentlyPlaying()
                    }
                }
            }
        }
    }
}
