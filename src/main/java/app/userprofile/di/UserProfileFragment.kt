/*
 * Shows a member's profile. onViewCreated reads the id that FACTORY.newInstance stored, binds the
 * view model's profile, posts and errors to the views, and shows the edit button when an edit
 * intent comes back. It then asks the view model to load and fetches post stats straight from the
 * content API. Returning with REQUEST_EDIT reloads the profile, and onDestroyView resets the view
 * model's profile source.
 */
package app.userprofile.di

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.injection.ProgramStatePreferences
import com.bumptech.glide.Glide
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.userprofile.UserProfileEditActivity
import com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.dig.android.googleplay.R

/**
 * Shows a member's profile as the server has it: name, photo, post stats and recent posts.
 */
class UserProfileFragment : Hilt_UserProfileFragment() {

    lateinit var cacheManager: CacheManager

    lateinit var eventQueue: EventQueue

    /**
     * Set in onViewCreated and read again by onActivityResult and onDestroyView, so both rely on
     * onViewCreated having run first.
     */
    lateinit var viewModel: UserProfileViewModel

    private companion object {
        const val REQUEST_EDIT = 7
    }

    /**
     * Builds the fragment with its arguments; a null user id is stored as is and read back as an
     * empty string in onViewCreated.
     */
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
        val userId = requireArguments().getString("user_id").orEmpty()
        // Scoped to the fragment rather than its view, so the view model outlives a recreated
        // view. The observers below are tied to viewLifecycleOwner and are dropped with the view.
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
        viewModel.profile.observe(viewLifecycleOwner) { profile ->
            view.requireViewById<TextView>(R.id.profile_name).text = ProfileUtils.buildFullName(profile).trim()
            val avatar = view.requireViewById<ImageView>(R.id.profile_avatar)
            Glide.with(avatar).load(profile.user?.avatar?.url).into(avatar)
        }
        viewModel.contentItems.observe(viewLifecycleOwner) { posts ->
            val list = view.requireViewById<LinearLayout>(R.id.profile_posts)
            // Clearing first keeps each emission from appending to the rows of the previous one.
            list.removeAllViews()
            posts.forEach { post -> list.addView(TextView(requireContext()).apply { text = post.description }) }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            Toast.makeText(requireContext(), error.message, Toast.LENGTH_LONG).show()
        }
        // The member's own profile has the edit control; the editor opens only for the own profile.
        UserProfileEditActivity.createIntent(context, userId, true)?.let { intent ->
            view.requireViewById<View>(R.id.profile_edit).apply {
                visibility = View.VISIBLE
                setOnClickListener { this@UserProfileFragment.startActivityForResult(intent, REQUEST_EDIT) }
            }
        }
        viewModel.initProfile(userId, false)
        viewModel.loadContent()
        WeldaTraApplication.entryPointFromApp().contentApi().getSubmissionStats(ProgramStatePreferences.getSessionId(), userId,
            ProgramStatePreferences.getProgramId(), { stats ->
                if (isAdded && this@UserProfileFragment.view === view) {
                    view.requireViewById<TextView>(R.id.profile_stats).text =
                        getString(R.string.profile_stats_format, stats.publishedCount, stats.viewsCount, stats.likesCount)
                }
            }, api.ApiErrorCallback())
    }

    /** Back from the editor: the profile is loaded again, with what the member saved. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        if (requestCode == REQUEST_EDIT) {
            // Reloads for any result code, so a cancelled edit also refetches.
            viewModel.reloadProfile()
        }
    }

    override fun onDestroyView() {
        // Clears the profile source when the view goes; the view model itself stays with the
        // fragment.
        viewModel.resetProfileSource()
        super.onDestroyView()
    }
}
