/*
 * Holds the acknowledgement UI state for one screen and publishes it as action-bar state.
 * acknowledge is the only writer: it folds a feed, a flag and a type into the private
 * MutableStateFlow. acknowledgementResult maps each state through toActionBarState. It starts in
 * viewModelScope on the first collector and is seeded with the mapped initial state, so a
 * collector always gets a value at once.
 */
package com.weldatra.advodroid.note

import acknowledgement.AcknowledgementActionBarState
import acknowledgement.AcknowledgementUiState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.FeatureFlagManager
import com.weldatra.advodroid.api.model.feed.Feed
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

@HiltViewModel
class AcknowledgementViewModel @Inject constructor(
    val featureFlagCacheManager: FeatureFlagManager
) : ViewModel() {

    private val state: MutableStateFlow<AcknowledgementUiState> =
        MutableStateFlow(AcknowledgementUiState())

    val acknowledgementResult: StateFlow<AcknowledgementActionBarState> = state
        .map { it.toActionBarState() }
        .stateIn(viewModelScope, SharingStarted.Lazily, state.value.toActionBarState())

    fun acknowledge(
        feed: Feed?,
        isAcknowledged: Boolean = false,
        acknowledgementType: AcknowledgementType = AcknowledgementType.DEFAULT
    ) {
        // update reads and writes with a compare-and-set retry, so concurrent acknowledge calls
        // don't lose each other's changes; the lambda may run more than once and must stay free of
        // side effects.
        state.update { currentState ->
            currentState.withAcknowledgement(
                feed,
                isAcknowledged,
                acknowledgementType
            )
        }
    }
}
