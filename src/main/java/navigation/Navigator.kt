package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.weldatra.advodroid.submitcontent.ContentType
import com.weldatra.advodroid.submitcontent.SubmitContentActivity
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity

/**
 * Opens the app's screens by name: "program_memberships" is the list of the user's programs; any
 * other name opens the main screen's tab of that name.
 */
class Navigator private constructor(private val context: Context) {

    fun navigateTo(destination: String) {
        val intent = when (destination) {
            "program_memberships" -> MultitenantProgamListActivity.newIntent(context, true)
            else -> MainActivity.createIntentForTab(context, destination)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /** Opens the submission screen for a new submission of the given type, from the fragment's activity. */
    fun navigateToSubmission(contentType: ContentType, activity: Activity?, fragment: Fragment) {
        val from = activity ?: return
        from.startActivity(Intent(from, SubmitContentActivity::class.java).putExtra("submit_content_type", contentType))
    }

    /** Opens a new image submission, whose screen starts with the media picker. */
    fun openMediaPicker(context: Context) {
        context.startActivity(
            Intent(context, SubmitContentActivity::class.java).putExtra("submit_content_type", ContentType.IMAGE)
        )
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): Navigator = Navigator(context)
    }
}
