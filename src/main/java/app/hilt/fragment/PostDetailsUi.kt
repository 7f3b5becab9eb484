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
)
