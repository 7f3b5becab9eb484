package app.customtabs

import android.app.Activity
import android.content.Context
import com.weldatra.advodroid.api.model.feed.Feed

/** Opens a feed item or a web address on its screen. */
interface ContentNavigator {
    fun openFeedItem(activity: Activity, feed: Feed?,
                     sourceActionType: String?,
                     sourceActionCategory: String?,
                     sourceActionContext: String?,
                     sourceLaunchType: String?)

    fun openWebUrl(context: Context?, url: String?)
}
