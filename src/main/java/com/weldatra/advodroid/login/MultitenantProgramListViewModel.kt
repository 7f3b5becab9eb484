/*
 * Holds the multitenant program list state in a StateFlow and fills it from two sources: cached
 * logged-in program ids and a repository request. loadLoggedInPrograms fills loggedInPrograms from
 * the cache. loadPrograms marks loading, fetches the program list and reports the outcome both
 * through the state and through callbacks supplied by the caller. Every update copies the current
 * state, so each field changes without touching the others. Subscriptions are kept in one
 * CompositeDisposable, which is disposed in onCleared.
 */
package com.weldatra.advodroid.login

import androidx.lifecycle.ViewModel
import api.ApiError
import app.login.ui.MultitenantProgramListUIState
import app.program.repository.ProgramRepositoryImpl
import app.state.AppStateStore
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.events.SubmissionErrorEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import errors.ErrorHandler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import jobs.ApiJobManagerHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mapper.ProgramCardMapper
import app.program.model.ProgramItem as ProgramCard
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class MultitenantProgramListViewModel @Inject constructor(
    apiJobManagerHandler: ApiJobManagerHandler,
    private var programsDataRepository: ProgramRepositoryImpl,
    var errorHandler: ErrorHandler,
    private var cacheManager: CacheManager
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Only this class writes uiState; callers see it read-only as state.
     */
    private val uiState: MutableStateFlow<MultitenantProgramListUIState> = MutableStateFlow(MultitenantProgramListUIState())
    val  state : StateFlow<MultitenantProgramListUIState> = uiState


    /**
     * Maps the cached ids to cards with the logged-in flag set; an empty result leaves the
     * previous list in place instead of clearing it.
     */
    fun loadLoggedInPrograms(){
        val loginedProgramIds = cacheManager.programDataCacheManager.loggedProgramIds
        val loggedInPrograms = ProgramCardMapper.toCards(loginedProgramIds, true)
        if (loggedInPrograms.isEmpty()) return
        uiState.value = uiState.value.copy(loggedInPrograms = loggedInPrograms)
    }

    /**
     * A snapshot of the list in the current state, not a stream of changes.
     */
    val programs: List<ProgramCard>?
        get() = uiState.value.programs



    fun loadPrograms(
        forceRefresh: Boolean,
        offlineError: () -> Unit,
        timeoutError: () -> Unit,
        generalError: (String) -> Unit,
        onSuccess : (List<ProgramCard>) -> Unit
    ) {
        val programIds: Array<String> = AppStateStore.getProgramLookupArray()
        // The request runs only when the lookup array has exactly three entries. Any other count,
        // including zero, reports success with an empty list and leaves loading untouched.
        if (programIds.size != 3) {
            onSuccess(emptyList())
            return
        }
        uiState.value = uiState.value.copy(loading = true)
        programsDataRepository?.getProgramList(
            programIds,
            null,
            forceRefresh
        )?.subscribe({ programCards ->
            uiState.value = uiState.value.copy(loading = false)
            // loading is cleared before the list is set, so a collector can briefly see loading
            // false together with the old list.
            uiState.value = uiState.value.copy(programs = programCards)
            onSuccess(programCards)
        }) { throwable ->
            errorHandler.handleError(
                throwable
            ) { apiErrorCode ->
                uiState.value = uiState.value.copy(loading = false)
                // Codes 1000, 1001 and 1002 route to offlineError, timeoutError and generalError;
                // any other code only resets loading and calls no callback.
                when (apiErrorCode.code) {
                    1000 -> {
                        offlineError()
                    }

                    1001 -> {
                        timeoutError()
                    }

                    // The sticky SubmissionErrorEvent carries the first error's title, or an empty
                    // string when there are no errors. generalError and an empty onSuccess follow
                    // for this code whether or not the load was forced.
                    1002 -> {
                        // Only a load that is not forced posts the submission error.
                        if (!forceRefresh) {
                            if (apiErrorCode.hasErrors()) {
                                val serverError: ApiError.ApiErrorDetail =
                                    apiErrorCode.errors[0]
                                EventBus.getDefault()
                                    .postSticky(SubmissionErrorEvent(serverError.title))
                            } else {
                                EventBus.getDefault().postSticky(SubmissionErrorEvent(""))
                            }
                        }
                        generalError(if (apiErrorCode.hasErrors()) apiErrorCode.errors[0].title else "")
                        onSuccess(emptyList())
                    }
                }
            }
        }?.let { disposables.add(it) }
    }


    /**
     * Disposing cancels any pending program request, so its callbacks do not run after the model
     * is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
