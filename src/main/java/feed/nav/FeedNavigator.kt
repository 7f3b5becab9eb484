/*
 * Opens feed items and web URLs in in-app web view activities with a slide-up transition. A feed
 * item is put into the shared FeedCache under its id before its activity starts; the intent itself
 * carries only the id, source fields, title and video strings.
 */
package feed.nav

import android.app.Activity
import android.content.Context
import app.customtabs.ContentNavigator
import com.weldatra.advodroid.activity.FeedWebViewActivity
import com.weldatra.advodroid.activity.WebViewActivity
import com.weldatra.advodroid.api.model.feed.Feed
import com.weldatra.advodroid.util.FeedCache
import com.weldatra.dig.android.googleplay.R

class FeedNavigator : ContentNavigator {

    override fun openFeedItem(activity: Activity, feed: Feed?,
                              sourceActionType: String?,
                              sourceActionCategory: String?,
                              sourceActionContext: String?,
                              sourceLaunchType: String?) {

        // With a null feed nothing is cached and the intent gets null for the id, title and video
        // fields.
        feed?.let { FeedCache.getInstance().feeds.put(it.attributes.id, it) }

        val intent = FeedWebViewActivity.createIntent(activity,
                feed?.attributes?.id,
                sourceActionType,
                sourceActionCategory,
                sourceActionContext,
                sourceLaunchType,
                feed?.attributes?.video?.embed_html,
                feed?.title,
                feed?.attributes?.video?.url
        )

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_up, R.anim.hold)
    }

    override fun openWebUrl(context: Context?, url: String?) {
        // With a null context nothing is started.
        context?.startActivity(WebViewActivity.buildIntent(context, "", "", url, true))

        // The transition applies only when the context is an Activity; any other context starts
        // the screen without it.
        if (context is Activity) {
            context.overridePendingTransition(R.anim.slide_up, R.anim.hold);
        }
    }
}
