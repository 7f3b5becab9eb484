// Stand-in for AndroidX Biometric (not served as a jar): only the members this project calls.
package androidx.biometric;

/** The prompt's error codes, as the platform's biometric prompt reports them. */
public class BiometricPrompt {
    public static final int ERROR_TIMEOUT = android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT;
    public static final int ERROR_LOCKOUT = android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT;
    public static final int ERROR_USER_CANCELED = android.hardware.biometrics.BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED;
}
