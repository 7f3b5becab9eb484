/*
 * Builds a new ProfilePagingSource for the same user and listener each time create is called, so
 * every paging session starts again with cursor 0.
 */
package app.orgchart

import com.weldatra.advodroid.userprofile.orgChart.OrgChartActivity
import paging.MessageLookup
import profile.ProfileItem

class ProfilePagingFactory(
    private val mUserId: String,
    private val orgChatDataListener: OrgChartActivity.DataListener
) : MessageLookup.Factory<Int, ProfileItem>() {

    override fun create(): MessageLookup<Int, ProfileItem> {
        return ProfilePagingSource(mUserId, orgChatDataListener)
    }
}
