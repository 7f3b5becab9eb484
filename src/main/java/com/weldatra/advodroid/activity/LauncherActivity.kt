/*
 * Runs at app start and sends the user on to the right screen from the stored session id and the
 * cached bootstrap JSON. onResume runs routeFromBootstrap once the required permissions are
 * granted, and does so again on every later resume until the activity finishes. With a session,
 * the launcher either waits for program data and its asset files or loads the consolidated program
 * data and then opens MainActivity or the session guard. Without a session, it opens the program
 * list, the multitenant login or the bootstrap login. An AssetsUpdatedEvent stores fresh assets
 * and re-runs the data load; the event registration and the Rx subscriptions both end in
 * onDestroy.
 */
package com.weldatra.advodroid.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.auth.AuthTemplatePresenter
import app.activity.BaseActivity
import app.activity.LauncherSingletons
import app.cache.ProgramRepository
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.BootStrapResponse
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity
import com.weldatra.advodroid.events.AssetsUpdatedEvent
import com.weldatra.advodroid.login.LoginBootStrapActivity
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity
import com.weldatra.advodroid.login.programlist.MultitenantProgamListActivity
import com.weldatra.advodroid.login.programlist.ProgramListActivity
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.helpers.ProgramDataHelper
import com.weldatra.dig.android.googleplay.BuildConfig
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding2.LoadingFeedsComposeBinding
import json.JsonUtils
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionAwareActivity
import app.injection.PermissionHelper
import app.authentication.AuthSessionHelper
import app.state.AppStateStore
import app.injection.CacheFileUtil
import app.injection.ProgramStatePreferences
import text.StringUtils
import java.io.File
import javax.inject.Inject

@AndroidEntryPoint
class LauncherActivity : BaseActivity(), PermissionAwareActivity {

    @Inject
    lateinit var mProgramDataCacheManager: ProgramRepository

    @Inject
    lateinit var mProgramDataHelper: ProgramDataHelper

    /**
     * Bound in onCreate; it hosts the Compose loading content while routing runs.
     */
    lateinit var mViewBinder: LoadingFeedsComposeBinding
    /**
     * Disposed in onDestroy so that a load still in flight cannot start activities or finish an
     * activity that is already gone.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so that the window and
        // the inflated views pick it up.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        mViewBinder = DataBindingUtil.setContentView(this, R.layout.loading_feeds_compose)
        mViewBinder.composeView.setContent(LauncherSingletons.content)
        // Registered before any routing, so an AssetsUpdatedEvent posted during startup is
        // received; it is unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        disposables.dispose()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Runs off the main thread, so writing the asset files does not block the UI; navigation is
     * then posted back to the main looper.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEvent(event: AssetsUpdatedEvent) {
        CacheFileUtil.storeAssets(this, event.getAssets())
        Handler(Looper.getMainLooper()).post { loadProgramDataAndNavigate() }
    }

    override fun onResume() {
        super.onResume()
        // Without the permissions the launcher simply stays on screen; routing is retried on the
        // next resume.
        if (!PermissionHelper.hasRequiredPermissions(this)) {
            return
        }
        routeFromBootstrap()
    }

    private fun routeFromBootstrap() {
        val bootstrapResponseString = AppStateStore.getBootstrapJson()
        // A blank stored string gives a null response, and a null response sends the user to the
        // bootstrap login.
        val bootStrapResponse = if (StringUtils.isNotBlank(bootstrapResponseString)) {
            JsonUtils.fromJson<BootStrapResponse>(
                bootstrapResponseString, BootStrapResponse::class.java
            )
        } else {
            null
        }

        // if its multitenant flow
        if (StringUtils.equals(BuildConfig.APPLICATION_ID, "com.example.partner.android.googleplay")) {
            if (bootStrapResponse != null && bootStrapResponse.mobileApp != null && bootStrapResponse.mobileApp.isMultitenant) {
                AppStateStore.setBootstrapJson(null)
                startActivity(LoginBootStrapActivity.createIntent(this))
                finish()
                return
            }
        }
        // This stays true except on the path that calls loadProgramDataAndNavigate, whose
        // callbacks finish the activity themselves; the waiting path returns before reaching the
        // final finish.
        var isFinished = true
        val sessionId = ProgramStatePreferences.getSessionId()
        // Stored notifications are cleared on every routing pass, whichever branch is taken.
        AppStateStore.setSCNotifications(null)

        if (StringUtils.isNotBlank(sessionId)) {
            if (bootStrapResponse == null) {
                startActivity(LoginBootStrapActivity.createIntent(this))
                finish()
                return
            }
            // With more than one activity open, the app flag is set to skip the session guard.
            if (ConnectivityUtil.getActivityCount() > 1) {
                WeldaTraApplication.getInstance().skipSessionGuard = true
            }
            // The launcher waits for program data only when a cached foreground or background file
            // is missing; when both exist it loads the data directly.
            val missingAssets = isAssetsMissing()
            if (missingAssets) {
                waitForProgramsAndOpen()
                return
            }
            else {
                isFinished = false
                loadProgramDataAndNavigate()
            }
        } else {
            if (bootStrapResponse != null) {
                // With no session, a multitenant user who is logged in to a program gets the
                // program list in multitenant mode, and one who is not gets the login screen with
                // the default flow code.
                if (AppStateStore.isMultitenant()) {
                    if (AppStateStore.isProgramLoggedIn()) {
                        startActivity(MultitenantProgamListActivity.newIntent(this, true))
                    } else {
                        startActivity(
                            MultiTenantLoginActivity.createIntent(
                                this,
                                AuthTemplatePresenter.defaultFlowCode,
                                ""
                            )
                        )
                    }
                } else {
                    startActivity(Intent(this, ProgramListActivity::class.java))
                }
            } else {
                startActivity(LoginBootStrapActivity.createIntent(this))
            }
        }
        if (isFinished) finish()
    }

    /**
     * Handles the first true value of readyFlag and then removes this activity's observers, so the
     * routing below runs at most once per call.
     */
    private fun waitForProgramsAndOpen() {
        val currentUserId = ProgramStatePreferences.getCurrentUserId()
        val programData = mProgramDataCacheManager.readyFlag
        programData.observe(this,
            Observer<Boolean?> { initialized ->
                if (initialized == true) {
                    mProgramDataCacheManager.readyFlag.removeObservers(this)
                    val program = mProgramDataCacheManager
                        .findProgramByIdentifier(ProgramStatePreferences.getCurrentProgramId())
                    // No cached program but a known user means the assets are loaded by user id; a
                    // program with valid background assets loads its own assets; any other case
                    // falls through to the data load.
                    if (program == null && StringUtils.isNotEmpty(currentUserId)) {
                        startActivity(AssetsLoadingActivity.createProgramIdIntent(this, currentUserId))
                    } else if (program != null && program.hasValidBackgroundAssets()) {
                        startActivity(
                            AssetsLoadingActivity.createProgramIntent(
                                this,
                                program
                            )
                        )
                    } else {
                        loadProgramDataAndNavigate()
                    }
                }
            })
    }

    /**
     * Returns true if either file is absent; for example, a present foreground file with no
     * background file still counts as missing.
     */
    private fun isAssetsMissing(): Boolean {
        val cacheFolder =
            CacheFileUtil.getProgramCacheDir(this, ProgramStatePreferences.getCurrentProgramId())
        val fgExists =
            File(cacheFolder, CacheFileUtil.getForegroundFileName()).exists()
        val bgExists =
            File(cacheFolder, CacheFileUtil.getBackgroundFileName()).exists()
        if (!fgExists || !bgExists) {
            // Missing foreground or background
            return true
        }
        return false
    }

    private fun loadProgramDataAndNavigate() {
        disposables.add(
            mProgramDataHelper.getConsolidatedProgramData()
                .ignoreElement()
                .subscribe(
                    {
                        // When the session guard is both available and enabled, the guard screen
                        // is opened unless it was already shown, in which case nothing new starts
                        // and the launcher just finishes.
                        if (AuthSessionHelper.isSessionGuardAvailable()
                            && ProgramStatePreferences.isSessionGuardEnabled
                        ) {
                            if (!WeldaTraApplication.getInstance().sessionGuardShown) {
                                val intent = Intent(this, DeviceSessionGuardActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                startActivity(intent)
                            }
                        } else {
                            startActivity(MainActivity.createIntent(this))
                        }
                        finish()
                    }
                ) {
                    // On any error the user still lands on MainActivity, so the launcher never
                    // stays open after a failed load.
                    startActivity(
                        MainActivity.createIntent(
                            this@LauncherActivity
                        )
                    )
                    finish()
                })
    }

    companion object {
        /**
         * JvmStatic exposes this factory as a static method to Java callers.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LauncherActivity::class.java)
        }
    }

}
