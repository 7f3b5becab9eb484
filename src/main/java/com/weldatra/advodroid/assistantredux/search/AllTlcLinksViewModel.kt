/*
 * Exposes the TLC links of a channel in the current program as LiveData fetched from
 * AssistantRepository, beside a state flow that mirrors the content of a TlcLinksState.
 */
package com.weldatra.advodroid.assistantredux.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.assistant.search.TlcLinksState

import assistant.AssistantRepository
import assistant.ui.SCTLCItemDataModel

import dagger.hilt.android.lifecycle.HiltViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import app.injection.ProgramStatePreferences

import javax.inject.Inject

@HiltViewModel
class AllTlcLinksViewModel @Inject constructor(
    private val mAssistantRepository: AssistantRepository
) : ViewModel() {

    private val tlcState = MutableStateFlow(TlcLinksState())
    /**
     * Started eagerly in viewModelScope, it holds the mapped content from creation until the
     * ViewModel is cleared, starting from the initial state's content.
     */
    private val tlcFlow = tlcState.map { it.content }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            tlcState.value.content
        )
    lateinit var mTlcLiveData: LiveData<List<SCTLCItemDataModel>>

    /**
     * Each call assigns a new LiveData, so it must run before mTlcLiveData is read, and observers
     * of an earlier instance are not moved over.
     */
    fun loadTlcLinks(channelId: String?) {
        mTlcLiveData = mAssistantRepository.getTlcLinks(ProgramStatePreferences.getCurrentProgramId(), channelId, null, null)
    }

}
