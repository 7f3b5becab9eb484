package app.hilt.fragment

import com.weldatra.advodroid.api.model.AvatarInfo

/**
 * Every field except avatarInfo is non-null.
 */
data class PostDetailsUi(
    val avatarInfo: AvatarInfo?,
    val sourceImageUrl: String,
    val postSourceName: String,
    val postHostName: String,
    val datePosted: String,
) {
    /** The same values under the names the post's header reads: the avatar's image, the poster, the host under it, the date. */
    val avatarName: String get() = sourceImageUrl
    val userName: String get() = postSourceName
    val subtitle: String get() = postHostName
    val timestamp: String get() = datePosted
}
