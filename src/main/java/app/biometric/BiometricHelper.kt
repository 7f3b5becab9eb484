package app.biometric

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * The device's biometric prompt as a screen of the settings uses it: onError gets the prompt's
 * error code (a cancel, a timeout, too many tries), onSuccess runs once the member is recognised.
 */
class BiometricHelper private constructor(
    private val fragment: Fragment,
    private val onError: (Int) -> Unit,
    private val onSuccess: () -> Unit,
    private val cancelText: String
) {

    companion object {
        @JvmStatic
        fun create(
            fragment: Fragment,
            onError: (Int) -> Unit,
            onSuccess: () -> Unit,
            context: Context,
            cancelText: String
        ): BiometricHelper = BiometricHelper(fragment, onError, onSuccess, cancelText)

        /** Whether the device has biometrics set up that a prompt can use. */
        @JvmStatic
        fun canAuthenticate(context: Context): Boolean = biometric.BiometricHelper.canAuthenticate(context)
    }

    /** A screen that asks for the password instead when the prompt's cancel button (cancelText) is pressed. */
    fun interface Fallback {
        fun onBiometricFallback()
    }

    private var prompt: biometric.BiometricHelper? = null

    /** Shows the prompt over the fragment's activity; its cancel button falls back to the activity's password. */
    fun authenticate() {
        val activity = fragment.activity ?: return
        val shown = biometric.BiometricHelper.Builder.build(activity, onError,
            { (activity as? Fallback)?.onBiometricFallback() }, cancelText)
        prompt = shown
        shown.authenticate(onSuccess)
    }

    fun cancel() {
        prompt?.cancel()
        prompt = null
    }
}
