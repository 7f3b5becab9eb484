/*
 * Builds the settings screen as a Compose list inside a fragment and runs each item's action: the
 * biometric and stability monitoring switches, data export, forget-me sign-out, password reset,
 * email preferences, and the privacy policy and terms pages. Biometric changes take two steps. The
 * switch starts authentication or a confirm dialog through AuthSessionHelper, and the view model's
 * state flips only when a sticky FlowNavigationEvent reports success while the fragment is
 * resumed. Policy items fetch a PoliciesResponse from AdminService behind a modal progress dialog
 * and open the result as an external link or an in-app web view. Item actions other than the two
 * switches first pass the EventQueue permission check and do nothing when it fails.
 */
package app.settings

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import app.analytics.Analytics
import analytics.AnalyticsTracker2
import app.auth.AuthSessionHelper
import app.biometric.BiometricHelper
import app.cache.ProgramRepository
import app.injection.ConsentDialog
import app.injection.ConsentListener
import app.injection.ProgramStatePreferences
import app.logging.Logger
import app.privacy.PrivacyPolicyDialog
import program.ProgramUtil
import app.state.AppStateStore
import app.ui.login2.ToastHelper
import web.QueryParamUtil
import api.ApiError
import api.ApiErrorCallback
import api2.AdminService
import com.weldatra.advodroid.ConsentStatus
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.activity.WebViewActivity
import com.weldatra.advodroid.api.model.PoliciesResponse
import com.weldatra.advodroid.events.FlowNavigationEvent
import com.weldatra.advodroid.login.authorization.AuthorizationActivity
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.SignOutHelper
import com.weldatra.advodroid.util.getDimen
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject

@AndroidEntryPoint
class SCPreferencesFragment : SCPreferencesBaseFragment() {

    @Inject
    @Transient
    lateinit var mAdminService: AdminService

    @Inject
    lateinit var mEventQueue: EventQueue

    @Inject
    lateinit var mProgramDataCacheManager: ProgramRepository

    /**
     * Holds at most one dialog: showProgressDialog dismisses any earlier one before replacing it,
     * and dismissProgress clears the reference so a closed dialog is not held.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Created in onCreateView; it stays null before that, so every use goes through a safe call
     * and does nothing on null.
     */
    private var biometricAuthHelper: AuthSessionHelper? = null
    /**
     * Assigned in onCreateView; the event handler, the biometric error handler and the Compose
     * list all read it, so none of them may run before the view is created.
     */
    lateinit var mViewModel: PreferencesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injection runs here, before any injected field is read in this method or in the
        // composition below.
        WeldaTraApplication.entryPointFromApp().inject(this)
        mViewModel = ViewModelProvider(this).get(PreferencesViewModel::class.java)
        val activity = requireActivity()
        // Binds the prompt's callbacks: an error code goes to onBiometricAuthError, and success
        // goes to enableBiometrics, which shows progress and asks the helper to enable the guard.
        val callbacks = BiometricHelper.create(
            this,
            { onBiometricAuthError(it) },
            { enableBiometrics() },
            requireContext(),
            resources.getString(R.string.login_with_biometrics)
        )
        biometricAuthHelper = AuthSessionHelper(activity, callbacks)
        // Seeds the switch from the stored session guard flag, so the list shows the saved setting
        // each time the view is rebuilt.
        mViewModel.setBiometricEnabled(ProgramStatePreferences.isSessionGuardEnabled)

        // Read once per view creation and passed into the composition as its starting value; later
        // consent changes are tracked only by the switch's own state.
        val initialStabilityMonitoring =
            ConsentStatus.getStateValue(AppStateStore.datadogTrackingConsent) == kb.a_2.GRANTED

        val composeView = ComposeView(requireContext())
        // The fragment's whole UI is this single ComposeView, so the Compose list holds every
        // setting.
        composeView.setContent {
            PreferencesList(
                viewModel = mViewModel,
                initialStabilityMonitoring = initialStabilityMonitoring
            )
        }
        return composeView
    }

    override fun onDestroyView() {
        // Closes a still-open progress dialog so it does not outlive the fragment's view.
        dismissProgress()
        super.onDestroyView()
    }

    /**
     * Requests the Terms of Service from the server
     * On success, the response is internally handled by this class.
     */
    private fun requestTerms() {
        // Both policy requests call the same endpoint with the current session id; only the
        // success handler differs, and it picks out the terms fields.
        mAdminService.getPolicies(
            ProgramStatePreferences.getSessionId(),
            { response -> onTermsResponse(response) },
            object : ApiErrorCallback() {
                override fun onFailure(e: ApiError) {
                    // Passing true dismisses the progress dialog opened by openTerms, so a failed
                    // request does not leave the screen blocked.
                    setProgressVisibleState(true)
                    UIUtil.showOfflineDialog(activity, false)
                }

                override fun onErrorResponse(errorResponse: ApiError) {
                    setProgressVisibleState(true)
                    super.onErrorResponse(errorResponse)
                }
            }
        )
    }

    /**
     * Requests the Privacy Policy from the server
     * On success, the response is internally handled by this class.
     */
    private fun requestPrivacyPolicy() {
        mAdminService.getPolicies(
            ProgramStatePreferences.getSessionId(),
            { response -> onPrivacyPolicyResponse(response) },
            object : ApiErrorCallback() {
                override fun onFailure(e: ApiError) {
                    setProgressVisibleState(true)
                    UIUtil.showOfflineDialog(activity, false)
                }

                override fun onErrorResponse(errorResponse: ApiError) {
                    setProgressVisibleState(true)
                    super.onErrorResponse(errorResponse)
                }
            }
        )
    }

    /**
     * Sticky, so an event posted while the fragment was paused is delivered when onResume
     * registers it again.
     */
    @Subscribe(sticky = true)
    fun onEvent(event: FlowNavigationEvent) {
        // Removing the sticky event keeps it from being delivered a second time on the next
        // onResume.
        EventBus.getDefault().removeStickyEvent(event)
        dismissProgress()
        when (event.type) {
            "flow_handshake_success" -> {
                // Success flips the stored state. For example, false becomes true after a
                // successful enable, and the branch below then saves the guard and tracks
                // BiometricOn:success.
                mViewModel.setBiometricEnabled(!mViewModel.biometricEnabledState().value)

                // Reads the value just flipped, so true here means the guard was just turned off.
                if (!mViewModel.biometricEnabledState().value) {
                    biometricAuthHelper?.reset()
                    ToastHelper.show(R.string.device_auth_disabled)
                } else {
                    ProgramStatePreferences.setSessionGuardEnabled(true)
                    showToast(
                        getString(R.string.device_auth_success)
                    )
                }
                // The event name follows the flipped state, so it names the setting's new value.
                AnalyticsTracker2.trackEvent(
                    if (mViewModel.biometricEnabledState().value) "ADV:Settings:BiometricOn:success" else "ADV:Settings:BiometricOff:success",
                    "organization_menu"
                )
            }

            "flow_handshake_error" -> {
                // No flip happens on error, so the name comes from the state before the attempt.
                val eventName = if (!mViewModel.biometricEnabledState().value) {
                    "ADV:Settings:BiometricOff:error"
                } else {
                    "ADV:Settings:BiometricOn:error"
                }

                AnalyticsTracker2.trackError(
                    eventName,
                    "organization_menu",
                    "handshake_error",
                    event.errorCode
                )
            }

            "flow_handshake_cancel" -> {
                val eventName = if (!mViewModel.biometricEnabledState().value) {
                    "ADV:Settings:BiometricOff:error"
                } else {
                    "ADV:Settings:BiometricOn:error"
                }
                // A cancel has no error code from the event, so -1 is sent in its place.
                AnalyticsTracker2.trackError(
                    eventName,
                    "organization_menu",
                    "handshake_cancel",
                    -1
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        // Unregistering while paused holds back events; sticky ones wait for onResume.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registering after super.onResume delivers any pending sticky FlowNavigationEvent right
        // away.
        EventBus.getDefault().register(this)
    }

    /**
     * Shows the dialog with confirm and cancel buttons
     */
    private fun showForgetMeDialog() {
        // When the permission check fails, no dialog appears and nothing is tracked.
        if (mEventQueue.checkPermission(EventQueue.DEFAULT_EVENT)) {
            val dialog = AlertDialog.Builder(
                requireContext(),
                R.style.AlertDialogTheme
            )
                .setTitle(R.string.signout_confirm)
                .setMessage(R.string.forget_me_pop_up_body)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    confirmSignOut()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    cancelSignOut(dialog)
                }
                .create()

            dialog.show()
        }
    }

    fun openPrivacyPolicy() {
        if (mEventQueue.checkPermission(EventQueue.DEFAULT_EVENT)) {
            // Custom auth shows the local picker dialog and sends no server request or analytics
            // event.
            if (ConnectivityUtil.isCustomAuth()) {
                showPrivacyPolicyPicker()
            } else {
                Analytics.track("ADV:Settings:PrivacyPolicy:tap")
                // false shows the progress dialog; it stays up until the response or error handler
                // passes true.
                setProgressVisibleState(false)
                requestPrivacyPolicy()
            }
        }
    }

    fun resetPassword() {
        // The true flag and "update_password" are passed to AuthorizationActivity as shown; this
        // screen does not read any result.
        if (mEventQueue.checkPermission(EventQueue.DEFAULT_EVENT)) {
            // Navigate to the authorization screen to update the password.
            val intent = AuthorizationActivity.createDeepLinkIntent(
                activity,
                true,
                "update_password"
            )
            startActivity(intent)
        }
    }

    /**
     * Shows the term of service.
     */
    fun openTerms() {
        // Unlike the privacy policy, terms always come from the server; the list hides this item
        // under custom auth.
        if (mEventQueue.checkPermission(EventQueue.DEFAULT_EVENT)) {
            Analytics.track("ADV:Settings:TOS:tap")
            setProgressVisibleState(false)
            requestTerms()
        }
    }

    /**
     * The meaning is inverted from the name: false shows the blocking dialog and true dismisses
     * it.
     */
    fun setProgressVisibleState(state: Boolean) {
        if (!state) showProgressDialog() else dismissProgress()
    }

    /**
     * Opens the link, falling back to an embedded web view when it was not opened externally.
     *
     * @param link The external URL to access
     * @param title webPage title to be displayed
     */
    private fun openWebLink(link: String?, title: String?) {
        val activity = activity
        // Does nothing when detached. When QueryParamUtil reports the link as opened outside the
        // app, no web view starts; otherwise an in-app WebViewActivity opens the URL.
        if (activity != null && !QueryParamUtil.openExternally(activity, link)) {
            val intent = WebViewActivity.createUrlIntent(
                activity,
                title,
                null,
                link,
                true,
                true
            )
            startActivity(intent)
        }
    }

    /**
     * Prompt dialog to pick the privacy policy
     */
    private fun showPrivacyPolicyPicker() {
        // The picker's listener ignores the selection, so the dialog itself has to handle opening
        // a policy.
        val dialog = PrivacyPolicyDialog.newInstance(
            PolicyPickerListener(), true
        )
        dialog.show(childFragmentManager, "privacyPolicyPicker")
        // Set after show, so the picker can be closed only through its own buttons.
        dialog.isCancelable = false
    }

    private fun showProgressDialog() {
        // Closing any current dialog first keeps a second call from stacking dialogs and losing
        // the reference to the first.
        dismissProgress()
        progressDialog = ProgressDialog(activity).apply {
            setCancelable(false)
        }
        progressDialog?.setMessage(getString(R.string.awaiting_awesomeness))
        progressDialog?.show()
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    private fun confirmSignOut() {
        // Forget-me signs out with false; exportData calls the same helper with true.
        SignOutHelper.signOut(requireActivity(), false)
    }

    private fun cancelSignOut(dialog: DialogInterface) {
        // Only a cancel is tracked here; the confirm path leaves tracking to SignOutHelper, if it
        // tracks at all.
        Analytics.track("ADV:Settings:SignOut:cancel")
        dialog.dismiss()
    }

    @Composable
    fun PreferencesList(
        viewModel: PreferencesViewModel,
        initialStabilityMonitoring: Boolean
    ) {
        // The switch reflects the view model's flow; tapping it does not change this value, so it
        // only moves once onEvent records a success.
        val isBiometricEnabled by viewModel.biometricEnabledState().collectAsState()
        // remember keeps the switch value across recompositions of this list.
        val stabilityMonitoringState =
            remember { mutableStateOf(initialStabilityMonitoring) }
        val biometricStringRes = getDeviceAuthStringRes()

        Column {
            // App preferences
            SectionHeader(stringResource(R.string.settings))

            // A null resource from getDeviceAuthStringRes means AuthSessionHelper reports no
            // device auth, and the biometric row is left out.
            if (biometricStringRes != null) {
                ToggleSettingItem(
                    title = stringResource(biometricStringRes),
                    checked = isBiometricEnabled,
                    onCheckedChange = { isChecked ->
                        onBiometricToggled(isChecked)
                    }
                )
            }

            // Export and forget-me appear together, and only when GDPR compliance is on and
            // account management is not restricted.
            if (mProgramDataCacheManager.isGdprComplianceEnabled() && !ProgramUtil.isAccountManagementRestricted(activity)) {
                SettingItem(
                    title = stringResource(R.string.export_my_data),
                    onClick = { exportData() }
                )
                SettingItem(
                    title = stringResource(R.string.forget_me),
                    onClick = { showForgetMeDialog() }
                )
            }
            // The reset password row needs this "sso" check on the session type to be false and
            // account management not to be restricted.
            if (!to.e_2.i(
                    ProgramStatePreferences.getSessionType(),
                    "sso"
                )
            ) {
                if (!ProgramUtil.isAccountManagementRestricted(activity)) {
                    SettingItem(
                        title = stringResource(R.string.reset_account_password),
                        onClick = { resetPassword() }
                    )
                }
            }
            // A null or blank URL hides the row, so openEmailPreferences only runs with a
            // non-blank URL from the repository.
            val emailPreferenceUrl = mProgramDataCacheManager.emailPreferenceUrl
            if (!emailPreferenceUrl.isNullOrBlank() &&
                ProgramUtil.allowsEmailPreferences(activity)
            ) {
                SettingItem(
                    title = stringResource(R.string.email_preferences),
                    onClick = { openEmailPreferences() }
                )
            }

            // Runs on first composition and again whenever the key changes, resetting the switch
            // to the consent read in onCreateView.
            LaunchedEffect(initialStabilityMonitoring) {
                stabilityMonitoringState.setFlagState(
                    initialStabilityMonitoring
                )
            }
            // Turning it on changes nothing right away; the switch flips only when the consent
            // dialog's listener reports a grant.
            ToggleSettingItem(
                title = stringResource(R.string.stability_monitoring_enabled),
                checked = stabilityMonitoringState.readFlag(),
                onCheckedChange = { isChecked ->
                    if (isChecked) {
                        ConsentDialog.show(
                            requireActivity(),
                            PermissionResultListener(stabilityMonitoringState)
                        )
                    } else {
                        // Turning it off is immediate, with no dialog: the switch clears,
                        // NOT_GRANTED is stored in AppStateStore, and its state value is passed
                        // on.
                        stabilityMonitoringState.setFlagState(false)
                        val consentStatus = ConsentStatus.NOT_GRANTED
                        AppStateStore.datadogTrackingConsent = consentStatus.value
                        ba.c_2.p(ConsentStatus.getStateValue(consentStatus.value))
                    }
                }
            )

            // App Info
            SectionHeader(stringResource(R.string.about))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = getDimen(R.dimen.medium_upper_over_padding))
                    .padding(horizontal = getDimen(R.dimen.standard_padding)),
                verticalArrangement = u0.c_2.b()
            ) {
                Text(
                    text = stringResource(R.string.Version),
                    fontSize = 16.sp
                )
                Text(
                    text = ConnectivityUtil.getAppVersion(activity),
                    color = b2.d0_2.c(),
                    fontSize = 16.sp
                )
            }
            SettingItem(
                title = stringResource(R.string.privacy_policy),
                onClick = { openPrivacyPolicy() }
            )

            // Mirrors openPrivacyPolicy: under custom auth, terms are not offered at all.
            if (!ConnectivityUtil.isCustomAuth()) {
                SettingItem(
                    title = stringResource(R.string.terms_of_service),
                    onClick = { openTerms() }
                )
            }
        }
    }

    /**
     * Returns R.string.device_auth only when AuthSessionHelper reports availability; the list
     * hides the biometric row on null.
     */
    fun getDeviceAuthStringRes(): Int? =
        if (AuthSessionHelper.isAvailable()) R.string.device_auth else null

    private fun onTermsResponse(response: PoliciesResponse?) {
        // Dismisses progress before any check, so a null response or a finishing activity still
        // unblocks the screen.
        setProgressVisibleState(true)

        activity?.takeUnless { it.isFinishing }?.let {
            // "link" opens termsLink through openWebLink, "text" renders the terms HTML in a web
            // view, and any other format is only logged.
            response?.let { responseObject ->
                if (to.e_2.i("link", responseObject.termsFormat)) {
                    openWebLink(responseObject.termsLink, getString(R.string.terms_of_service))
                } else if (to.e_2.i("text", responseObject.termsFormat)) {
                    val intent = WebViewActivity.createHtmlIntent(
                        activity,
                        getString(R.string.terms_of_service),
                        responseObject.terms,
                        null,
                        true
                    )
                    startActivity(intent)
                } else {
                    Logger.log("onResponse: ToS format error")
                }
            }
        }
    }

    private fun onPrivacyPolicyResponse(response: PoliciesResponse?) {
        // Same order as onTermsResponse: dismiss progress first, then open nothing if the activity
        // is gone, finishing or the response is null.
        setProgressVisibleState(true)

        activity?.takeUnless { it.isFinishing }?.let {
            // Chooses by privacyFormat: "link" opens privacyLink and "text" renders the privacy
            // HTML; any other value is only logged.
            response?.let { responseObject ->
                if (to.e_2.i("link", responseObject.privacyFormat)) {
                    openWebLink(responseObject.privacyLink, getString(R.string.privacy_policy))
                } else if (to.e_2.i("text", responseObject.privacyFormat)) {
                    val intent = WebViewActivity.createHtmlIntent(
                        activity,
                        getString(R.string.privacy_policy),
                        responseObject.privacy,
                        null,
                        true
                    )

                    startActivity(intent)
                } else {
                    Logger.log("onResponse: Privacy Policy format error")
                }
            }
        }

    }

    /**
     * The tap is tracked before any outcome is known; the result arrives later through
     * onBiometricAuthError or onEvent.
     */
    fun onBiometricToggled(isChecked: Boolean) {
        if (isChecked) {
            biometricAuthHelper?.startAuthentication()
            AnalyticsTracker2.trackEvent(
                "ADV:Settings:BiometricOn:tap", "organization_menu"
            )
        } else {
            showDisableBiometricDialog()
            AnalyticsTracker2.trackEvent(
                "ADV:Settings:BiometricOff:tap", "organization_menu"
            )
        }
    }

    /**
     * Every error code shows the same failure toast; only the analytics event depends on the code.
     */
    private fun onBiometricAuthError(errorCode: Int) {
        val authFailMessage = resources.getString(R.string.authentication_fail)
        showToast(authFailMessage)

        // Code 3 is tracked with reason timeout and 7 with too_many_tries, both with -1 as the
        // error code; unlisted codes send a plain BiometricOn:error event.
        when (errorCode) {
            3 -> AnalyticsTracker2.trackError(
                "ADV:Settings:BiometricOn:error",
                "organization_menu",
                "timeout",
                -1
            )

            7 -> AnalyticsTracker2.trackError(
                "ADV:Settings:BiometricOn:error",
                "organization_menu",
                "too_many_tries",
                -1
            )

            // For this code the name follows the current state: true tracks BiometricOn:cancel and
            // false tracks BiometricOff:cancel.
            10 -> {
                if (mViewModel.biometricEnabledState().value) {
                    AnalyticsTracker2.trackEvent(
                        "ADV:Settings:BiometricOn:cancel", "organization_menu"
                    )
                } else {
                    AnalyticsTracker2.trackEvent(
                        "ADV:Settings:BiometricOff:cancel", "organization_menu"
                    )
                }
            }

            else -> AnalyticsTracker2.trackEvent(
                "ADV:Settings:BiometricOn:error", "organization_menu"
            )
        }
    }

    /**
     * The progress dialog shown here stays up until onEvent dismisses it on a handshake result, or
     * until the view is destroyed.
     */
    private fun enableBiometrics() {
        showProgressDialog()
        biometricAuthHelper?.setEnabled(true)
    }

    /**
     * As with enabling, the progress dialog shown here closes in onEvent.
     */
    private fun confirmDisableBiometric(dialog: DialogInterface, i: Int) {
        try {
            showProgressDialog()
            biometricAuthHelper?.setEnabled(false)
            dialog.dismiss()
        } catch (e: Exception) {
            // Failures while disabling are ignored
        }
    }

    /**
     * Dismissing leaves the view model unchanged, so the switch keeps showing enabled.
     */
    private fun cancelDisableBiometric(dialog: DialogInterface, i: Int) {
        dialog.dismiss()
        AnalyticsTracker2.trackEvent(
            "ADV:Settings:BiometricOff:cancel",
            "organization_menu"
        )
    }

    /**
     * The email preference URL goes in the URL slot of createHtmlIntent with null HTML, so the web
     * view loads that page.
     */
    private fun openEmailPreferences() {
        if (mEventQueue.checkPermission(EventQueue.DEFAULT_EVENT)) {
            startActivity(
                WebViewActivity.createHtmlIntent(
                    activity,
                    getString(R.string.email_preferences),
                    null,
                    mProgramDataCacheManager.emailPreferenceUrl,
                    true
                )
            )
        }
    }

    /**
     * Export goes through SignOutHelper with true rather than calling a separate export call.
     */
    private fun exportData() {
        if (mEventQueue.checkPermission(EventQueue.DEFAULT_EVENT)) {
            SignOutHelper.signOut(requireActivity(), true)
        }
    }

    /**
     * Shown when the switch is turned off; the positive button starts disabling and the negative
     * one only dismisses and tracks the cancel.
     */
    private fun showDisableBiometricDialog() {
        AlertDialog
            .Builder(requireContext(), R.style.AlertDialogTheme)
            .setMessage(R.string.disable_device_auth)
            .setPositiveButton(R.string.turn_off) { dialog, which ->
                confirmDisableBiometric(dialog, which)
            }
            .setNegativeButton(R.string.cancel) { dialog, which ->
                cancelDisableBiometric(dialog, which)
            }
            .show()
    }

    /**
     * Uses the fragment's activity as the Toast context.
     */
    private fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        getDeviceAuthStringRes()
    }
    private class PolicyPickerListener : PrivacyPolicyDialog.PolicySelectionListener {
        override fun onPolicySelected(canada: Boolean) {
            // Do nothing
        }
    }
    /**
     * readFlag and setFlagState wrap plain value access on the Compose state that backs the
     * stability switch.
     */
    private fun MutableState<Boolean>.readFlag(): Boolean = this.value

    private fun MutableState<Boolean>.setFlagState(value: Boolean) {
        this.value = value
    }

    /**
     * Inner class so it can use the fragment's private setFlagState extension on the switch state
     * it was given.
     */
    private inner class PermissionResultListener(
        private val stabilityMonitoringState: MutableState<Boolean>
    ) : ConsentListener {

        /**
         * A refusal only clears the switch and stores nothing; a grant also stores GRANTED in
         * AppStateStore and passes its state value on, mirroring the switch-off path.
         */
        override fun onConsentChanged(isGranted: Boolean) {
            stabilityMonitoringState.setFlagState(isGranted)
            if (isGranted) {
                val consentStatus = ConsentStatus.GRANTED
                AppStateStore.datadogTrackingConsent = consentStatus.value
                ba.c_2.p(ConsentStatus.getStateValue(consentStatus.value))
            }
        }
    }
}
