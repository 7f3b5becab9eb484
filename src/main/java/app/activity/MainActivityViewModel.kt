/*
 * Keeps private mutable state and publishes it read-only as a StateFlow of LoadingState.
 * setLoading is the only writer, and each new state passes through toLoadingState.
 */
package app.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class MainActivityViewModel : ViewModel() {
  private val state = MutableStateFlow(MainActivityViewModelState())
  /**
   * Eager sharing with an initial value taken from the current state gives collectors a value at
   * once, loading true by default.
   */
  val uiState: StateFlow<LoadingState> =
    state
      .map { it.toLoadingState() }
      .stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = state.value.toLoadingState(),
      )

  fun setLoading(value: Boolean) = state.update { it.withLoading(value) }
}
