/*
 * Backs a feed card for data binding. Text fields and the empty-state image notify their property
 * ids when set. showEmptyState, backgroundRes and action are plain fields, so setting them does
 * not notify bound views. The click handlers use the clicked view's context to open login, the
 * feed tab of the main screen, or discovery, and they record analytics events. The static
 * bindBackground loads backgroundRes into an ImageView.
 */
package app.feed3

import android.content.Context
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BaseObservable
import app.analytics.Analytics
import analytics.AnalyticsEvent
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.explore.DiscoverActivity
import com.weldatra.advodroid.login.authentication.LoginActivity
import app.analytics.AnalyticsEventTracker
import app.injection.ProgramStatePreferences

// Arguments to notifyPropertyChanged are generated data binding property ids.
class FeedCardViewModel : BaseObservable() {

    var emptyImageRes: Int = 0
        set(emptyImageRes) {
            field = emptyImageRes
            notifyPropertyChanged(58)
        }

    var title: String? = null
        set(title) {
            field = title
            notifyPropertyChanged(123)
        }
    var caption: String? = null
        set(caption) {
            field = caption
            notifyPropertyChanged(147)
        }

    var subtitle: String? = null
        set(subtitle) {
            field = subtitle
            notifyPropertyChanged(133)
        }

    var message: String? = null
        set(message) {
            field = message
            notifyPropertyChanged(25)
        }

    var showEmptyState: Boolean = false

    var backgroundRes: Int = 0

    var action: AppConstants.StartScreen? = null

    /**
     * Reads the action from the passed viewModel, not from this; a null action or any other
     * StartScreen value does nothing.
     */
    fun onActionClick(view: Button, viewModel: FeedCardViewModel) {
        val context: Context = view.context
        when (viewModel.action) {
            AppConstants.StartScreen.LOGIN -> {
                context.startActivity(LoginActivity.createIntent(context))
                // Only the login path tracks an event, and only after the activity start has been
                // requested.
                AnalyticsEventTracker.track("ADV:JoinNow:tap")
            }
            AppConstants.StartScreen.MY_FEED -> context.startActivity(MainActivity.createIntentForTab(context, "feed"))
            else -> {
            }
        }
    }

    /**
     * Always records the tap, with the current profile id and its derived profile type, before
     * opening discovery.
     */
    fun onEmptyClick(view: TextView, viewModel: FeedCardViewModel) {
        val context: Context = view.context
        Analytics.track(
            AnalyticsEvent()
                .setName("ADV:Channel:Empty:tap")
                .setProfileId(ProgramStatePreferences.profileId)
                .setProfileType(AnalyticsEventTracker.profileTypeFor(ProgramStatePreferences.profileId))
        )
        context.startActivity(Intent(context, DiscoverActivity::class.java))
    }

    companion object {
        @JvmStatic
        fun bindBackground(background: ImageView, viewModel: FeedCardViewModel) {
            // Both 0 and -1 mean no background; then the ImageView keeps whatever drawable it
            // already shows.
            if (viewModel.backgroundRes != -1 && viewModel.backgroundRes != 0) {
                background.setImageDrawable(ContextCompat.getDrawable(background.context, viewModel.backgroundRes))
            }
        }
    }
}
