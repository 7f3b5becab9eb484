/*
 * Asks the user, in a dialog that can't be dismissed without a choice, whether to allow tracking,
 * and records the answer. Either button first tells the optional ConsentListener. It then stores
 * the matching ConsentStatus state value in AppStateStore, closes the dialog and passes the state
 * computed from that value to ba.c_2.p. showConsentDialogIfPending opens the dialog only while the
 * stored value computes to kb.a_2.PENDING.
 */
package app.injection

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.state.AppStateStore
import com.weldatra.advodroid.ConsentStatus
import com.weldatra.dig.android.googleplay.R

object ConsentDialog {
    @JvmStatic
    fun showConsentDialog(activity: Activity, listener: ConsentListener? = null) {
        val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
        // Back presses and outside taps are ignored, so the dialog closes only through a button
        // and a value is always saved.
        builder.setCancelable(false)
        builder.setTitle(activity.getString(R.string.dd_consent_alert_title))
        builder.setMessage(activity.getString(R.string.dd_consent_alert_message))
        builder.setNegativeButton(R.string.common_dont_allow) { di: DialogInterface, e: Int ->
            onNegativeClick(listener, di, e)
        }
        builder.setPositiveButton(R.string.common_allow) { di: DialogInterface, e: Int ->
            onPositiveClick(listener, di, e)
        }
        val dialog = builder.create()
        dialog.show()
    }

    fun onNegativeClick(listener: ConsentListener?, dialog: DialogInterface, id: Int) {
        listener?.onConsentChanged(false)
        val consentValue = ConsentStatus.NOT_GRANTED.stateValue
        saveConsentAndDismiss(consentValue, dialog)
    }

    fun onPositiveClick(listener: ConsentListener?, dialog: DialogInterface, id: Int) {
        listener?.onConsentChanged(true)
        val consentValue = ConsentStatus.GRANTED.stateValue
        saveConsentAndDismiss(consentValue, dialog)
    }

    @JvmStatic
    fun show(activity: Activity, listener: ConsentListener?) = showConsentDialog(activity, listener)

    fun showConsentDialogIfPending(activity: Activity) {
        // Any other computed state skips the dialog.
        if (ConsentStatus.calculateConsentState(AppStateStore.getDatadogTrackingConsent()) == kb.a_2.PENDING) {
            showConsentDialog(activity)
        }
    }

    /**
     * The state is saved before ba.c_2.p runs, so that call receives the state computed from the
     * very string just stored.
     */
    private fun saveConsentAndDismiss(state: String, dialog: DialogInterface) {
        AppStateStore.setDatadogTrackingConsent(state)
        dialog.dismiss()
        ba.c_2.p(ConsentStatus.calculateConsentState(state))
    }
}
