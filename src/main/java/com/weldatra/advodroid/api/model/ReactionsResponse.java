package com.weldatra.advodroid.api.model;

/**
 * The reactions (likes) of a post, as the reactions endpoint returns them.
 */
public class ReactionsResponse {
}
