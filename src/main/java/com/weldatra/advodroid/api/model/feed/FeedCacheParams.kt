package com.weldatra.advodroid.api.model.feed

/**
 * What is kept of a feed item's video between screens: where playback stopped and whether it was
 * playing.
 */
class FeedCacheParams {
    private var resumeVideoPosition: Long = 0L
    private var currentlyPlaying: Boolean = false

    fun getResumeVideoPosition(): Long = resumeVideoPosition

    fun setResumeVideoPosition(position: Long) {
        resumeVideoPosition = position
    }

    fun isCurrentlyPlaying(): Boolean = currentlyPlaying

    fun setCurrentlyPlaying(playing: Boolean) {
        currentlyPlaying = playing
    }
}
