/*
 * Holds one channel as decoded by Gson from the channels API. @SerializedName maps snake_case keys
 * onto fields, and unannotated fields take their JSON key from the Gson field naming in use.
 * Defaults cover keys missing from the payload: an empty id, null strings, false flags and a zero
 * count. equals, hashCode and toString are written by hand. equals checks nearly every field but
 * compares the two lists only by size, and hashCode uses a subset of the fields equals checks, so
 * equal channels always hash alike.
 */
package com.weldatra.advodroid.api.model.channels

import com.google.gson.annotations.SerializedName
import java.util.Objects

class ContentChannel {
    /**
     * Non-null with an empty default, so equals compares it without a null check, though Gson can
     * still write null here if the payload sends an explicit null.
     */
    var id: String = ""
    var name: String? = null
    var description: String? = null
    var imageUrl: String? = null

    @SerializedName("shareable_url")
    var shareableUrl: String? = null

    @SerializedName("background_image_url")
    var backgroundImageUrl: String? = null

    @SerializedName("cropped_background_image")
    var croppedBackgroundImageUrl: String? = null

    @SerializedName("background_color")
    var backgroundColor: String? = null

    @SerializedName("newContent")
    var newContent: Boolean = false

    @SerializedName("following")
    var isFollowingChannel: Boolean = false

    @SerializedName("follower_count")
    var followerCount: Int = 0

    /**
     * JvmName on the getter gives Java callers canSubmit() rather than getCanSubmit(); the two
     * flags below work the same way.
     */
    @SerializedName("can_submit")
    @get:JvmName("canSubmit")
    var canSubmit: Boolean = false

    @SerializedName("can_publish_as_owner")
    @get:JvmName("canPublishAsOwner")
    var canPublishAsOwner: Boolean = false

    @SerializedName("auto_publish")
    @get:JvmName("autoPublish")
    var autoPublish: Boolean = false

    var lastViewedFeedItemId: String? = null
    var sortIndex: String? = null

    @SerializedName("last_published_at")
    var lastPublishedAt: String? = null

    @SerializedName("last_content_published_at")
    var lastContentPublisedAt: String? = null

    @SerializedName("landing_page_tabs")
    var landingPageTabs: List<LandingPageTab>? = null

    var programIdentifier: String? = null

    @SerializedName("default")
    var isDefault: Boolean = false

    @SerializedName("is_recommended")
    var isRecommended: Boolean = false

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("uploaded_image")
    var uploadedImage: UploadedImageForChannel? = null

    @SerializedName("cropped_uploaded_image")
    var croppedUploadedImage: UploadedImageForChannel? = null

    /**
     * equals compares this list only by its size, and hashCode leaves it out.
     */
    @SerializedName("feed_filters")
    var ixreTra: List<String>? = null

    /**
     * An exact class match keeps subclasses from ever being equal. The uploaded images go through
     * ==, which is reference identity because UploadedImageForChannel does not override equals, so
     * separately decoded channels with identical image data compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || ContentChannel::class.java != other.javaClass) return false
        val that = other as ContentChannel
        // The lists count as equal when their sizes match, so ["a"] and ["b"] compare equal. null
        // and an empty list do not, because null?.size is null while the empty size is 0.
        return (newContent == that.newContent &&
                isFollowingChannel == that.isFollowingChannel &&
                followerCount == that.followerCount &&
                canSubmit == that.canSubmit &&
                canPublishAsOwner == that.canPublishAsOwner &&
                autoPublish == that.autoPublish &&
                id == that.id &&
                name == that.name &&
                description == that.description &&
                imageUrl == that.imageUrl &&
                backgroundImageUrl == that.backgroundImageUrl &&
                croppedBackgroundImageUrl == that.croppedBackgroundImageUrl &&
                backgroundColor == that.backgroundColor &&
                lastViewedFeedItemId == that.lastViewedFeedItemId &&
                sortIndex == that.sortIndex &&
                lastPublishedAt == that.lastPublishedAt &&
                lastContentPublisedAt == that.lastContentPublisedAt &&
                programIdentifier == that.programIdentifier &&
                isDefault == that.isDefault &&
                isRecommended == that.isRecommended &&
                createdAt == that.createdAt &&
                uploadedImage == that.uploadedImage &&
                croppedUploadedImage == that.croppedUploadedImage &&
                ixreTra?.size == that.ixreTra?.size &&
                landingPageTabs?.size == that.landingPageTabs?.size &&
                shareableUrl == that.shareableUrl)
    }

    /**
     * Hashes 22 fields and leaves out programIdentifier, shareableUrl and both lists. Because
     * equals still checks those, equal objects hash alike, and channels that differ only in them
     * collide.
     */
    override fun hashCode(): Int {
        return Objects.hash(
                id,
                name,
                description,
                imageUrl,
                backgroundImageUrl,
                backgroundColor,
                newContent,
                isFollowingChannel,
                followerCount,
                lastViewedFeedItemId,
                sortIndex,
                lastPublishedAt,
                lastContentPublisedAt,
                canSubmit,
                canPublishAsOwner,
                autoPublish,
                croppedBackgroundImageUrl,
                isDefault,
                isRecommended,
                createdAt,
                uploadedImage,
                croppedUploadedImage
        )
    }

    /**
     * Prints every field, with the lists shown in full through their own toString. The cropped
     * background URL is labelled croppedBackgroundImage, and some booleans are quoted while others
     * are not.
     */
    override fun toString(): String {
        return "ContentChannel{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", description='" + description + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", backgroundImageUrl='" + backgroundImageUrl + '\'' +
                ", newContent=" + newContent +
                ", isFollowingChannel=" + isFollowingChannel +
                ", followerCount=" + followerCount +
                ", lastViewedFeedItemId='" + lastViewedFeedItemId + '\'' +
                ", sortIndex='" + sortIndex + '\'' +
                ", lastPublishedAt='" + lastPublishedAt + '\'' +
                ", lastContentPublisedAt='" + lastContentPublisedAt + '\'' +
                ", canSubmit='" + canSubmit + '\'' +
                ", canPublishAsOwner='" + canPublishAsOwner + '\'' +
                ", autoPublish='" + autoPublish + '\'' +
                ", croppedBackgroundImage='" + croppedBackgroundImageUrl + '\'' +
                ", programIdentifier='" + programIdentifier + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", isRecommended='" + isRecommended + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", uploadedImage='" + uploadedImage + '\'' +
                ", croppedUploadedImage='" + croppedUploadedImage + '\'' +
                ", ixreTra='" + ixreTra + '\'' +
                ", landingPageTabs='" + landingPageTabs + '\'' +
                ", shareableUrl='" + shareableUrl + '\'' +
                '}'
    }
}
