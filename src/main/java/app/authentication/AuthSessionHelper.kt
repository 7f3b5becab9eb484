package app.authentication

import android.app.Activity
import android.app.AlertDialog
import android.view.WindowManager
import app.injection.ProgramStatePreferences
import biometric.BiometricHelper
import com.weldatra.advodroid.AppConstants.BiometricPromptAction
import com.weldatra.advodroid.events.DeviceSessionGuardEvent
import com.weldatra.dig.android.googleplay.R
import injection.ActivityTracker
import org.greenrobot.eventbus.EventBus

/**
 * The session guard: once a member is signed in, the app can ask them to confirm it is them
 * with the device's biometrics before showing the program. start() shows the prompt; once it
 * passes the session counts as authenticated and the app opens again from its launcher.
 */
class AuthSessionHelper(
    private val activity: Activity?,
    private val biometricHelper: BiometricHelper?
) {

    companion object {
        /** The helper of the running guard (a bare one until a screen starts a guard). */
        @JvmField
        var helper: AuthSessionHelper = AuthSessionHelper(null, null)

        /** A member session is stored. */
        @JvmStatic
        fun isLoggedIn(): Boolean = ProgramStatePreferences.sessionId.isNotEmpty()

        /** The guard can be used: a member is signed in and the device can prompt. */
        @JvmStatic
        fun isEnabled(): Boolean = isLoggedIn() && isSessionGuardAvailable()

        /**
         * The guard can ask: once it is on, for the member's password at the least; else when the
         * device has biometrics set up for the prompt (asked of the screen in front).
         */
        @JvmStatic
        fun isSessionGuardAvailable(): Boolean {
            if (ProgramStatePreferences.isSessionGuardEnabled) return true
            val context = helper.activity ?: ActivityTracker.getCurrentActivity() ?: return false
            return BiometricHelper.canAuthenticate(context)
        }
    }

    private var authenticated = false
    private var loading = false

    fun isAuthenticated(): Boolean = authenticated

    fun isLoading(): Boolean = loading

    /** While loading, the screen ignores touches. */
    fun setLoading(loading: Boolean) {
        this.loading = loading
        val window = activity?.window ?: return
        if (loading) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * Offers the guard in the session guard dialog over the screen; each choice is reported as a
     * DeviceSessionGuardEvent (no thanks and later let the screen go on into the program). Turning
     * it on shows the prompt; a pass reopens the app from its launcher and closes this screen.
     */
    fun start() {
        helper = this
        val host = activity ?: return
        val prompt = biometricHelper ?: return
        AlertDialog.Builder(host)
            .setMessage(R.string.session_guard_prompt)
            .setPositiveButton(R.string.session_guard_enable) { _, _ ->
                report(BiometricPromptAction.BIOMETRICS_LOGIN_SETUP)
                prompt.authenticate {
                    authenticated = true
                    host.packageManager.getLaunchIntentForPackage(host.packageName)?.let {
                        host.startActivity(it)
                    }
                    host.finish()
                }
            }
            .setNegativeButton(R.string.session_guard_no_thanks) { _, _ -> report(BiometricPromptAction.SESSION_GUARD_NO_THANKS) }
            .setNeutralButton(R.string.session_guard_remind_later) { _, _ -> report(BiometricPromptAction.SESSION_GUARD_REMIND_LATER) }
            .setCancelable(false)
            .show()
    }

    private fun report(action: BiometricPromptAction) {
        EventBus.getDefault().post(DeviceSessionGuardEvent(action))
    }
}
