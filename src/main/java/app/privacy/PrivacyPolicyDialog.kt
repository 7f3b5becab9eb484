/*
 * Modal dialog that shows a privacy policy from a bundled HTML asset and reports the choice
 * through PolicySelectionListener. newInstance stores the listener in the companion and the
 * initial checkbox state in the arguments. onResume swaps the positive button's handler, so
 * acceptance requires the ticked checkbox. Decline reports false and closes. Confirm reports true
 * and closes, or shows an error when the box is unticked.
 */
package app.privacy

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding2.AlertPrivacyBinding
import com.weldatra.advodroid.util.AssetFileReader
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import java.lang.ref.WeakReference

class PrivacyPolicyDialog: DialogFragment() {
    private lateinit var mViewBinder: AlertPrivacyBinding

    interface PolicySelectionListener {
        fun onPolicySelected(accepted: Boolean)
    }

    companion object{

        @JvmStatic
        fun createInstance(listener: PolicySelectionListener, policyAccepted: Boolean): DialogFragment {
          return  newInstance(listener, policyAccepted)
        }

        /**
         * Held in the companion, so it is shared by every instance; set by newInstance, and by
         * onAttach when the host activity is a listener.
         */
        lateinit var mPolicySelectionEventListener : PolicySelectionListener
        /**
         * Argument key for the checkbox state applied in onResume.
         */
        const val KEY_ACCEPTED_POLICY = "com.weldatra.advodroid.baidu.KEY_ACCEPTED_POLICY"
        /**
         * Each call overwrites the shared listener, so the latest caller gets events from any
         * instance still showing.
         */
        fun newInstance(listener: PolicySelectionListener, policyAccepted: Boolean): DialogFragment {
            this.mPolicySelectionEventListener = listener
            val args = Bundle()
            args.apply {
                putBoolean(KEY_ACCEPTED_POLICY, policyAccepted)
            }

            val fragment = PrivacyPolicyDialog()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var mAlertDialog: AlertDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A dialog recreated by the system reports to its new host, not to the destroyed one.
        (context as? PolicySelectionListener)?.let { mPolicySelectionEventListener = it }
    }

    private fun onAcceptClicked(di: DialogInterface, i: Int) {
        // Acceptance is handled by the click listener set in onResume
    }

    private fun onDeclineClicked(di: DialogInterface, i: Int) {
        mPolicySelectionEventListener.onPolicySelected(false)
        mAlertDialog.dismiss()
    }

    private fun onConfirmClicked(view: View) {
        // The box is checked at click time, so the user's current toggle counts, not the initial
        // argument.
        if (mViewBinder.checkBox.isChecked) {
            mPolicySelectionEventListener.onPolicySelected(true)
            mAlertDialog.dismiss()
        } else {
            // activity is null once the fragment is detached; then no error is shown.
            activity?.let {
                DialogUtil.showMessage(
                    WeakReference(it),
                    mViewBinder.scrollView,
                    resources.getString(R.string.error_privacy_policy_ch),
                    isLongDuration = false,
                    isErrorMessage = true
                )
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater = LayoutInflater.from(activity)

        mViewBinder = DataBindingUtil.inflate(inflater, R.layout.alert_privacy, null, false)
        val privacyPolicyDetails = AssetFileReader.readAsset(context, "privacy_policy_chinese.txt")
        mViewBinder.webView.loadDataWithBaseURL(null, privacyPolicyDetails, "text/html", "utf-8", null)


        // setCancelable(false) and setCanceledOnTouchOutside(false) leave the buttons as the only
        // way to close it.
        mAlertDialog = AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
            .setCancelable(false)
            .setView(mViewBinder.root)
            .setPositiveButton(R.string.accept_ch) { di, i -> onAcceptClicked(di, i) }
            .setNegativeButton(R.string.decline_ch) { di, i -> onDeclineClicked(di, i) }
            .create()

        mAlertDialog.setCanceledOnTouchOutside(false)

        return mAlertDialog
    }

    override fun onResume() {
        super.onResume()

        if (::mAlertDialog.isInitialized) {
            // Each resume resets the checkbox to the argument value, undoing any toggle made
            // before.
            mViewBinder.checkBox.isChecked = arguments?.getBoolean(KEY_ACCEPTED_POLICY) ?: false

            // AlertDialog buttons exist only once the dialog is shown, hence the lookup here. A
            // view click listener replaces the builder's handler, which stops auto-dismiss on
            // accept and lets onConfirmClicked decide.
            mAlertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.let { submitButton ->
                submitButton.setOnClickListener { onConfirmClicked(it) }
            }
        }
    }

}
