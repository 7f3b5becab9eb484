package selection

import androidx.annotation.StringRes
import com.weldatra.advodroid.api.model.channels.ContentChannel
import com.weldatra.advodroid.submitcontent.channelselection.ChannelVisibility

/**
 * One row of the channel selection list: a channel the member may post to (viewType 1), or the
 * header of a section of them (viewType 0) with its title.
 */
class ChannelItem private constructor(
    val channel: ContentChannel?,
    @StringRes val titleRes: Int,
    val viewType: Int
) {
    constructor(channel: ContentChannel) : this(channel, 0, 1)
    constructor(@StringRes titleRes: Int) : this(null, titleRes, 0)

    var isSelected = false
    var isEnabled = true
    /** Which publish section the channel falls in; NONE until it is sorted. */
    var section = ChannelVisibility.NONE

    val isChecked: Boolean
        get() = isSelected
}
