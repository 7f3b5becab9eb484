/*
 * Hosts the profile edit fragment and shows it with slide transitions. The fragment is added under
 * its class's simple name, and the save menu action looks it up by that same tag and calls
 * validateAndSave. A back press goes first to the fragment that registered itself through
 * onFragmentStarted. If that fragment does not consume it, the activity pops its back stack and
 * finishes once the stack is empty. createIntent yields an intent only when the id belongs to the
 * current user.
 */
package com.weldatra.advodroid.userprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import app.ui.login2.ToastHelper
import app.injection.ProgramStatePreferences
import app.userprofile.di.EditProfileFragment
import com.weldatra.advodroid.util.FragmentHelper
import com.weldatra.advodroid.util.ProfileUtils
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import fragments.BaseBackFragment
import app.analytics.Analytics
import analytics.AnalyticsEvent
import base.BaseFragmentActivity

@AndroidEntryPoint
class UserProfileEditActivity : BaseFragmentActivity(), BaseBackFragment.FragmentHost {

    /**
     * Set by onFragmentStarted and null until a fragment registers, in which case back presses go
     * straight to the default handling.
     */
    private var backHandledFragment: BaseBackFragment? = null

    override fun finish() {
        super.finish()
        // Every finish plays the slide-down exit animation, including a finish triggered from
        // onBackPressed.
        overridePendingTransition(0, R.anim.slide_down)
    }

    override fun onBackPressed() {
        if (backHandledFragment == null || !backHandledFragment!!.handleBackPress()) {
            super.onBackPressed()

            // once the fragment back stack is empty the activity has to be finished manually
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        }
    }

    companion object {

        fun createIntent(context: Context?, userId: String?, useSlideAnimations: Boolean): Intent? {
            val intent = Intent(context, UserProfileEditActivity::class.java)
            intent.putExtra("user_id", userId)
            intent.putExtra("use_slide_animations", useSlideAnimations)
            // Returns null when ProfileUtils.isSameUser rejects the id, so callers must handle a
            // missing intent.
            return if (ProfileUtils.isSameUser(userId)) {
                intent
            } else {
                null
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setToolbarTitle(getString(R.string.title_activity_edit_account))
        initToolbar()

        // Only on first creation, because the restored fragment is already present after
        // recreation.
        if (savedInstanceState == null) {
            addProfileFragment()
        }

        intent?.run {
            // The entry slides up while the previous screen holds.
            if (hasExtra("use_slide_animations")) {
                overridePendingTransition(R.anim.slide_up, R.anim.hold)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.profile_edit_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item other than save, including the home or up button, is tracked as a cancel before
        // the default handling runs.
        when (item.itemId) {
            R.id.action_save -> {
                saveProfile()
                return true
            }
            else -> {
                val bundle = AnalyticsEvent("personal_profile",
                        "ADV:Profile:Edit:cancel", ProgramStatePreferences.getProfileId())
                Analytics.track(bundle)
                return super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onFragmentStarted(backHandledFragment: BaseBackFragment) {
        this.backHandledFragment = backHandledFragment
    }

    fun addProfileFragment() {
        // The tag is the class's simple name, which saveProfile uses to find this fragment again.
        FragmentHelper.addFragment(supportFragmentManager, EditProfileFragment.create(), R.id.root_container, EditProfileFragment::class.java.simpleName)
    }

    fun saveProfile() {
        // The lookup returns null if the fragment has not been added under that tag.
        val userProfileEditFragment = supportFragmentManager.findFragmentByTag(EditProfileFragment::class.java.simpleName) as EditProfileFragment?
        if (userProfileEditFragment != null) {
            userProfileEditFragment.validateAndSave()
        } else {
            // Without the fragment the user sees an error toast, and an error event records the
            // cause.
            ToastHelper.show(this, getString(R.string.login_error_screen), Toast.LENGTH_LONG)
            val bundle = AnalyticsEvent("personal_profile",
                    "ADV:Profile:Edit:error", ProgramStatePreferences.getProfileId())
            bundle.setDetail("userProfileEditFragment empty")
            bundle.setReason("missing argument")
            Analytics.track(bundle)
        }
    }
}
