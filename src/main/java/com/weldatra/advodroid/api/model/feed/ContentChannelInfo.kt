package com.weldatra.advodroid.api.model.feed

/**
 * A channel that a post was published in.
 */
class ContentChannelInfo
