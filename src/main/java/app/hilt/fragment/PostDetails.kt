package app.hilt.fragment

/**
 * The post's header details are the PostDetailsUi values: avatar, source image, source name, host
 * and date.
 */
typealias PostDetails = PostDetailsUi
