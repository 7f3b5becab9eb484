/*
 * Keeps the locally stored program in step with the server. getConsolidatedProgramData fetches
 * programs and the inbox together, then on the main thread updates the membership, feature flags,
 * profile cache and the current program. A program change flows through handleProgramChange into
 * asset-button downloads, an optional wallpaper download and saveProgram, which posts EventBus
 * updates for the toolbar, assets and program data. downloadFile wraps each download in a subject
 * that completes whether the request succeeds or fails, so the chains keep going. Every
 * subscription goes into one CompositeDisposable, which is disposed when the owner's lifecycle
 * reaches ON_DESTROY.
 */
package com.weldatra.advodroid.util.helpers

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import logging.Logger
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.api.model.AssetButton
import com.weldatra.advodroid.assistantredux.AssistantCommand
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.AssetsUpdatedEvent
import com.weldatra.advodroid.events.ProgramDataUpdatedEvent
import com.weldatra.advodroid.events.ToolbarUpdateEvent
import com.weldatra.advodroid.model.ConsolidatedProgramData
import com.weldatra.advodroid.model.FeatureFlag
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.util.SessionHelper
import com.weldatra.advodroid.util.ui.DialogUtil
import com.android.volley.Response
import com.android.volley.VolleyError
import api.ApiError
import e8.u_2
import api.ApiErrorCallback
import api.FileDownloadRequest
import api.ServiceInfoManager
import api2.AdminService
import app.feed.FeedRepository
import storage.AssetManager
import app.injection.ProgramStatePreferences
import app.program.repository.ProgramsRepository
import assistant.AssistantRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.io.File
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import strings.StringUtils

class ProgramDataHelper(private val context: Context, lifecycleOwner: LifecycleOwner) :
  LifecycleObserver {

  /**
   * Holds every download and save subscription. Both onDestroy and addDisposable empty it, so both
   * cancel work that is still in flight.
   */
  private val disposables = CompositeDisposable()

  @Inject
  lateinit var mCacheManager: CacheManager

  @Inject
  lateinit var mServiceInfoManager: ServiceInfoManager

  @Inject
  lateinit var mAssistantRepository: AssistantRepository

  @Inject
  lateinit var mProgramsRepository: ProgramsRepository

  @Inject
  lateinit var sessionManager: FeedRepository

  @Inject
  lateinit var analytics: AdminService

  /**
   * Set to true when getConsolidatedProgramData is called and reset by its success or error
   * callback; it is public, so callers can check whether a fetch is underway.
   */
  var fetchingProgramData = false

  init {
    // Injection has to come first, because the methods read every lateinit field, and touching one
    // before this line throws UninitializedPropertyAccessException.
    WeldaTraApplication.entryPointFromApp().injectProgramDataHelper(this)
    // Registering the observer is what makes onDestroy run when the owner reaches ON_DESTROY.
    lifecycleOwner.lifecycle.addObserver(this)
  }

  fun syncProgramAssets(updatedProgram: Program) {
    val paramsProvider = mAssistantRepository.tokenParams
    val actionProvider = mAssistantRepository.getAction(AssistantCommand.ASSETS_SYNC.value())
    // Both sources must emit before the action is submitted; zipWith pairs them as (action,
    // params) to match the argument order of submitAction.
    val getResponse = paramsProvider.zipWith(actionProvider) { params, action ->
      Pair(action, params)
    }.flatMap {
      mAssistantRepository.submitAction(it.first, it.second)
    }.subscribeOn(Schedulers.io())
    // There is no observeOn here, so the download chain starts on an io thread; errors from the
    // token, the action lookup or the submit are only logged.
    disposables.add(getResponse.subscribe({
      downloadAssetButtons(it.data, updatedProgram.identifier)
    }, {
      Logger.logError(it)
    })
    )
  }

  /**
   * Passing false for includeFlags skips saving the feature flags from the response.
   */
  fun getConsolidatedProgramData(includeFlags: Boolean = true): Single<ConsolidatedProgramData> {
    fetchingProgramData = true
    val getPrograms = mProgramsRepository.getPrograms()
    // The inbox sync becomes a Single of an empty string and its error is swallowed, so only a
    // getPrograms failure reaches doOnError; zipWith still waits for the sync to finish.
    val getInbox = mAssistantRepository.syncInbox(ProgramStatePreferences.currentProgramId).toSingleDefault("").onErrorReturnItem("")
    return getPrograms.zipWith(getInbox) { data, _ ->
      data
    }.subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess {
        // Compares the stored current user id with the incoming membership programId; analytics is
        // flushed only when they differ and resolve to different base URLs, and this happens
        // before any state below is replaced.
        val currentProgramId: String? = ProgramStatePreferences.currentUserId
        val newProgramId = it?.programMembership?.programId
        if (!currentProgramId.equals(newProgramId)) {
          val currentSegaUrl: String? = mServiceInfoManager.getSegaBaseUrl(ProgramStatePreferences.currentUserId)
          val newSegaUrl: String? = mServiceInfoManager.getSegaBaseUrl(it?.programMembership?.programId)
          if (!currentSegaUrl.equals(newSegaUrl)) {
            //different backend, flush analytics before changing program
            WeldaTraApplication.getInstance().flushAnalytics()
          }
        }
        val membership = it?.programMembership
        // If Current userId is not set or it's equal to membership programId
        val currentUserId = ProgramStatePreferences.currentUserId
        // The membership is written when no user id is stored yet or when the stored one matches.
        // For example, stored "" with programId "p1" updates it, while stored "p2" with "p1" does
        // not.
        if (membership != null && (currentUserId.isBlank() ||
          currentUserId.contentEquals(membership.programId))) {
          SessionHelper.updateMembership(membership)
        }

        if (it?.program != null) {
          // Runs the asset sync, wallpaper and save path for the returned program.
          handleProgramChange(it.program)
        }

        if (includeFlags) {
          it?.featureFlags?.let {
            saveFeatureFlags(it)
          }
        }

        // The profile date is cached and handed to the application even when it is null.
        CacheManager.instance.cacheUserProfile(it?.profileDate)
        WeldaTraApplication.getInstance().handleEvent(it?.profileDate)

        fetchingProgramData = false
      }
      .doOnError {
        // Shows an error dialog on the Context given at construction; the error still propagates
        // to the subscriber.
        DialogUtil.showError(context, false)
        fetchingProgramData = false
      }
  }

  /**
   * Downloads the buttons one at a time by recursing on index i. The next download starts only in
   * the success callback of the previous one, and at the last index the whole list is saved. With
   * three buttons the order is i=0, 1, 2, and at 2 == size-1 saveAssetButtons runs.
   */
  private fun downloadAssetButton(assetButtons: MutableList<AssetButton>, programIdentifier: String, i: Int) {
    with(assetButtons[i]) {
      // downloadFile also completes on a failed request, so a failed image still moves on to the
      // next button.
      disposables.add(Completable.fromObservable(
        downloadFile(this.url, "${this.assetKey}.png", programIdentifier, false))
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe({
          // The button is changed in place and written back at the same index. Its primaryKey is
          // assetKey followed by the program identifier, so "home" and "p1" give "homep1".
          this.programIdentifier = programIdentifier
          this.primaryKey = this.assetKey + programIdentifier
          assetButtons.removeAt(i)
          assetButtons.add(i, this)
          if (i < assetButtons.size - 1) {
            downloadAssetButton(assetButtons, programIdentifier, i + 1)
          } else {
            saveAssetButtons(assetButtons)
          }
        }, { }))
    }
  }

  /**
   * Called only from handleProgramChange, and only when the theme wallpaper URL differs.
   */
  private fun handleWallpaperChange(updatedProgram: Program, oldProgram: Program?) {
    // Only if wallpaper or blurredwallpaper changes
    // If new wallpaper url == null, then clear wallpaper folder
    val wallpaperUrl = updatedProgram.wallpaperImageUrl
    // A null or blank URL clears the stored wallpaper and refreshes the toolbar without
    // downloading anything.
    if (wallpaperUrl == null || wallpaperUrl.isBlank()) {
      AssetManager.clearWallpaper(context, updatedProgram.identifier)
      EventBus.getDefault().post(ToolbarUpdateEvent())
    } else {
      // Runs the full wallpaper download, then the blurred one, then saveProgram and the clearing
      // of cached assets. andThen makes each step wait for the previous one, and subscribe ignores
      // both outcomes.
      disposables.add(Completable.fromObservable(
        downloadFile(updatedProgram.wallpaperImageUrl, AssetManager.wallpaperFileName(),
          updatedProgram.identifier, true))
        .andThen(
          Completable.fromObservable(
            downloadFile(updatedProgram.getBlurredWallPaperImageUrl(), AssetManager.blurredWallpaperFileName(),
              updatedProgram.identifier, true))
        )
        .andThen(
          Completable.fromAction {
            // Save program when download is done
            saveProgram(updatedProgram, true, oldProgram)
            AssetManager.clearCachedAssets(context, updatedProgram.identifier)
          }
        )
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({}, {})
      )
    }
  }

  private fun downloadFile(url: String?, fileName: String, programIdentifier: String,
                           isAsset: Boolean): PublishSubject<Any> {
    // The subject never emits items or errors; it only completes, so callers wait on completion
    // alone.
    val status = PublishSubject.create<Any>()
    // isAsset picks assetFile, otherwise programFile, both under programIdentifier.
    val file = if (isAsset) {
      AssetManager.assetFile(context, fileName, programIdentifier)
    } else {
      AssetManager.programFile(context, fileName, programIdentifier)
    }

    // Method 0 is a GET request; the subject completes on success and on error
    val cacheRequest = FileDownloadRequest(
      0, url, file, Response.Listener<File> { status.onComplete() }, object : ApiErrorCallback(), Response.ErrorListener {
      // Volley's error goes on to onError below as the network layer's error type.
      override fun onErrorResponse(error: VolleyError) = onError(ApiError(error.message, error.networkResponse?.statusCode ?: -1) as u_2)
      // A missing network response maps to status code -1.
      override fun onError(apiError: u_2) {
        super.onError(apiError)
        // Completing after the base error handling lets dependent chains carry on as if the
        // download had finished.
        status.onComplete()
      }
    }
    )
    // The request is queued at once, before any subscriber attaches; a PublishSubject still
    // delivers its completion to later subscribers.
    cacheRequest.addToRequestQueue()
    return status
  }

  private fun saveAssetButtons(assetButtons: List<AssetButton>) {
    disposables.add(mAssistantRepository.saveAssetButtons(assetButtons)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ }, {
        Logger.logError(it)
      }))
  }

  private fun saveFeatureFlags(featureFlags: List<FeatureFlag>) {
    disposables.add(mProgramsRepository.saveFeatureFlags(featureFlags)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ }, { Logger.logError(it) }))
  }

  private fun handleProgramChange(updatedProgram: Program) {
    // The current program is looked up by the stored current program id, not by the updated
    // program's identifier.
    val currentProgram = mCacheManager.getProgramById(ProgramStatePreferences.currentProgramId)
    if (currentProgram != null) {
      // Program existed in db already
      syncProgramAssets(updatedProgram)

      if (!StringUtils.areEqual(currentProgram.theme.wallpaperImageUrl,
          updatedProgram.theme.wallpaperImageUrl)) {
        // Wallpaper has changed
        handleWallpaperChange(updatedProgram, currentProgram)
        // Returning here leaves the save to handleWallpaperChange, which runs it once its
        // downloads finish.
        return
      }
    }

    // No Wallpaper change, Simply save the program api data to db
    saveProgram(updatedProgram, mCacheManager.programDataCacheManager.findProgramByIdentifier(updatedProgram.identifier) != null,
      currentProgram)
  }

  private fun saveProgram(updatedProgram: Program, isCached: Boolean, currentProgram: Program?) {
    // Saves the program, the membership and the id-to-identifier mapping in that order; the events
    // below are posted only after all three succeed.
    disposables.add(mProgramsRepository.saveProgram(updatedProgram)
      .andThen(mProgramsRepository.saveProgramMembership(updatedProgram.identifier, isCached))
      .andThen(mProgramsRepository.saveProgramIdentifier(updatedProgram.id, updatedProgram.identifier))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        ProgramStatePreferences.setBiometricAuth(updatedProgram.biometricLoginEnabled)

        // A missing current header or theme color counts as not equal, so two programs that both
        // lack a header still post ToolbarUpdateEvent.
        val isHeaderEqual = currentProgram?.theme?.programHeaderImageUrl?.let {
          it.equals(updatedProgram.theme?.programHeaderImageUrl)
        } ?: run { false }

        val isThemeEqual = currentProgram?.theme?.themeColor?.let {
          it.equals(updatedProgram.theme?.themeColor)
        } ?: run { false }

        if (currentProgram == null || !(isHeaderEqual && isThemeEqual)) {
          // No current program, or header image or theme color changed: update the toolbar
          EventBus.getDefault().post(ToolbarUpdateEvent())
        }

        if (currentProgram == null ||
          (currentProgram.hideProgramNameOnLogin != updatedProgram.hideProgramNameOnLogin)) {
          // Post an update to All Assets Fragment only when there is a change to display program name.
          EventBus.getDefault().post(AssetsUpdatedEvent(updatedProgram.identifier))
        }

        // Posted after every successful save, whatever the checks above decide.
        EventBus.getDefault().post(ProgramDataUpdatedEvent(true))
      }, {
        Logger.logError(it)
      }))
  }

  private fun downloadAssetButtons(assetButtons: ArrayList<AssetButton>?, programIdentifier: String) {
    // A null or empty list does nothing, so saveAssetButtons is not called and the stored buttons
    // stay as they were.
    if (assetButtons != null && !assetButtons.isEmpty()) {
      downloadAssetButton(assetButtons, programIdentifier, 0)
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // After dispose, anything later added to the container is disposed at once.
    if (!disposables.isDisposed) {
      disposables.dispose()
    }
  }

  fun addDisposable(disposable: Disposable) {
    // clear disposes every subscription added so far, including downloads and saves still running,
    // and then only the given one is kept; unlike dispose, it leaves the container usable.
    disposables.clear()
    disposables.add(disposable)
  }
}
