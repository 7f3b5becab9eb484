/*
 * Shows a feed item's video slot in Compose: a cover with a play icon and an optional duration
 * badge, which can be swapped for an inline ExoPlayer hosted in an AndroidView. Four remembered
 * flags drive the display: showPlayer creates the player, isLoading shows a spinner, showCover
 * keeps the cover on top until the player is ready, and playAsCover shows the play icon whenever
 * playback stops. Taps and the end of a video write position and playing state to the shared feed
 * cache. PlayerLifecycleObserver and PlayerDisposable tie the player to the screen lifecycle.
 */
package com.weldatra.advodroid.activityfeed.ui

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.weldatra.advodroid.util.getDimen
import com.weldatra.advodroid.util.getFormattedString
import com.weldatra.dig.android.googleplay.R
import media.FeedCacheManagerSingleton
import media.VideoSourceEventListener
import app.ui.login2.ToastHelper

/**
 * Only items whose videoSource equals "admin_created" (ignoring case) and that are not already
 * opened in a card play inline; for every other item, a tap on the play icon calls onClick
 * instead.
 */
@Composable
fun VideoContainer(
    videoImageUrl: String,
    videoDuration: String?,
    feedId: String,
    contentLabel: String?,
    videoSource: String?,
    coverImage: String?,
    isVideoOpenedInCard: Boolean,
    actionBarClickHandler: FeedItemActions,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {}
) {
    Box(modifier = Modifier.clickable { onClick() }) {
        // These flags survive recomposition; the player is built only after showPlayer turns true,
        // so an item nobody taps never creates a player.
        val showCover = remember { mutableStateOf(true) }
        val isLoading = remember { mutableStateOf(false) }
        val showPlayer = remember { mutableStateOf(false) }
        val context = LocalContext.current
        val playAsCover = remember { mutableStateOf(true) }
        // This is reset to null on each recomposition and then reassigned from the remembered
        // player inside the showPlayer branch, so it is null until that branch has run.
        var exoPlayer: SimpleExoPlayer? = null

        if (showPlayer.value) {
            // Controls start disabled and only appear once the listener below reports that
            // playback has started.
            val playerView = PlayerView(context).apply {
                useController = false
                setShowPreviousButton(false)
                setShowNextButton(false)
                setUseArtwork(true)
                controllerHideOnTouch = false
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
            }
            // remember keeps one player across recompositions of this branch; the source is built
            // from videoImageUrl with DrmSessionManager.DUMMY, ExoPlayer's no-op DRM manager.
            exoPlayer = remember {
                // Media
                val mediaSource: MediaSource = FeedCacheManagerSingleton().createMediaSource(
                    Uri.parse(videoImageUrl),
                    null,
                    context,
                    DrmSessionManager.DUMMY
                )
                mediaSource.addEventListener(Handler(Looper.getMainLooper()), VideoSourceEventListener(null))
                // Player
                val player = SimpleExoPlayer.Builder(context).build().apply {
                    setMediaSource(mediaSource, false)
                    prepare()
                    playWhenReady = true // video will play as soon as it's loaded on UI
                }
                player.addListener(object : Player.EventListener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        // Playing hides the play icon and shows the controls; any stop, whether a
                        // pause or buffering, brings the play icon back over the video.
                        if (isPlaying) {
                            // Pause all other visible videos
                            actionBarClickHandler.setCurrentPlayingFeed(feedId)
                            if (!playerView.useController)
                                playerView.useController = true
                            playAsCover.value = false
                            playerView.showController()
                        } else {
                            playAsCover.value = true
                            playerView.hideController()
                        }
                    }

                    override fun onPlaybackStateChanged(state: Int) {
                        when (state) {
                            // READY is the first point where frames can show, so the cover and
                            // spinner are removed here rather than when the play icon is tapped.
                            Player.STATE_READY -> {
                                showCover.value = false
                                isLoading.value = false
                            }
                            // IDLE after prepare is treated as a load failure, and the view falls
                            // back to the cover and play icon with the spinner cleared.
                            Player.STATE_IDLE -> {
                                //Show Toast Error
                                player.pause()
                                if (playerView.isControllerVisible) {
                                    playerView.useController = false
                                    playerView.hideController()
                                }
                                showCover.value = true
                                playAsCover.value = true
                                isLoading.value = false
                                ToastHelper.showToast(R.string.could_not_retrieve_video)
                            }
                            // At the end the player rewinds to 0 and the cache stores position 0
                            // and not playing, so PlayerLifecycleObserver's resume neither seeks
                            // nor restarts the video.
                            Player.STATE_ENDED -> {
                                player.pause()
                                playerView.player?.seekTo(0L)
                                playerView.useController = false
                                playerView.hideController()
                                FeedCacheManagerSingleton().updateCache(feedId, 0L, false)
                            }
                        }
                    }
                })
                player
            }
            // A tap while playing first reveals the controls; a second tap while they show saves
            // the position as playing and calls onClick. A tap while paused saves the position as
            // not playing and calls onClick at once. For example, playing at 5000 ms with the
            // controls visible stores (feedId, 5000, true).
            playerView.setOnClickListener {
                if (exoPlayer!!.isPlaying) {
                    if (playerView.isControllerVisible) {
                        FeedCacheManagerSingleton()
                            .updateCache(feedId, exoPlayer!!.currentPosition, true)
                        playerView.hideController()
                        onClick()
                    } else {
                        playerView.showController()
                    }
                } else {
                    FeedCacheManagerSingleton()
                        .updateCache(feedId, exoPlayer!!.currentPosition, false)
                    playerView.hideController()
                    onClick()
                }
            }
            // The initial value is this feedId, so the item does not pause itself before the
            // LiveData delivers anything; the id check ignores case.
            val currentPlayingFeed by actionBarClickHandler.currentPlayingFeedId().observeAsState(feedId)
            // Pause this video when another feed item starts playing
            LaunchedEffect(currentPlayingFeed) {
                if (!currentPlayingFeed.equals(feedId, ignoreCase = true) && exoPlayer!!.isPlaying) {
                    exoPlayer!!.pause()
                }
            }
            val lifecycleOwner = LocalLifecycleOwner.current
            // The factory binds the remembered player to the view; the height follows from the
            // full width at a width-to-height ratio of 1.77.
            AndroidView(
                factory = { playerView.apply { player = exoPlayer } },
                modifier = Modifier
                    .background(Color.Black)
                    .fillMaxWidth()
                    .aspectRatio(1.77f)
            )
            // The keys do not change while this branch stays composed, so the observer is added
            // once; leaving the composition, or a new lifecycle owner, releases the player and
            // removes the observer through PlayerDisposable.
            DisposableEffect(lifecycleOwner, Unit) {
                val observer = PlayerLifecycleObserver(feedId, exoPlayer!!, playerView)
                lifecycleOwner.lifecycle.addObserver(observer)
                PlayerDisposable(exoPlayer!!, lifecycleOwner, observer)
            }
        }

        when {
            // The cover stays above the player until READY and comes back after a load failure.
            showCover.value -> {
                VideoCover(coverImage, contentLabel, onClick)
            }
        }

        if (playAsCover.value) {
            PlayIcon(
                Modifier
                    .align(Alignment.Center)
                    .clickable {
                        val isAdminCreated = "admin_created".equals(videoSource, ignoreCase = true)
                        // The first tap creates the player and shows the spinner; later taps
                        // resume an existing paused player. Either way the icon hides at once,
                        // before onIsPlayingChanged confirms playback.
                        if (isAdminCreated && !isVideoOpenedInCard) {
                            if (!showPlayer.value) {
                                isLoading.value = true
                                showPlayer.value = true
                            } else {
                                val playerInstance: SimpleExoPlayer? = exoPlayer
                                playerInstance?.apply {
                                    if (!isPlaying) {
                                        play()
                                    }
                                }
                            }
                            playAsCover.value = false
                        } else onClick()
                    }
            )
            // The duration badge appears only together with the play icon and only for non-blank
            // text.
            if (videoDuration != null && videoDuration.isNotBlank()) {
                VideoDuration(videoDuration, contentLabel, Modifier.align(Alignment.BottomEnd))
            }
        }
        // This is drawn last, so the spinner sits above both the cover and the player.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Color.LightGray,
                strokeWidth = 3.dp
            )
        }
    }
}

/**
 * Draws a square icon sized by play_video_icon_size over a faint circular backdrop; its
 * accessibility label reuses ExoPlayer's own play-button description string.
 */
@Composable
fun PlayIcon(modifier: Modifier = Modifier) {
    Icon(
        painter = painterResource(R.drawable.ic_play_circle_outline),
        contentDescription = getFormattedString(com.google.android.exoplayer2.R.string.exo_controls_play_description),
        modifier = modifier
            .height(getDimen(R.dimen.play_video_icon_size))
            .width(getDimen(R.dimen.play_video_icon_size))
            .background(colorResource(R.color.grey_90).copy(alpha = 0.1f), shape = CircleShape),
        tint = Color.White
    )
}

/**
 * Draws a duration badge on a half-transparent black card at the parent's bottom-end corner;
 * contentLabel serves as the icon's description, so a null label leaves the icon without one.
 */
@Composable
fun VideoDuration(
    videoDuration: String,
    contentLabel: String?,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier
            .padding(
                bottom = getDimen(R.dimen.half_padding),
                end = getDimen(R.dimen.half_padding)
            ),
        backgroundColor = Color.Black.copy(alpha = 0.5f),
        elevation = 0.dp
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(
                vertical = getDimen(R.dimen.mini_padding),
                horizontal = getDimen(R.dimen.half_padding)
            ),
            horizontalArrangement = Arrangement.spacedBy(getDimen(R.dimen.mini_padding))
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_video_duration),
                contentDescription = contentLabel,
                modifier = Modifier
                    .size(getDimen(R.dimen.small_icon_20)),
                tint = Color.White
            )
            Text(
                text = videoDuration,
                color = Color.White
            )
        }
    }
}
