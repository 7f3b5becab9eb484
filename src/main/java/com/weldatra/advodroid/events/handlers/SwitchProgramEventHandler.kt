/*
 * Switches the app to the program named by a sticky SwitchProgramEvent, for as long as the owning
 * activity lives. If the cache already knows the program (keyed by id plus slug), the handler
 * either refreshes the UI or asks the repository to switch and then relaunches. Otherwise it loads
 * the program list and asks the user to confirm in a dialog. After confirmation,
 * fetchAndSwitchProgram uses a cached program or fetches one from the admin service, then hands it
 * to the assets loading screen. Registration happens in init and is undone on ON_DESTROY, which
 * also disposes pending work and the progress dialog.
 */
package com.weldatra.advodroid.events.handlers

import android.app.ProgressDialog
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import api.ApiError
import api.ApiErrorCallback
import api2.AdminService
import app.injection.ProgramStatePreferences
import app.program.repository.ProgramsRepository
import base.AuthorizationContext
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.AssetsLoadingActivity
import com.weldatra.advodroid.activity.LauncherActivity
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.NoNetworkEvent
import com.weldatra.advodroid.events.SnackBarNotificationEvent
import com.weldatra.advodroid.events.SwitchProgramEvent
import com.weldatra.advodroid.events.SwitchProgramUpdateUIEvent
import com.weldatra.advodroid.model.ProgramResponse
import com.weldatra.advodroid.util.SessionHelper
import com.weldatra.dig.android.googleplay.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.ProgramSessionManager
import text.TextUtil
import web.QueryParamUtil

class SwitchProgramEventHandler(
    private val context: AuthorizationContext
) : LifecycleObserver {
    /**
     * Holds the cache-change subscription and the repository calls so that activity destruction
     * cancels them. It is public because SwitchProgramUpdatedCallback clears it once the switch is
     * reported.
     */
    val disposables = CompositeDisposable()
    /**
     * Set only while a program is fetched on demand; every fetch callback dismisses it, and so
     * does destruction.
     */
    private var progressDialog: ProgressDialog? = null

    @Inject
    lateinit var mAdminService: AdminService

    @Inject
    lateinit var mProgramsRepository: ProgramsRepository

    @Inject
    lateinit var mCacheManager: CacheManager

    /**
     * Injection must come before registering, because EventBus delivers a pending sticky event
     * during register() and onEvent reads the injected fields.
     */
    init {
        WeldaTraApplication.entryPointFromApp().injectSwitchProgramHandler(this)
        EventBus.getDefault().register(this)
        context.lifecycle.addObserver(this)
    }

    private fun hideProgressDialog() {
        progressDialog?.dismiss()
    }

    private fun showLoadErrorAndHideDialog() {
        EventBus.getDefault().post(
            SnackBarNotificationEvent(context.getString(R.string.login_error_screen))
        )
        hideProgressDialog()
    }

    /**
     * Clearing the disposables first stops repository and cache callbacks from reaching this
     * handler and its context after the activity is gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        disposables.clear()
        hideProgressDialog()
        context.lifecycle.removeObserver(this)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(switchProgramEvent: SwitchProgramEvent) {
        // Consumes the sticky event so it is not delivered again when another handler registers.
        EventBus.getDefault().removeStickyEvent(switchProgramEvent)
        // The cache key is the program id joined with the slug, e.g. id "42" and slug "team" give
        // "42team".
        if (TextUtil.hasText(switchProgramEvent.getProgramId())
            && mCacheManager.programDataCacheManager.findProgramByIdentifier(switchProgramEvent.getProgramId() + switchProgramEvent.getProgramSlug()) != null) {

            // The deeplink URL is stored before any switch starts; fetchAndSwitchProgram does the
            // same.
            mCacheManager.storeString(switchProgramEvent.getDeeplinkUrl())
            ProgramSessionManager
                .getInstance(WeldaTraApplication.getInstance())
                .onProgramSwitched()

            // Already on the requested program
            if (mCacheManager.programDataCacheManager.getIdentifier().contentEquals(switchProgramEvent.getProgramId() + switchProgramEvent.getProgramSlug())) {
                // The UI event's flag is true only when the event carries deeplink text.
                EventBus.getDefault().post(SwitchProgramUpdateUIEvent(TextUtil.hasText(switchProgramEvent.getDeeplinkUrl())))
            } else {
                // This subscribes to cache changes before starting the switch, so the callback can
                // see the change the switch produces.
                disposables.add(mCacheManager.programDataCacheManager.changeSubject.subscribe(
                    SwitchProgramUpdatedCallback(switchProgramEvent, this)))
                disposables.add(
                    mProgramsRepository.switchProgram(switchProgramEvent.getProgramId(), switchProgramEvent.getProgramId() + switchProgramEvent.getProgramSlug())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // On success the launcher is started again; on error only a snackbar
                            // is posted, since no dialog is open on this path.
                            launchLauncher()
                        }, {
                            EventBus.getDefault().post(
                                SnackBarNotificationEvent(context.getString(R.string.login_error_screen))
                            )
                        })
                )
            }
        } else {
            // Unknown program: the user must confirm before anything is fetched or switched.
            disposables.add(
                mProgramsRepository.loadPrograms()
                    .subscribe({ programList ->
                        var programTitle: String? = null
                        if (programList.isNotEmpty()) {
                            // A match by id names the program in the title and mutates the event.
                            // It gains the slug and a program_slug query parameter on its deeplink
                            // URL, which the later slug-based fetch and cache key use.
                            programList.firstOrNull { it.id == switchProgramEvent.getProgramId() }?.let { program ->
                                programTitle = context.getString(R.string.deeplink_switch_community_program, program.getName())
                                switchProgramEvent.setProgramSlug(program.getSlug())
                                switchProgramEvent.setDeeplinkUrl(QueryParamUtil.addQueryParameters(switchProgramEvent.getDeeplinkUrl(), hashMapOf("program_slug" to program.getSlug())))
                            }
                        }
                        // Used when the list is empty or no program has the requested id.
                        val title =
                            programTitle ?: context.getString(R.string.deeplink_switch_community_title)
                        // The body names the program currently active; the dialog cannot be
                        // cancelled, so one of the two buttons must be chosen.
                        val builder =
                            AlertDialog.Builder(context, R.style.AlertDialogTheme)
                                .setTitle(title)
                                .setMessage(
                                    context.getString(
                                        R.string.deeplink_switch_community_body,
                                        mCacheManager.programDataCacheManager.getName()
                                    )
                                )
                                .setCancelable(false)
                        builder
                            .setPositiveButton(R.string.switch_team_space) { dialog, id ->
                                fetchAndSwitchProgram(switchProgramEvent)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.cancel) { dialog, id ->
                                dialog.dismiss()
                            }
                        val alert = builder.create()
                        alert.show()
                    }, {
                        EventBus.getDefault().post(
                            SnackBarNotificationEvent(context.getString(R.string.login_error_screen))
                        )
                    })
            )
        }
    }

    private fun launchLauncher() {
        context.startActivity(LauncherActivity.createIntent(context))
    }

    /**
     * Resolves the program in this order: local cache first, then a network fetch by slug, then by
     * id, then by the fallback lookup key.
     */
    private fun fetchAndSwitchProgram(switchProgramEvent: SwitchProgramEvent) {
        // look in the local cache first
        val local = mCacheManager.getProgramById(switchProgramEvent.getProgramId() + switchProgramEvent.getProgramSlug())
        mCacheManager.storeString(switchProgramEvent.getDeeplinkUrl())
        // A program the cache manager holds is switched to in place if programDataCacheManager
        // also knows it; otherwise its assets are loaded first.
        if (local != null) {
            // switch locally
            if (mCacheManager.programDataCacheManager.findProgramByIdentifier(switchProgramEvent.getProgramId() + switchProgramEvent.getProgramSlug()) != null) {
                SessionHelper.switchProgramCore(
                    context,
                    switchProgramEvent.getProgramId(),
                    false,
                    switchProgramEvent.getDeeplinkUrl(),
                    switchProgramEvent.getProgramSlug(),
                    mCacheManager
                )
            } else {
                context.startActivity(
                    AssetsLoadingActivity.createProgramSwitchIntent(context, local, true)
                )
            }
        } else {
            // fetch the program on-demand
            progressDialog = ProgressDialog(context)
            progressDialog?.setCancelable(false)
            progressDialog?.setMessage(context.resources.getString(R.string.awaiting_awesomeness))
            progressDialog?.show()

            // A network error posts NoNetworkEvent; any other failure shows the generic error
            // snackbar. All three dismiss the dialog.
            val errorCallback: ApiErrorCallback = object : ApiErrorCallback() {
                public override fun onNetworkError(errorResponse: ApiError) {
                    super.onNetworkError(errorResponse)
                    EventBus.getDefault().post(NoNetworkEvent())
                    hideProgressDialog()
                }

                public override fun onErrorResponse(errorResponse: ApiError) {
                    EventBus.getDefault().post(
                        SnackBarNotificationEvent(context.getString(R.string.login_error_screen))
                    )
                    hideProgressDialog()
                }

                override fun onFailure(apiError: ApiError) {
                    super.onFailure(apiError)
                    EventBus.getDefault().post(
                        SnackBarNotificationEvent(context.getString(R.string.login_error_screen))
                    )
                    hideProgressDialog()
                }
            }

            // a slug is given
            if (!switchProgramEvent.getProgramSlug().isNullOrBlank()) {
                mAdminService.fetchProgramBySlug(switchProgramEvent.getSlugLookupKey(), switchProgramEvent.getProgramSlug(), { response -> onSingleProgramLoaded(response) }, errorCallback)

            // no slug, but a program id is given
            } else if (!switchProgramEvent.getProgramId().isNullOrBlank()) {
                mAdminService.fetchProgram(context, ProgramStatePreferences.getAuthToken(), switchProgramEvent.getProgramId(), { response -> onSwitchProgramResponse(switchProgramEvent, response) }, errorCallback)

            // neither slug nor program id is given
            } else {
                mAdminService.fetchPrograms(switchProgramEvent.getFallbackLookupKey(), { response -> onProgramsLoaded(response) }, errorCallback)
            }
        }
    }

    /**
     * Only the first program of the response is used; an empty response counts as a load error.
     */
    fun onSingleProgramLoaded(response: ProgramResponse) {
        val program = response.getPrograms().firstOrNull()
        if (program == null) {
            showLoadErrorAndHideDialog()
            return
        }
        context.startActivity(AssetsLoadingActivity.createProgramSwitchIntent(context, program, true))
        hideProgressDialog()
    }

    /**
     * Opens the first returned program; an empty list shows the error snackbar. The dialog is
     * hidden either way.
     */
    fun onProgramsLoaded(response: ProgramResponse) {
        if (response.getPrograms().isNotEmpty()) {
            val program = response.getPrograms()[0]
            context.startActivity(AssetsLoadingActivity.createProgramSwitchIntent(context, program, true))
        } else {
            EventBus.getDefault().post(
                SnackBarNotificationEvent(context.getString(R.string.login_error_screen))
            )
        }
        hideProgressDialog()
    }

    /**
     * Handles the id-based fetch. If the fetched program is already cached, the method calls
     * onEvent again with an event built from the program's id and slug, so the known-program path
     * can finish the switch. Otherwise the program's assets are loaded.
     */
    fun onSwitchProgramResponse(event: SwitchProgramEvent, response: ProgramResponse) {
        val program = response.getPrograms().firstOrNull()
        if (program == null) {
            showLoadErrorAndHideDialog()
            return
        }
        if (mCacheManager.programDataCacheManager.findProgramByIdentifier(program.getIdentifier()) != null) {
            onEvent(
                SwitchProgramEvent(
                    program.getId(),
                    event.getDeeplinkUrl(),
                    program.getSlug(),
                    event.getSlugLookupKey(),
                    event.getFallbackLookupKey()
                )
            )
        } else {
            context.startActivity(AssetsLoadingActivity.createProgramSwitchIntent(context, program, true))
        }
        // Reached by both branches; only the empty-response case returns earlier, and it hides the
        // dialog itself.
        hideProgressDialog()
    }

}
