/*
 * Runs the session guard screen: it wraps a BiometricHelper in an AuthSessionHelper, sending
 * prompt failures to analytics and success to a sticky navigation event. The prompt starts by
 * itself in onResume, or when the continue button is pressed. The sessionGuardShown flag stops
 * onResume from launching it again while one is already up. The flag is cleared only when a view
 * is created and on success, so after an error only the button restarts the prompt. The button
 * label depends on whether biometrics are available.
 */
package app.session

import analytics.AnalyticsTracker2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.biometric.BiometricPrompt
import androidx.databinding.DataBindingUtil
import app.databinding2.SessionGuardBinding
import app.biometric.BiometricHelper
import com.weldatra.advodroid.events.FlowNavigationEvent
import com.weldatra.dig.android.googleplay.R
import fragments.BaseBackFragment
import org.greenrobot.eventbus.EventBus
import app.auth.AuthSessionHelper
import viewmodel.BiometricViewModel

/**
 * Shows the session guard prompt (biometric or device credential) and reports its outcome.
 */
class BiometricEnableFragment : BaseBackFragment() {

    private var binding: SessionGuardBinding? = null
    /**
     * Assigned in onCreateView; onResume and the button both depend on that having run first.
     */
    private lateinit var mDeviceSessionGuardManager: AuthSessionHelper
    /**
     * True from the moment a prompt is launched until success; errors leave it set.
     */
    private var sessionGuardShown = false

    private var viewModel: BiometricViewModel = BiometricViewModel()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.session_guard_fragment,
                container, false)

        binding?.setVM(viewModel)

        // Reset for each new view, so the next onResume shows the prompt even if this instance
        // showed one before.
        sessionGuardShown = false

        // The error callback gets an Int error code and the success callback takes no arguments;
        // both come back into this fragment.
        mDeviceSessionGuardManager = AuthSessionHelper(
                requireActivity(),
                BiometricHelper.create(
                        this,
                        { showBiometricError(it) },
                        { onBiometricSuccess() },
                        requireContext(),
                        resources.getString(R.string.cancel_to_sign_in)))

        // Chooses the label once, when the view is created; a change in biometric availability
        // later does not update it.
        viewModel.setButtonText(if (mDeviceSessionGuardManager.isBiometricAvailable())
            resources.getString(R.string.continue_with_biometrics)
        else
            resources.getString(R.string.continue_with_keyguard))
        binding?.continueButton?.setOnClickListener {
            onContinueClicked(it)
        }
        return binding?.root
    }

    private fun onContinueClicked(view: View) {
        mDeviceSessionGuardManager.startAuthentication()
        sessionGuardShown = true
    }

    /**
     * Analytics event is tracked based on the type of error seen
     */
    private fun showBiometricError(i:Int){
       // Timeout and lockout are tracked as errors with their own labels, and a user cancel as a
       // cancel event. Every other code becomes a generic error event.
       when(i){
           BiometricPrompt.ERROR_TIMEOUT ->
               AnalyticsTracker2.trackError("ADV:BiometricEnable:error", "in_app",
                       "timeout", -1)

               BiometricPrompt.ERROR_LOCKOUT ->
               AnalyticsTracker2.trackError("ADV:BiometricEnable:error", "in_app",
                       "too_many_tries", -1)

               BiometricPrompt.ERROR_USER_CANCELED ->
               AnalyticsTracker2.trackEvent("ADV:BiometricEnable:cancel", "in_app")

                else -> AnalyticsTracker2.trackEvent("ADV:BiometricEnable:error", "in_app")

           }
    }

    private fun onBiometricSuccess(){
        sessionGuardShown = false
        // Posted sticky, so a subscriber that registers after this moment still receives the
        // success event.
        EventBus.getDefault().postSticky(FlowNavigationEvent("flow_biometrics_success"))
    }

    override fun onResume() {
        super.onResume()

        // Skips a relaunch when the fragment resumes while a prompt is already shown or after a
        // failed attempt.
        if (!sessionGuardShown) {
            mDeviceSessionGuardManager.startAuthentication()
            sessionGuardShown = true
        }
    }

    override fun handleBackPress(): Boolean = false
}
