package com.weldatra.advodroid.activityfeed.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * Releases the [SimpleExoPlayer] and removes the lifecycle observer when the effect leaves the composition.
 */
internal class PlayerDisposable(
    private val exoPlayer: SimpleExoPlayer,
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * The player is released before the observer is removed. No lifecycle callbacks should run on
     * the released player after disposal.
     */
    override fun dispose() {
        exoPlayer.release()
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
