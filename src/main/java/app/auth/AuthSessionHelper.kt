package app.auth

import android.app.Activity
import android.app.AppGlobals
import app.biometric.BiometricHelper
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.events.FlowNavigationEvent
import org.greenrobot.eventbus.EventBus

/**
 * Turns the biometric sign-in of the settings on and off. startAuthentication() asks the member
 * to confirm it is them; setEnabled() then stores the choice and reports it as the handshake's
 * outcome (a sticky FlowNavigationEvent "flow_handshake_success", or "flow_handshake_error").
 */
class AuthSessionHelper(
    private val activity: Activity?,
    private val biometricHelper: BiometricHelper?
) {

    companion object {
        /** The device can show a biometric prompt. */
        @JvmStatic
        fun isAvailable(): Boolean {
            val context = AppGlobals.getInitialApplication() ?: return false
            return BiometricHelper.canAuthenticate(context)
        }
    }

    fun startAuthentication() {
        biometricHelper?.authenticate()
    }

    fun setEnabled(enabled: Boolean) {
        val event = try {
            ProgramStatePreferences.setBiometricAuth(enabled)
            FlowNavigationEvent("flow_handshake_success")
        } catch (e: RuntimeException) {
            FlowNavigationEvent("flow_handshake_error")
        }
        EventBus.getDefault().postSticky(event)
    }

    /** Drops the stored session guard once biometrics are off, and any prompt still up. */
    fun reset() {
        biometricHelper?.cancel()
        ProgramStatePreferences.setSessionGuardEnabled(false)
    }
}
