package biometric

import android.app.Activity
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal

/**
 * Asks the member to confirm it is them with the device's biometrics. A failed or cancelled
 * prompt reports its error code to onError; the prompt's cancel button (labelled cancelText)
 * calls onFallback.
 */
class BiometricHelper private constructor(
    private val activity: Activity,
    private val onError: (Int) -> Unit,
    private val onFallback: () -> Unit,
    private val cancelText: String
) {

    object Builder {
        @JvmStatic
        fun build(
            activity: Activity,
            onError: (Int) -> Unit,
            onFallback: () -> Unit,
            cancelText: String
        ): BiometricHelper = BiometricHelper(activity, onError, onFallback, cancelText)
    }

    companion object {
        /** Whether the device has biometrics set up that a prompt can use. */
        @JvmStatic
        fun canAuthenticate(context: Context): Boolean {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return false
            }
            val manager = context.getSystemService(BiometricManager::class.java) ?: return false
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                @Suppress("DEPRECATION")
                return manager.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
            }
            return manager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                BiometricManager.BIOMETRIC_SUCCESS
        }
    }

    private var cancellation: CancellationSignal? = null

    /** Shows the prompt; onSuccess runs once the member is recognised. */
    fun authenticate(onSuccess: () -> Unit) {
        val executor = activity.mainExecutor
        val prompt = BiometricPrompt.Builder(activity)
            .setTitle(activity.applicationInfo.loadLabel(activity.packageManager))
            .setNegativeButton(cancelText, executor) { _, _ -> onFallback() }
            .build()
        val signal = CancellationSignal()
        cancellation = signal
        prompt.authenticate(signal, executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
                onError(errorCode)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult?) {
                onSuccess()
            }
        })
    }

    fun cancel() {
        cancellation?.cancel()
        cancellation = null
    }
}
