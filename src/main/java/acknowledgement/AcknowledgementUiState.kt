package acknowledgement

import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.note.AcknowledgementType

/**
 * What the acknowledgement screen knows: the feed item shown, whether the member has
 * acknowledged it, and which kind of acknowledgement the screen asks for.
 */
data class AcknowledgementUiState(
    val feed: Feed? = null,
    val isAcknowledged: Boolean = false,
    val acknowledgementType: AcknowledgementType = AcknowledgementType.DEFAULT
) {

    fun withAcknowledgement(
        feed: Feed?,
        isAcknowledged: Boolean,
        acknowledgementType: AcknowledgementType
    ): AcknowledgementUiState = copy(
        feed = feed,
        isAcknowledged = isAcknowledged,
        acknowledgementType = acknowledgementType
    )

    fun toActionBarState(): AcknowledgementActionBarState =
        AcknowledgementActionBarState(feed, isAcknowledged, acknowledgementType)
}
