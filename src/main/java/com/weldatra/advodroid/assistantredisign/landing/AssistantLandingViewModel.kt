/*
 * Loads the assistant landing cards in a fixed chain. Construction fetches the bootstrap through
 * AdminService, and the response is saved through the repository. Only after that save completes
 * are the cards for the current program read and handed to cards. Errors from the fetch and from
 * card loading go to errors, but a failed save is only logged, so no cards load after it. All Rx
 * work is tracked in one CompositeDisposable, which clearCards and onCleared clear.
 */
package com.weldatra.advodroid.assistantredisign.landing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api2.AdminService
import app.injection.ProgramStatePreferences
import assistant.AssistantRepository
import logging.Logger
import com.weldatra.advodroid.api.model.assistant.AssistantBootStrapResponseRedux
import dagger.hilt.android.lifecycle.HiltViewModel
import cards.AssistantLandingState
import api.ApiError
import api.ApiErrorCallback
import io.reactivex.Maybe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@HiltViewModel
class AssistantLandingViewModel @Inject
constructor(
    private val adminService: AdminService,
    private val repository: AssistantRepository
) : ViewModel() {
    var cards: MutableLiveData<List<AssistantLandingState<*>>> =
        MutableLiveData()
    var errors: MutableLiveData<Throwable> = MutableLiveData()
    private val disposables: CompositeDisposable =
        CompositeDisposable()

    private fun loadCards() {
        // The filter turns an empty list into a Maybe with no value, so cards keeps what it
        // already held instead of receiving an empty list.
        val observable: Maybe<List<AssistantLandingState<*>>> =
            repository.getList(ProgramStatePreferences.getCurrentProgramId()).filter { list -> !list.isEmpty()
            }
        // The repository query is subscribed on the io scheduler, and no observeOn is applied
        // before the callbacks.
        val maybe: Maybe<List<AssistantLandingState<*>>> =
            observable.subscribeOn(Schedulers.io())
        disposables.add(
            maybe.subscribe(
                { list ->
                    cards.n(list)
                }
            ) { value -> errors.q(value) })
    }

    fun clearCards() {
        // clear disposes pending work but leaves the container usable, so a later bootstrap can
        // still add subscriptions; an empty list then goes to cards through n.
        disposables.clear()
        cards.n(ArrayList())
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun fetchBootstrap() {
        adminService.getAssistantBootstrap(
            { response ->
                onBootstrapLoaded(
                    response
                )
            },
            object : ApiErrorCallback() {
                override fun onError(error: ApiError) {
                    // The base callback handles the error first, and only then is it passed on to
                    // errors.
                    super.onError(error)
                    errors.q(error)
                }
            })
    }

    private fun onBootstrapLoaded(response: AssistantBootStrapResponseRedux) {
        // The cards are loaded only after a successful save; on failure the chain stops here.
        disposables.add(
            repository.saveBootstrap(response.data)
                .subscribe(
                    { this.onBootstrapCompleted() }
                ) { e -> Logger.d(e) })
    }

    private fun onBootstrapCompleted() {
        loadCards()
    }

    val errorLiveData: MutableLiveData<Throwable>
        get() = errors

    val cardLiveData: MutableLiveData<List<AssistantLandingState<*>>>
        get() = cards

    init {
        fetchBootstrap()
    }
}
