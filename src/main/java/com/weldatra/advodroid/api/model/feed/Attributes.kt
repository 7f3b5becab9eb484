package com.weldatra.advodroid.api.model.feed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The descriptive fields of a feed item: its title, text and author.
 */
class Attributes : Serializable {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("author_id")
    var authorId: String? = null

    @SerializedName("publication_state")
    var publicationState: String? = null

    /** Whether the member has already viewed the item; a view is reported once. */
    @SerializedName("is_viewed")
    @get:JvmName("getIsViewed")
    @set:JvmName("setIsViewed")
    var isViewed: Boolean = false

    /** The publication state as shown to the user, e.g. "Draft". */
    val publicationStateString: String?
        get() = publicationState?.replaceFirstChar { it.uppercase() }

    /** The article body (html). */
    @SerializedName("body")
    var body: String? = null

    @SerializedName("background_image_url")
    var backgroundImageUrl: String? = null

    @SerializedName("border_color")
    var borderColor: String? = null

    /** The border colour as a colour int; white when it is missing or not a colour. */
    val intBorderColor: Int
        get() = try {
            android.graphics.Color.parseColor(borderColor)
        } catch (e: RuntimeException) {
            android.graphics.Color.WHITE
        }

    @SerializedName("source_avatar")
    var sourceAvatarInfo: com.weldatra.advodroid.api.model.AvatarInfo? = null

    @SerializedName("editable")
    var isEditable: Boolean = false

    /** The id of the content item these attributes describe. */
    @SerializedName("id")
    var id: String? = null

    @SerializedName("content_channels")
    var contentChannelInfo: List<ContentChannelInfo>? = null

    /** The kind of content, as its label ("note", "article", ...) names it. */
    @SerializedName("content_type")
    var contentTypeLabel: String? = null

    val contentType: com.weldatra.advodroid.submitcontent.ContentType
        get() = com.weldatra.advodroid.submitcontent.ContentType.fromValue(contentTypeLabel)

    /** A stored in-progress submission handed back to the submit screen. */
    lateinit var submitContentViewModel: submit.SubmitContentViewModel
}
