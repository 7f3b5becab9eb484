/*
 * Builds and shows the app's main menu as a Compose screen, and runs the action behind each menu
 * entry. buildMenu reads the current program, feature flags and app state, and turns them into two
 * titled sections of SettingsItem. It then pushes these sections into PrimarySettingsViewModel,
 * and the PrimarySettings composable renders them. Each item's onClick points at one of the open,
 * switch, feedback or sign-out methods, and each of those records a feature tap before it starts
 * its activity. EventBus events about program or membership changes rebuild the menu, so the
 * entries that depend on visibility follow the latest cached data.
 */
package app.settings

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.auth.AuthTemplatePresenter
import app.cache.ProgramRepository
import app.injection.ProgramStatePreferences
import jobs.ApiJobManagerHandler
import app.job.logout.LogoutJob
import app.state.AppStateStore
import com.birbit.android.jobqueue.TagConstraint
import com.weldatra.advodroid.AppConstants
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.contentlists.ContentListActivity
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.advodroid.explore.DiscoverActivity
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity
import com.weldatra.advodroid.preferences.SCPreferencesFragmentActivity
import com.weldatra.advodroid.qrcode.OrganizationCodeActivity
import com.weldatra.advodroid.ui.common.ShareIntentBlankActivity
import com.weldatra.advodroid.userprofile.UserProfileActivity
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.FeedbackEmailHelper as FeedbackHelper
import com.weldatra.advodroid.util.SessionHelper
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import routing.DeepLinkRequestFactory
import routing.Route

@AndroidEntryPoint
class SettingsMenuFragment : PrimarySettingsBaseFragment() {

    @Inject
    @Transient
    lateinit var mApiJobManagerHandler: ApiJobManagerHandler

    @Inject
    lateinit var mCacheManager: CacheManager

    @Inject
    lateinit var mProgramDataCacheManager: ProgramRepository

    /**
     * Category labels passed to trackMenuEvent: entries in the news section use newsSection, and
     * profile, settings, invite, code, sign-out, switch and feedback use accountSection.
     */
    private val accountSection = "ACCOUNT"
    private val newsSection = "NEWS & INFORMATION"

    /**
     * Assigned in onCreateView before the first buildMenu call. The EventBus handlers that also
     * call buildMenu are only registered later, in onViewCreated, so the field is set before any
     * of them can run.
     */
    lateinit var mViewModel: PrimarySettingsViewModel

    /**
     * Recomputes the whole menu from scratch on each call, rather than patching it, so repeated
     * calls from the event handlers always yield a state that matches the caches.
     */
    fun buildMenu() {
        val currentProgram = mProgramDataCacheManager.currentProgram
        val featureFlagCache = mCacheManager.getFeatureFlagCache()
        val programCache = mCacheManager.programDataCacheManager
        val currentProgramId = ProgramStatePreferences.currentProgramId
        // Looked up separately from currentProgram. Only this lookup decides whether the feedback
        // entry shows, and it needs a program found for the stored id with enableWeldatraSupport
        // set.
        val program = mCacheManager.getProgramById(currentProgramId)
        // Items with isVisible false are still placed in the list, so hiding an entry never
        // changes the order of the entries declared around it.
        val items = listOf(
            SettingsItem(
                titleResource = R.string.explore,
                iconResource = if (featureFlagCache.isAssistantIconToCompassEnabled()) {
                    R.drawable.ic_vector_discover
                } else {
                    R.drawable.ic_nav_assistant
                },
                onClick = this@SettingsMenuFragment::openDiscover
            ),
            SettingsItem(
                titleResource = R.string.resources,
                iconResource = R.drawable.ic_vector_resources,
                isVisible = programCache.isResourcesEnabled(),
                onClick = this@SettingsMenuFragment::openResources,
            ),
            SettingsItem(
                titleResource = R.string.bookmarks,
                iconResource = R.drawable.ic_bookmark_unfill,
                onClick = this@SettingsMenuFragment::openBookmarks
            ),
        )

        val items2 = listOf(
            SettingsItem(
                titleResource = R.string.profile,
                iconResource = R.drawable.ic_vector_profile,
                onClick = this@SettingsMenuFragment::openProfile
            ),
            SettingsItem(
                titleResource = R.string.settings,
                iconResource = R.drawable.ic_vector_settings,
                onClick = this@SettingsMenuFragment::openSettings
            ),
            SettingsItem(
                titleResource = R.string.invite_coworkers,
                iconResource = R.drawable.ic_vector_invite,
                onClick = this@SettingsMenuFragment::openInvite
            ),
            SettingsItem(
                titleResource = R.string.share_org_code,
                iconResource = R.drawable.ic_qr_code,
                isVisible = !currentProgram?.qrCodeImageUrl.isNullOrBlank(),
                onClick = this@SettingsMenuFragment::openOrganizationCode
            ),
            SettingsItem(
                titleResource = R.string.signout_from_program,
                iconResource = R.drawable.ic_vector_logout,
                onClick = this@SettingsMenuFragment::signOut
            ),
            SettingsItem(
                titleResource = R.string.switch_team_space,
                iconResource = R.drawable.ic_vector_switch_account,
                isVisible = AppStateStore.isMultitenant(),
                onClick = this@SettingsMenuFragment::switchCommunities
            ),
            SettingsItem(
                titleResource = R.string.sendfeedback,
                iconResource = R.drawable.ic_vector_feedback,
                isVisible = program != null && program.enableWeldatraSupport,
                onClick = this@SettingsMenuFragment::sendFeedback
            )
        )

        // mapOf keeps insertion order, so the news section is listed before the account section;
        // the keys are string resource ids used as section titles.
        val menu = mapOf(
            R.string.preferences_category_news to items,
            R.string.preferences_category_account to items2,
        )

        // Replaces the view model state wholesale with a new SettingsViewModelState holding both
        // sections.
        mViewModel.update(SettingsViewModelState(sections = menu))
    }

    fun openBookmarks() {
        trackMenuEvent("bookmarks", newsSection)
        Analytics.trackEvent("ADV:Menu:Bookmark:tap")
        // Opens the bookmark content list for the profile id that is current at tap time, not at
        // menu build time.
        startActivity(
            ContentListActivity.createIntent(
                context,
                AppConstants.ContentAction.BOOKMARK,
                ProgramStatePreferences.getProfileId()
            )
        )
    }

    fun openDiscover() {
        trackMenuEvent("discover", newsSection)
        startActivity(
            Intent(activity, DiscoverActivity::class.java)
        )
    }

    fun openInvite() {
        trackMenuEvent("invite_colleagues", accountSection)
        val intent =
            ShareIntentBlankActivity.createDialogIntent(activity, AppConstants.ShareSource.INVITE_FRIENDS)
        startActivity(intent)
    }

    fun openProfile() {
        trackMenuEvent("profile", accountSection)
        val profileIntent =
            UserProfileActivity.createIntent(context, ProgramStatePreferences.profileId)
        // Assigning flags overwrites any flags the factory set on the intent, leaving only
        // FLAG_ACTIVITY_NEW_TASK.
        profileIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(profileIntent)
    }

    fun openResources() {
        Analytics.trackEvent("ADV:Resources:tap")
        trackMenuEvent("resources", newsSection)
        // Resources opens through the deep-link router rather than a direct activity; the
        // RESOURCES route is built with no arguments.
        val intent = DeeplinkHandler.createUntrackedIntent(activity)
        val uri =
            Uri.parse(DeepLinkRequestFactory.buildUrl(Route.RouteType.RESOURCES, null))
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Not a menu item: it is reached only through the onSearchNav callback passed to
     * PrimarySettings. It routes through the deep-link handler with the single argument
     * category=search. Unlike the other actions, it logs its event after startActivity.
     */
    fun openSearch() {
        val intent = DeeplinkHandler.createUntrackedIntent(context)
        val args = HashMap<String, String>()
        args["category"] = "search"
        intent.data = Uri.parse(DeepLinkRequestFactory.buildUrl(Route.RouteType.SEARCH, args))
        startActivity(intent)
        AnalyticsTracker.logEvent("menu", "ADV:Search:tap")
    }

    fun openSettings() {
        trackMenuEvent("settings", accountSection)
        Analytics.trackEvent("ADV:Settings:tap")
        startActivity(Intent(activity, SCPreferencesFragmentActivity::class.java))
    }

    fun openOrganizationCode() {
        trackMenuEvent("share_organization_code", accountSection)
        startActivity(Intent(activity, OrganizationCodeActivity::class.java))
    }

    fun switchCommunities() {
        trackMenuEvent("switch_communities", accountSection)
        val applicationContext = context

        // When there is no network connection the tap does nothing beyond the feature-tap event
        // already recorded.
        if (ConnectivityUtil.hasNetworkConnection(applicationContext, true, false)) {

            val programIdsArray = AppStateStore.getProgramLookupArray()
            // Goes to the program list when a program is logged in or the lookup array has exactly
            // three entries. Otherwise, including when the array is null, it starts the
            // multi-tenant login with the default flow code and an empty string argument.
            if (AppStateStore.isProgramLoggedIn() || (programIdsArray != null && programIdsArray.size == 3)) {
                val intent = context?.let {
                    MultitenantProgamListActivity.createIntent(
                        it, true
                    )
                }
                startActivity(intent)
            } else {
                startActivity(
                    MultiTenantLoginActivity.createIntent(
                        context,
                        AuthTemplatePresenter.defaultFlowCode,
                        ""
                    )
                )
            }
        }
    }

    fun sendFeedback() {
        trackMenuEvent("send_feedback", accountSection)
        FeedbackHelper.sendFeedback(requireActivity())
    }

    /**
     * Only shows a confirmation dialog; the real sign-out happens in performSignOut from the
     * positive button. Cancelling records its own event and just dismisses.
     */
    fun signOut() {
        trackMenuEvent("sign_out", accountSection)
        Analytics.trackEvent("ADV:Settings:SignOut:tap")

        val dialog = AlertDialog
            .Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(null)
            .setMessage(R.string.signout_confirm)
            .setPositiveButton(R.string.signout) { dialog, _ ->
                performSignOut(
                    dialog
                )
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                Analytics.trackEvent("ADV:Settings:SignOut:cancel")
                dialog.dismiss()
            }
            .create()

        dialog.show()
    }

    /**
     * The network check only records an error and does not stop the sign-out, so logout still
     * proceeds offline.
     */
    fun performSignOut(di: DialogInterface) {
        try {
            if (!ConnectivityUtil.hasNetworkConnection(
                    WeldaTraApplication.getInstance(), false, false
                )
            ) {
                Analytics.trackError(
                    "ADV:Settings:SignOut:error",
                    "organization_menu",
                    "-1",
                    "No Network Error"
                )
            }
            // Session and user ids are read before the job queue is touched and before the
            // relaunch, so LogoutJob is built from the session being ended.
            val sessionId = ProgramStatePreferences.sessionId
            val profileId = ProgramStatePreferences.currentUserId

            // A null tag set with TagConstraint.ALL is passed when pending jobs are cancelled in
            // the background.
            mApiJobManagerHandler.getJobManager().cancelJobsInBackground(null, TagConstraint.ALL)
            mApiJobManagerHandler.getJobManager().b(
                LogoutJob(
                    sessionId,
                    profileId
                )
            )
            // Relaunches for the same program id that was current when the sign-out was confirmed.
            // The dialog is dismissed and the hosting activity finished only after that.
            SessionHelper
                .relaunchForProgram(activity, ProgramStatePreferences.currentProgramId)
            di.dismiss()
            activity?.finish()
        } catch (e: Exception) {
            Analytics.trackError(
                "ADV:Settings:SignOut:error",
                "organization_menu",
                "-1",
                e.message
            )
        }
    }

    /**
     * Shared by every menu action, so every tap reports a feature name with its section label.
     */
    fun trackMenuEvent(
        feature: String,
        category: String
    ) {
        Analytics.trackFeatureTap(feature, category)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is scoped to this fragment, so it outlives view recreation, and buildMenu
        // fills it before the Compose content first reads it.
        mViewModel = ViewModelProvider(this).get(PrimarySettingsViewModel::class.java)
        buildMenu()
        return ComposeView(requireContext()).apply {
            setContent {
                PrimarySettings(
                    viewModel = mViewModel,
                    onSearchNav = ::openSearch
                )
            }
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy, pairing with the guarded registration in
        // onViewCreated.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the state update in buildMenu
     * always runs there, whichever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramDataUpdatedEvent) {
        // If notified that program data has changed, rebuild the menu
        buildMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration happens on view creation but unregistration only in onDestroy; if the view
        // is recreated while the fragment lives, the subscriber is already registered and is kept.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: SwitchProgramUpdateUIEvent) {
        // If notified that program has changed, update the menu
        buildMenu()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ProgramMembershipDataChanged) {
        // The menu is rebuilt only when the event reports a change; otherwise the event is
        // ignored.
        if (event.isChanged()) {
            // If notified that membership in a program has changed, update the menu
            buildMenu()
        }
    }
}
