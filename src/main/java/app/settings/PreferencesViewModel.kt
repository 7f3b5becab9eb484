package app.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * State of the preferences screen that outlives its view: whether biometric sign-in is on.
 */
class PreferencesViewModel : ViewModel() {
    private val biometricEnabled = MutableStateFlow(false)

    fun biometricEnabledState(): StateFlow<Boolean> = biometricEnabled

    fun setBiometricEnabled(enabled: Boolean) {
        biometricEnabled.value = enabled
    }
}
