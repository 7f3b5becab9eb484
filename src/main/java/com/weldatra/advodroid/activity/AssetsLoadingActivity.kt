/*
 * Resolves a program from the launch intent, saves it, caches its wallpapers and theme colours,
 * then routes onward and finishes. onCreate picks one source in a fixed order: a serialized
 * program, a link, an id, then a domain. Each remote lookup ends in applyProgramResponse, then the
 * chain runs saveProgramToDb, cacheProgramAssets, loadWallpapers and navigateAfterLoad. Every step
 * reads and writes the shared fields program, linkData, switchProgram and isDeepLink. Failures
 * after a program is found show a toast and still continue to navigation. A lookup that yields no
 * program, or that fails with 404, 401 or 403, ends in the main or launcher screen instead.
 */
package com.weldatra.advodroid.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.android.volley.Request
import com.airbnb.deeplinkdispatch.DeepLink
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.AssetsUpdatedEvent
import com.weldatra.advodroid.login.authentication.LoginActivity
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramResponse
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import api.ApiError
import api.ApiErrorCallback
import api.FileDownloadRequest
import api2.AdminService
import app.activity.BaseActivity
import app.feed.repository.FeedRepositoryImpl
import app.injection.CacheFileUtil
import app.injection.ProgramStatePreferences
import app.login.ui.LoginUriHelper as LoginLinkParser
import marker.ActivityMarker
import app.program.repository.ProgramsRepository
import app.state.AppStateStore
import program.ProgramUtil
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import json.JsonUtils as JsonUtil
import logging.Logger
import app.ui.login2.ToastHelper

@AndroidEntryPoint
@DeepLink
class AssetsLoadingActivity : BaseActivity(), ActivityMarker {

    /**
     * Set either from the intent's JSON or from the first program of a lookup response; the
     * download, theme and navigation steps all read it afterwards.
     */
    private var program: Program? = null
    /**
     * Only assigned on the link path in onCreate; when non-null, navigateAfterLoad forwards the
     * link instead of deciding about login.
     */
    private var linkData: Uri? = null
    /**
     * True when the switch extra is set or the launch is a deep link.
     */
    private var switchProgram: Boolean = false
    private var isDeepLink: Boolean = false

    @Inject
    lateinit var mAdminService: AdminService

    @Inject
    lateinit var mFeedRepository: FeedRepositoryImpl

    @Inject
    lateinit var mCacheManager: CacheManager

    @Inject
    lateinit var mProgramsRepository: ProgramsRepository

    /**
     * Holds the save, cache and wallpaper chains so onDestroy can drop their callbacks before they
     * navigate from a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * Shown only when onCreate started a load, and loops until the activity finishes.
     */
    @Composable
    private fun LoaderScreen() {
        // Load Lottie composition from the assets
        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("loading-dots.json"))
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Start the Lottie animation
            LottieAnimation(
                composition = composition,
                modifier = Modifier.height(150.dp).width(150.dp).align(Alignment.Center),
                iterations = LottieConstants.IterateForever,
            )
        }
    }

    /**
     * The returned subject never emits items or errors. It completes on success, on download error
     * through ErrorCompleter, or at once for a blank url. Because of this, the merge in
     * loadWallpapers cannot fail because of a download. Completion may happen before anyone
     * subscribes, but a PublishSubject still delivers the terminal event to late subscribers.
     */
    private fun downloadAsset(url: String?, fileName: String?): PublishSubject<Any> {
        val publishSubject: PublishSubject<Any> = PublishSubject.create()
        if (url.isNullOrBlank()) {
            publishSubject.onComplete()
        } else {
            // The path includes program?.identifier, so program must be assigned before downloads
            // start.
            val fileLocation: File = CacheFileUtil.getLoginAssetsDirectory(this, fileName, program?.identifier)
            val fileDownloadRequest = FileDownloadRequest(Request.Method.GET, url, fileLocation,
                { response -> publishSubject.onComplete() }, ErrorCompleter(publishSubject))
            fileDownloadRequest.addToRequestQueue()
        }
        return publishSubject
    }

    /**
     * All three lookups share the same handling. A generic error shows an error dialog, a server
     * error goes to handleLoadError with a retry of the same call, and a network error offers a
     * retry dialog that reissues the same call.
     */
    private fun loadProgramByDomain(domain: String?) {
        mAdminService.getProgramByDomain(domain,
            { response  -> applyProgramResponse(response) },
            object : ApiErrorCallback() {
                override fun onGenericError(error: ApiError) {
                    DialogUtil.showErrorDialog(this@AssetsLoadingActivity, true, false)
                }

                override fun onServerError(error: ApiError) {
                    super.onServerError(error)
                    handleLoadError(error, Runnable { loadProgramByDomain(domain) })
                }

                override fun onNetworkError(error: ApiError) {
                    DialogUtil.showRetryDialog(this@AssetsLoadingActivity) { loadProgramByDomain(domain) }
                }
            })
    }

    /**
     * Same flow as the other lookups, but it passes this activity to the service and is not
     * private.
     */
    fun loadProgramById(id: String?) {
        mAdminService.getProgram(this, null, id,
            { response -> applyProgramResponse(response) }, object : ApiErrorCallback() {
                override fun onGenericError(error: ApiError) {
                    DialogUtil.showErrorDialog(this@AssetsLoadingActivity, true, false)
                }

                override fun onServerError(error: ApiError) {
                    super.onServerError(error)
                    handleLoadError(error, Runnable { loadProgramById(id) })
                }

                override fun onNetworkError(error: ApiError) {
                    DialogUtil.showRetryDialog(this@AssetsLoadingActivity) { loadProgramById(id) }
                }
            })
    }

    private fun loadProgramBySlugs(programSlug: String?, brandSlug: String?) {
        // The service takes the brand slug before the program slug, the reverse of this method's
        // parameters.
        mAdminService.getProgramBySlug(brandSlug, programSlug, { response -> applyProgramResponse(response) },
            object : ApiErrorCallback() {
                override fun onGenericError(error: ApiError) {
                    DialogUtil.showErrorDialog(this@AssetsLoadingActivity, true, false)
                }

                override fun onServerError(error: ApiError) {
                    super.onServerError(error)
                    handleLoadError(error, Runnable { loadProgramBySlugs(programSlug, brandSlug) })
                }

                override fun onNetworkError(error: ApiError) {
                    DialogUtil.showRetryDialog(this@AssetsLoadingActivity) {
                        loadProgramBySlugs(programSlug, brandSlug)
                    }
                }
            })
    }

    private fun startMainActivity() {
        startActivity(MainActivity.createIntent(this))
        // Finishing keeps this loader out of the back stack.
        finish()
    }

    private fun startLauncherActivity() {
        startActivity(LauncherActivity.createIntent(application))
        finish()
    }

    /**
     * Does nothing if no program is set.
     */
    private fun loadWallpapers() {
        val loadedProgram: Program? = program
        if (loadedProgram != null) {
            // isProgramSwitched is true when the cached identifier already equals this program's
            // identifier. It is read before applyTheme runs on the io thread. Example: cached A,
            // loaded B gives false.
            val isProgramSwitched = mCacheManager.programDataCache.getIdentifier().contentEquals(loadedProgram.identifier)
            // ignoreElements waits for both downloads and the theme step to complete. Only then,
            // on the main thread, does it navigate. Only applyTheme can reach the error consumer,
            // which still navigates.
            disposables.add(Observable.merge(
                downloadAsset(loadedProgram.wallpaperImageUrl, CacheFileUtil.getLandingBGFileName()),
                downloadAsset(loadedProgram.blurredWallPaperImageUrl, CacheFileUtil.getLandingBlurredBGFileName()),
                Completable.fromAction(Action { applyTheme() }).subscribeOn(Schedulers.io()).toObservable<Any>()
            ).ignoreElements().observeOn(AndroidSchedulers.mainThread())
            .subscribe(Action { navigateAfterLoad(isProgramSwitched) },
                Consumer { e ->
                    Logger.logError(e)
                    ToastHelper.showToast(baseContext, R.string.parameters_verification, Toast.LENGTH_SHORT)
                    navigateAfterLoad(isProgramSwitched)
                }))
        }
    }

    /**
     * If a switch was requested and isProgramSwitched is false, it opens login with the deep-link
     * flag. Otherwise a pending link goes to the deep-link handler. Failing that, a blank session
     * or a program not logged in opens login without the flag. In any other case it just finishes.
     * Example: switchProgram true, cached A, loaded B leads to login.
     */
    private fun navigateAfterLoad(isProgramSwitched: Boolean) {
        if (switchProgram && !isProgramSwitched) {
            startActivity(LoginActivity.createIntent(this, program, isDeepLink))
        } else {
            val linkData = linkData
            if (linkData != null) {
                val linkIntent: Intent = DeeplinkHandler.createUntrackedIntent(this)
                linkIntent.data = linkData
                startActivity(linkIntent)
            } else if (ProgramStatePreferences.getSessionId().isBlank() || !ProgramUtil.isLoggedInProgram(this)) {
                startActivity(LoginActivity.createIntent(this, program, false))
            }
        }
        // Posted on every branch, then this activity finishes.
        program?.let {
            EventBus.getDefault().post(AssetsUpdatedEvent(it.identifier))
        }
        finish()
    }

    private fun applyProgramResponse(response: ProgramResponse?) {
        // Only the first program in the response is used; extra entries are ignored.
        if (response != null && response.programs != null && response.programs.size > 0) {
            program = response.programs[0]
            saveProgramToDb()
        } else {
            ToastHelper.showToast(baseContext, getString(R.string.parameters_verification), Toast.LENGTH_SHORT)
            // Stores null through storeString before leaving without a program.
            mCacheManager.storeString(null)
            if (AppStateStore.isProgramLoggedIn()) {
                startMainActivity()
            } else {
                startLauncherActivity()
            }
        }
    }

    private fun handleLoadError(apiError: ApiError, runnable: Runnable?) {
        // 404, 401 and 403 are treated as final. They show the first detail title if there is one,
        // otherwise the generic message, store null and leave. Any other status offers a retry;
        // with a null runnable, no call is repeated.
        when (apiError.statusCode) {
            404, 401, 403 -> {
                ToastHelper.showToast(
                    baseContext, if (apiError.hasDetails()) apiError.details[0].title
                            else getString(R.string.parameters_verification),
                        Toast.LENGTH_SHORT)
                mCacheManager.storeString(null)
                if (AppStateStore.isProgramLoggedIn()) {
                    startMainActivity()
                } else {
                    startLauncherActivity()
                }
            }

            else -> {
                DialogUtil.showRetryDialog(this) {
                    runnable?.run()
                }
            }
        }
    }

    /**
     * Skipped once the activity is finishing. program!! relies on both callers assigning program
     * first. Save success and save failure both continue to cacheProgramAssets, so the flow does
     * not stall on the database.
     */
    private fun saveProgramToDb() {
        if (!isFinishing) {
            disposables.add(mProgramsRepository.saveProgram(program!!)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { 
                    cacheProgramAssets() },
                    Consumer { e ->
                    ToastHelper.showToast(
                        baseContext, R.string.parameters_verification,
                        Toast.LENGTH_SHORT)
                    cacheProgramAssets()
                }))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read first because a deep link also forces switchProgram below.
        isDeepLink = intent.getBooleanExtra(EXTRA_DEEP_LINK_FLAG, false)
        mFeedRepository.syncPrograms()
        val linkData = intent.getStringExtra(EXTRA_LINK_DATA)
        var programId = intent.getStringExtra(EXTRA_PROGRAM_ID)
        // A present serialized program takes priority over every other extra and skips the network
        // lookup.
        program = JsonUtil.fromJson(intent.getStringExtra(EXTRA_PROGRAM_INFO),
            Program::class.java)
        switchProgram = intent.getBooleanExtra(EXTRA_SWITCH_PROGRAM, false) || isDeepLink
        // Deep links may carry the id under the plain "program" key instead of EXTRA_PROGRAM_ID.
        if (isDeepLink && programId.isNullOrBlank()) {
            programId = intent.getStringExtra("program")
        }

        // Cleared only when there is nothing to load, so no loader is shown for an activity that
        // is already finishing.
        var initialedLoading = true

        val loadedProgram = program
        if (loadedProgram != null) {
            saveProgramToDb()
        } else if (!linkData.isNullOrBlank()) {
            // This is the only place linkData is set, which later sends navigation to the
            // deep-link handler.
            val teamLinkUri: Uri = Uri.parse(linkData)
            this.linkData = teamLinkUri
            loadProgramBySlugs(
                LoginLinkParser.getProgramSlug(teamLinkUri),
                LoginLinkParser.getOrgSlug(teamLinkUri))
        } else if (!programId.isNullOrBlank()) {
            loadProgramById(programId)
        } else {
            val domain: String? = intent.getStringExtra(EXTRA_PROGRAM_DOMAIN)
            if (domain.isNullOrBlank()) {
                finish()
                initialedLoading = false
            } else {
                // Reads the same extra again, equal to domain checked above.
                loadProgramByDomain(intent.getStringExtra(EXTRA_PROGRAM_DOMAIN))
            }
        }
        if (initialedLoading) {
            setContent {
                LoaderScreen()
            }
        }
    }

    /**
     * Disposing the subscriptions keeps pending chains from calling navigation after destroy.
     */
    override fun onDestroy() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
        super.onDestroy()
    }

    private fun cacheProgramAssets() {
        // The local copy lets the lambda below use a non-null value.
        val program = program
        if (program != null) {
            // The identifier is saved on the io scheduler, and loadWallpapers then runs on that
            // same thread after completion. If saving fails, the error is shown on the main thread
            // and the wallpapers are still loaded, so navigation still happens.
            disposables.add(Completable.fromAction {
                    CacheFileUtil.saveIdentifier(application, program.identifier)
                }
                .doOnComplete { loadWallpapers() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action { },
                    Consumer { e ->
                        ToastHelper.showToast(
                            baseContext,R.string.parameters_verification, Toast.LENGTH_SHORT)
                        loadWallpapers()
                    }))
        }
    }

    /**
     * Called on the io scheduler from loadWallpapers. A program without a theme leaves the cached
     * colour overrides unchanged.
     */
    private fun applyTheme() {
        val program = program
        if (program != null) {
            val theme = program.theme
            if (theme != null) {
                val cache = mCacheManager.programDataCache
                cache.primaryColorOverride = theme.primaryColor
                cache.secondaryColorOverride = theme.secondaryColor
            }
        }
    }

    companion object {
        private const val EXTRA_LINK_DATA = "extra_link_data"
        private const val EXTRA_PROGRAM_ID = "extra_program_id"
        private const val EXTRA_PROGRAM_DOMAIN = "extra_program_domain"
        private const val EXTRA_PROGRAM_INFO = "extra_program_info"
        private const val EXTRA_SWITCH_PROGRAM = "extra_switch_program"

        /**
         * Its key differs in style from the other extras, so callers must use these factories
         * rather than build the intent by hand.
         */
        private const val EXTRA_DEEP_LINK_FLAG = "is_deep_link_flag"

        @JvmStatic
        fun createLinkIntent(context: Context, linkData: Uri): Intent {
            val intent = Intent(context, AssetsLoadingActivity::class.java)
            // Stored as a string; onCreate parses it back with Uri.parse.
            intent.putExtra(EXTRA_LINK_DATA, linkData.toString())
            return intent
        }

        @JvmStatic
        fun createDeepLinkIntent(context: Context, linkData: Uri, isSwitch: Boolean, isDeepLink: Boolean): Intent {
            val intent = createLinkIntent(context, linkData)
            intent.putExtra(EXTRA_SWITCH_PROGRAM, isSwitch)
            intent.putExtra(EXTRA_DEEP_LINK_FLAG, isDeepLink)
            return intent
        }

        @JvmStatic
        fun createProgramIntent(context: Context, program: Program?): Intent {
            val intent = Intent(context, AssetsLoadingActivity::class.java)
            intent.putExtra(EXTRA_PROGRAM_INFO, JsonUtil.toJson(program))
            return intent
        }

        /**
         * Switch flag without the deep-link flag, so login opens with it only if isSwitch is true.
         */
        fun createProgramSwitchIntent(context: Context, program: Program?, isSwitch: Boolean): Intent {
            val intent = createProgramIntent(context, program)
            intent.putExtra(EXTRA_SWITCH_PROGRAM, isSwitch)
            return intent
        }

        /**
         * The id path is used only when no program and no link extras are present.
         */
        fun createProgramIdIntent(context: Context, programId: String?): Intent {
            val intent = Intent(context, AssetsLoadingActivity::class.java)
            intent.putExtra(EXTRA_PROGRAM_ID, programId)
            return intent
        }

        @JvmStatic
        fun createDomainIntent(context: Context, domain: String?, isSwitch: Boolean, isDeepLink: Boolean): Intent {
            val intent = Intent(context, AssetsLoadingActivity::class.java)
            intent.putExtra(EXTRA_PROGRAM_DOMAIN, domain)
            intent.putExtra(EXTRA_SWITCH_PROGRAM, isSwitch)
            intent.putExtra(EXTRA_DEEP_LINK_FLAG, isDeepLink)
            return intent
        }

        @JvmStatic
        fun createIdIntent(context: Context, isSwitch: Boolean,
                           programId: String?, isDeepLink: Boolean
        ): Intent {
            val intent = createProgramIdIntent(context, programId)
            intent.putExtra(EXTRA_SWITCH_PROGRAM, isSwitch)
            intent.putExtra(EXTRA_DEEP_LINK_FLAG, isDeepLink)
            return intent
        }
    }
}
