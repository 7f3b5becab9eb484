package app.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The sections of the settings list, as PrimarySettings shows them.
 */
class PrimarySettingsViewModel : ViewModel() {
    private val settingsState = MutableStateFlow(SettingsViewModelState().toSettingsState())

    val state: StateFlow<SettingsState> = settingsState

    fun update(state: SettingsViewModelState) {
        settingsState.value = state.toSettingsState()
    }
}
