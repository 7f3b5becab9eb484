package navigation

import android.content.Context
import android.content.Intent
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

    companion object {
        @JvmStatic
        fun getInstance(context: Context): Navigator = Navigator(context)
    }
}
