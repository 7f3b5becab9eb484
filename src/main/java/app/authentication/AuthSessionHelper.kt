package app.authentication

import android.app.Activity
import android.view.WindowManager
import app.injection.ProgramStatePreferences
import biometric.BiometricHelper
import injection.ActivityTracker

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

    /** Shows the prompt; a pass reopens the app from its launcher and closes this screen. */
    fun start() {
        helper = this
        val host = activity ?: return
        val prompt = biometricHelper ?: return
        prompt.authenticate {
            authenticated = true
            host.packageManager.getLaunchIntentForPackage(host.packageName)?.let {
                host.startActivity(it)
            }
            host.finish()
        }
    }
}
