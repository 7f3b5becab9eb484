package acknowledgement

import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.note.AcknowledgementType

/**
 * What the acknowledgement bar shows. The button is enabled while the feed item allows
 * acknowledging and the member has not acknowledged it yet.
 */
data class AcknowledgementActionBarState(
    val feed: Feed?,
    val isAcknowledged: Boolean,
    val acknowledgementType: AcknowledgementType
) {

    val enabled: Boolean
        get() = feed?.enableAcknowledgeButton() == true && !isAcknowledged

    /** An acknowledgement was asked for and has not been given yet. */
    fun isPending(): Boolean =
        acknowledgementType == AcknowledgementType.PENDING_ACKNOWLEDGEMENT && !isAcknowledged
}
