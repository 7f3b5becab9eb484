/*
 * Receives the consent dialog's answer: true for allow, false otherwise.
 */
package app.injection

interface ConsentListener {
    fun onConsentChanged(isGranted: Boolean)
}
