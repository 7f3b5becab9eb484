package app.auth

import android.app.Activity
import android.app.AppGlobals
import api.ApiError
import api.ApiErrorCallback
import app.biometric.BiometricHelper
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.events.FlowNavigationEvent
import org.greenrobot.eventbus.EventBus

/**
 * Turns the biometric sign-in of the settings on and off. startAuthentication() asks the member
 * to confirm it is them; setEnabled() then marks the session protected or not on the server, stores
 * the choice and reports it as the handshake's outcome (a sticky FlowNavigationEvent
 * "flow_handshake_success", or "flow_handshake_error" with the server's code).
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

    /** The device can show this helper's biometric prompt. */
    fun isBiometricAvailable(): Boolean = isAvailable()

    fun startAuthentication() {
        biometricHelper?.authenticate()
    }

    fun setEnabled(enabled: Boolean) {
        WeldaTraApplication.entryPointFromApp().adminService().createSession(enabled, {
            ProgramStatePreferences.setBiometricAuth(enabled)
            EventBus.getDefault().postSticky(FlowNavigationEvent("flow_handshake_success"))
        }, object : ApiErrorCallback() {
            override fun onFailure(e: ApiError) {
                EventBus.getDefault().postSticky(FlowNavigationEvent("flow_handshake_error").also { it.errorCode = e.code })
            }
        })
    }

    /** Drops the stored session guard once biometrics are off, and any prompt still up. */
    fun reset() {
        biometricHelper?.cancel()
        ProgramStatePreferences.setSessionGuardEnabled(false)
    }
}
