/*
 * Mirrors three repository LiveData streams (actions, bootstrap rows, deeplink routes) into maps
 * keyed by type string plus program id. Endpoint and title lookups are answered from these maps,
 * with an empty string when nothing matches. The maps stay empty until refresh() or clear() runs
 * observeRepository, which swaps in fresh observers bound to the process lifecycle. Each non-empty
 * action emission also triggers fetchCounts, which reads two action endpoints and posts the
 * returned counts on the default EventBus; clear() cancels those requests through the shared
 * disposables.
 */
package app.cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.b0_2

import assistant.AssistantRepository

import logging.Logger

import com.weldatra.advodroid.api.model.assistant.AssistantActions
import com.weldatra.advodroid.api.model.assistant.AssistantDeeplinkRoute
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.advodroid.events.NotificationCounterUpdateEvent

import app.injection.ProgramStatePreferences

import io.reactivex.disposables.CompositeDisposable

import entities.AssistantBootstrapRow

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import util.StringUtils

class AssistantManager @Inject constructor(private val repository: AssistantRepository) : CacheClearable
{
  // Holds the counter requests from fetchCounts so clear() can cancel them.
  private val disposables = CompositeDisposable()
  // Keyed by action plus program id, e.g. action "inbox_count" in program "42" is stored under
  // "inbox_count42"; entries are only added or replaced by the observer and removed in clear().
  private val actionsByKey = HashMap<String, AssistantActions>()
  private val bootstrapByKey = HashMap<String, AssistantBootstrapRow>()
  private val deeplinkByKey = HashMap<String, AssistantDeeplinkRoute>()
  private var actionLiveData: LiveData<List<AssistantActions>>? = null
  private var bootstrapLiveData: LiveData<List<AssistantBootstrapRow>>? = null
  private var deeplinkLiveData: LiveData<List<AssistantDeeplinkRoute>>? = null
  private val loadingLiveData = b0_2<Boolean>()

  // Cancels pending counter requests and empties all three maps, then re-subscribes so the maps
  // refill from the repository's later emissions.
  override fun clear() {
    disposables.clear()
    actionsByKey.clear()
    bootstrapByKey.clear()
    deeplinkByKey.clear()
    observeRepository()
  }

  val loadingState: LiveData<Boolean>
    get() = loadingLiveData

  /** The endpoint of the action under the key, for the current program (as getActionEndpoint). */
  fun getString(key: String): String = getActionEndpoint(key)

  fun getActionEndpoint(action: String): String {
    return getActionEndpoint(action, ProgramStatePreferences.getCurrentProgramId())
  }

  fun getActionEndpoint(action: String, programId: String?): String {
    // A null or blank programId, e.g. " ", falls back to the current program, so both overloads
    // resolve the same key.
    val targetProgramId = if (programId == null || programId.isBlank()) {
      ProgramStatePreferences.getCurrentProgramId()
    } else {
      programId
    }
    val actionData = actionsByKey[action + targetProgramId]
    // A missing entry and a null endpoint both yield an empty string.
    return if (actionData != null) actionData.endpoint ?: "" else ""
  }

  fun getBootstrapEndpoint(bootstrapType: String): String {
    return getBootstrapEndpoint(bootstrapType, ProgramStatePreferences.getCurrentProgramId())
  }

  fun getBootstrapEndpoint(bootstrapType: String, programId: String?): String {
    val targetProgramId = if (programId == null || programId.isBlank()) {
      ProgramStatePreferences.getCurrentProgramId()
    } else {
      programId
    }
    val bootstrapData = bootstrapByKey[bootstrapType + targetProgramId]
    return if (bootstrapData != null) bootstrapData.bootstrapData.endpoint ?: "" else ""
  }

  fun getBootstrapTitle(bootstrapType: String): String {
    // Looks up by type plus the current program id, as rows are stored.
    return bootstrapByKey[bootstrapType + ProgramStatePreferences.getCurrentProgramId()]?.bootstrapData?.title ?: ""
  }

  fun getDeeplinkEndpoint(deeplinkType: String): String {
    return getDeeplinkEndpoint(deeplinkType, ProgramStatePreferences.getCurrentProgramId())
  }

  fun getDeeplinkEndpoint(deeplinkType: String, programId: String?): String {
    val targetProgramId = if (programId == null || programId.isBlank()) {
      ProgramStatePreferences.getCurrentProgramId()
    } else {
      programId
    }
    val deeplinkRoute = deeplinkByKey[deeplinkType + targetProgramId]
    return if (deeplinkRoute != null) deeplinkRoute.dataEndpoint ?: "" else ""
  }

  private fun observeRepository() {
    // Detaching the previous streams keeps repeated refresh() or clear() calls from stacking
    // observers that would all write into the maps.
    actionLiveData?.removeObservers(ProcessLifecycleOwner.get())
    bootstrapLiveData?.removeObservers(ProcessLifecycleOwner.get())
    deeplinkLiveData?.removeObservers(ProcessLifecycleOwner.get())

    actionLiveData = repository.observeActions()
    bootstrapLiveData = repository.observeInboxItems()
    deeplinkLiveData = repository.observeDeeplinkRoutes()

    // Entries are keyed by their type plus program id.
    actionLiveData?.observe(ProcessLifecycleOwner.get(), Observer { actions ->
      if (actions != null && actions.isNotEmpty()) {
        // Only a non-empty list is stored; a null or empty list leaves earlier entries untouched.
        loadingLiveData.n(true)
        for (action in actions) {
          actionsByKey[action.action + action.programId] = action
        }
        // Runs after the loop so the counter endpoints just received are already in the map; every
        // non-empty emission starts a new pair of requests.
        fetchCounts()
      } else {
        loadingLiveData.n(false)
      }
    })

    bootstrapLiveData?.observe(ProcessLifecycleOwner.get(), Observer { rows ->
      if (rows != null) {
        // A null list is ignored; rows absent from a later list stay cached until clear().
        for (row in rows) {
          bootstrapByKey[row.bootstrapType + row.programId] = row
        }
      }
    })

    deeplinkLiveData?.observe(ProcessLifecycleOwner.get(), Observer { routes ->
      if (routes != null) {
        for (route in routes) {
          deeplinkByKey[route.type + route.programId] = route
        }
      }
    })
  }

  fun refresh() {
    observeRepository()
  }

  private fun fetchCounts() {
    // Each counter is requested only when its action has a non-empty endpoint for the current
    // program; failures are logged and post no event.
    val inboxEndpoint = getActionEndpoint("inbox_count")
    if (!StringUtils.isEmpty(inboxEndpoint)) {
      disposables.add(
        repository.getCounter(inboxEndpoint)
          .subscribe({ response ->
            EventBus.getDefault().post(BottomNavCounterUpdateEvent("assistant", response.count))
          }) { throwable ->
            Logger.d(throwable)
          }
      )
    }

    val notificationsEndpoint = getActionEndpoint("notifications_count")
    if (!StringUtils.isEmpty(notificationsEndpoint)) {
      disposables.add(
        repository.getCounter(notificationsEndpoint)
          .subscribe({ response ->
            EventBus.getDefault().post(NotificationCounterUpdateEvent(response.count))
          }) { throwable ->
            Logger.d(throwable)
          }
      )
    }
  }
}
