package app.userprofile.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.dig.android.googleplay.R

/**
 * Shows a member's profile: the name of the cached profile when the id is the member's own, and
 * the id alone for anyone else.
 */
class UserProfileFragment : Hilt_UserProfileFragment() {

    lateinit var cacheManager: CacheManager

    lateinit var eventQueue: EventQueue

    object FACTORY {
        fun newInstance(userId: String?, isDeepLink: Boolean): UserProfileFragment =
            UserProfileFragment().apply {
                arguments = Bundle().apply {
                    putString("user_id", userId)
                    putBoolean("is_deep_link_flag", isDeepLink)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_user_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val userId = arguments?.getString("user_id")
        val profile = CacheManager.getInstance().userProfile
        (view.findViewById<View>(R.id.profile_name) as TextView).text =
            if (profile != null && userId == ProgramStatePreferences.profileId) ProfileUtils.buildFullName(profile).trim() else userId.orEmpty()
    }
}
