package com.weldatra.advodroid.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.webkit.CookieManager
import android.widget.Toast
import app.authentication.AuthSessionHelper
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.LauncherActivity
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity
import com.weldatra.advodroid.events.AssetsUpdatedEvent
import com.weldatra.advodroid.events.ProgramMembershipDataChanged
import com.weldatra.advodroid.events.SwitchProgramEvent
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramMembership
import com.weldatra.dig.android.googleplay.R
import data.UserDataStore
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import app.injection.ProgramStatePreferences
import app.program.repository.ProgramsRepository
import app.state.AppStateStore
import app.ui.login2.ToastHelper
import program.ProgramUtil

object SessionHelper {
    
    /**
     * @param membership will be used to extract relevant information to check on what is the current user
     * membership status.
     */
    @JvmStatic
    fun updateMembership(membership: ProgramMembership) {
        val context: Context = WeldaTraApplication.getInstance()

        //if we have a current user status saved up in user preferences
        val currentStatus = ProgramStatePreferences.getProgramMembershipStatus()
        // A change counts only when a status was already stored, so the first membership saved
        // after a clear never reports needUpdate.
        val needUpdate = currentStatus != null
                && !currentStatus.contentEquals(membership.getstatus())

        val currentMembershipId = ProgramStatePreferences.getProgramMembershipId()
        val isSameMembership = currentMembershipId != null
                && currentMembershipId.contentEquals(membership.id)
        // These comparisons read the stored values before the setters below overwrite them; moving
        // the writes earlier would make every comparison match the new membership.
        val isSameProfile = ProgramStatePreferences.profileId.contentEquals(membership.advocateId)

        ProgramStatePreferences.setProgramMembershipIdValue(membership.id)
        ProgramStatePreferences.setProgramMembershipStatus(membership.getstatus())
        ProgramStatePreferences.setPrivateProfileWarning(membership.privateProfileWarning)
        ProgramStatePreferences.setProfileId(membership.advocateId)
        ProgramStatePreferences.setIxreTra(membership.ixreTra)

        // Listeners receive needUpdate computed from the old stored status, not from the values
        // just written.
        EventBus.getDefault().post(ProgramMembershipDataChanged(needUpdate))
        ConnectivityUtil.refresh()
    }

    @JvmStatic
    fun isOffline(): Boolean {
        return !ProgramUtil.isWifiConnected(WeldaTraApplication.getInstance()) &&
                !ProgramUtil.isMobileDataConnected(WeldaTraApplication.getInstance())
    }

    /**
     * App logout operation
     *
     * @param context
     * @param refreshProfile
     */
    @JvmStatic
    fun logout(context: Context, refreshProfile: Boolean) {
        WeldaTraApplication.getInstance().resetApiClient()

        UserDataStore.get(context).clear()

        AppStateStore.clearAppState()
        ProgramStatePreferences.clear()
        CacheManager.clearAll()

        clearSession(context, refreshProfile)
        AssistantWidgetService.sendUpdateBroadcast(context)
    }

    @JvmStatic
    fun logoutToHome(context: Context) {
        // check if this is multi-tenant app and if yes only then find user programs
        if (AppStateStore.isMultitenant()) {
            // validate the user has more than one program, else logout.
            val userPrograms : List<Program>? =
                CacheManager.instance.programDataCacheManager.loggedPrograms
            // With a null or single-entry program list there is nothing to switch to, so the user
            // is fully logged out instead.
            if (userPrograms == null || userPrograms.size <= 1) {
                logout(context, true)
            } else {
                // switch to the current program
                switchToProgram(context, ProgramStatePreferences.currentProgramId)
            }
        } else { // non-multi-tenant app, perform the logout
            logout(context, true)
        }
    }

    /**
     * Notify assets refresh for the host activity
     *
     * @param selectedProgram
     */
    @JvmStatic
    fun notifyAssetsUpdated(selectedProgram: Program) {
        val cachedProgram : Program? =
            CacheManager.instance.programDataCacheManager.currentProgram
        // An AssetsUpdatedEvent is posted only when there is no cached program or the
        // hideProgramNameOnLogin flag differs from the selected program.
        if (cachedProgram != null &&
            cachedProgram.hideProgramNameOnLogin == selectedProgram.hideProgramNameOnLogin) {
            return
        } else {
            EventBus.getDefault().post(AssetsUpdatedEvent(selectedProgram.identifier))
        }
    }

    /**
     * @param context is needed for UI messages about session
     */
    @JvmStatic
    fun onSessionExpired(context: Context) {
        ToastHelper.showToast(context, context.getString(R.string.session_expired), Toast.LENGTH_SHORT)
        logoutToHome(context)
    }

    /**
     * Switch Program and start the main activity
     *
     * @param activity Activity that's switching to a new program
     * @param programId new program id
     * @param shouldFinish should the activity finish or not
     * @param slug appended to the program id to build the program id slug
     * @param cacheManager cache used to look up the programs
     * @param programsRepository repository used to load the new program
     */
    @JvmStatic
    fun switchProgram(
        activity: Activity,
        programId: String,
        shouldFinish: Boolean,
        slug: String,
        cacheManager: CacheManager,
        programsRepository: ProgramsRepository
    ) {
        // Passes an empty program name; the id used for lookups and preferences is programId
        // followed by slug.
        switchProgramCore(activity, programId, shouldFinish, "",
            slug, cacheManager, programsRepository)
    }

    @JvmStatic
    fun switchProgramCore(
        activity: Activity,
        programId: String?,
        shouldFinish: Boolean,
        programName: String?,
        slug: String?,
        cacheManager: CacheManager,
        programsRepository: ProgramsRepository? = null
    ) {
        val currentProgramId: String? = ProgramStatePreferences.currentProgramId
        // The cache key and the stored current id are both programId + slug, so when either is
        // null its concatenation contains the text "null". The API client is reset only when both
        // programs are cached and their sega base urls differ.
        if (currentProgramId != null &&
            !currentProgramId.contentEquals(programId + slug)) {
            // reset the application when the sega base url of the new program differs
            val newProgram: Program? = cacheManager.getProgramById(programId + slug)
            val currentProgram: Program? =
                cacheManager.getProgramById(ProgramStatePreferences.currentProgramId)
            if (newProgram != null &&
                currentProgram != null &&
                !currentProgram.segaBaseUrl.contentEquals(newProgram.segaBaseUrl)) {
                WeldaTraApplication.getInstance().resetApiClient()
            }
        }
        // A null programId is stored as an empty string here, but the slug line below still
        // concatenates it as "null".
        AppStateStore.programId = programId ?: ""
        AppStateStore.currentProgramIdSlug = programId + slug
        // The event is posted as sticky so subscribers that register after the switch still
        // receive the latest SwitchProgramEvent.
        EventBus.getDefault()
            .postSticky(
                SwitchProgramEvent(
                    programId,
                    programName,
                    slug,
                    null,
                    null
                )
            )

        CacheManager.invalidate()
        cacheManager.setCurrentProgramName(programName)
        if (AuthSessionHelper.isEnabled()
            && ProgramStatePreferences.isSessionGuardEnabled
        ) {
            val cachedProgram : Program? =
                CacheManager.instance.programDataCacheManager.currentProgram
            // The session guard starts only after the program fetch succeeds on the main thread,
            // and only when no current program is cached and a repository was given. When the
            // guard is enabled but a program is cached, no activity is started here.
            if (cachedProgram == null && programsRepository != null) {
                programsRepository.fetchProgram(
                    programId, programId + slug
                ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { startSessionGuard(activity) },
                    { },
                )
            }
        } else if (activity.isTaskRoot) {
            val intent: Intent = MainActivity.createIntent(activity)
            activity.startActivity(intent)
        }
        // Finishing happens after any activity start, so the task is not left empty before the new
        // screen launches.
        if (shouldFinish) activity.finish()
    }

    /**
     * Removes all cookies and cache values related to the user session on the device.
     *
     * @param context used to start LauncherActivity
     * @param shouldGoToLauncher whether LauncherActivity is started
     */
    fun clearSession(context: Context?, shouldGoToLauncher: Boolean) {
        CookieManager.getInstance().removeAllCookies(null)
        WeldaTraApplication.getInstance().clearSessionData()

        if (shouldGoToLauncher) {
            goToLauncher(context)
        }
    }

    /**
     * Switches to a member of the same user
     *
     * @param ctx
     * @param programIdentifier
     */
    fun switchToProgram(ctx: Context?, programIdentifier: String?) {

        WeldaTraApplication.getInstance().resetApiClient()

        UserDataStore.get(ctx).clear()

        programIdentifier?.let(CacheManager.instance::clearForProgram)
        ProgramStatePreferences.clearForProgram(programIdentifier)
        WeldaTraApplication.getInstance().initForProgram(programIdentifier)

        // Program id and slug are cleared so the next program selection starts with no current
        // program set.
        AppStateStore.programId = ""
        AppStateStore.currentProgramIdSlug = ""

        if (AppStateStore.isMultitenant()) {
            //App was multi-tenant
            if (ctx != null) {
                val intent: Intent =
                    MultitenantProgamListActivity.createIntent(ctx, true)
                // CLEAR_TASK takes effect only together with NEW_TASK, so the program list
                // replaces the whole existing back stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ctx.startActivity(intent)
            }
        } else { //App was single tenant
            goToLauncher(ctx)
        }
    }

    /**
     * @param ctx
     */
    fun goToLauncher(ctx: Context?) {
        val intent = Intent(ctx, LauncherActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // With a null context nothing is started, although the intent is still built.
        ctx?.startActivity(intent)
    }

    /**
     * @param ctx
     * @param programIdentifier
     */
    fun relaunchForProgram(ctx: Context?, programIdentifier: String) {
        // The widget is refreshed after the switch so it reflects the state reset by
        // switchToProgram.
        switchToProgram(ctx, programIdentifier)
        AssistantWidgetService.sendUpdateBroadcast(ctx)
    }

    /**
     * @param activity
     */
    fun startSessionGuard(activity: Activity) {
        val intent = Intent(activity, DeviceSessionGuardActivity::class.java)
        // CLEAR_TOP reuses an existing guard activity in the task and removes the activities above
        // it, rather than stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
    }
}
