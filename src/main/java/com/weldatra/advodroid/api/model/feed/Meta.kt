package com.weldatra.advodroid.api.model.feed

/**
 * The "meta" section of a feed response.
 */
class Meta
