package com.weldatra.advodroid.activityfeed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The feed item whose video plays now; the other cards' videos pause when it changes. */
private val currentPlayingFeed = MutableLiveData<String>()

fun FeedItemActions.setCurrentPlayingFeed(feedId: String) {
    currentPlayingFeed.value = feedId
}

fun FeedItemActions.currentPlayingFeedId(): LiveData<String> = currentPlayingFeed
