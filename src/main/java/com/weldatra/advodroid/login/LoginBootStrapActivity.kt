/*
 * Decides where the app goes at launch: it makes sure bootstrap data is stored, then, once the
 * user taps to continue, opens a deep link, the multitenant login screen or the program list.
 * onResume starts the check through continueBootStrap, which either fetches bootstrap data from
 * AdminService or, when JSON is already stored, marks the screen ready at once. A fetched response
 * first passes a token check. Online, it then shows the privacy policy dialog, whose acceptance
 * leads to a permission request that stores the JSON. Offline, it is stored straight away, with a
 * jump to MainActivity when a session id exists. StatusViewModel is the shared state: the lambda
 * passed to the layout calls navigateToNextScreen, which acts only after isBusy has been set true.
 */
package com.weldatra.advodroid.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import api.ApiError
import api.ApiErrorCallback
import api2.AdminService
import app.auth.AuthTemplatePresenter
import app.injection.PermissionHelper as PermissionRequester
import app.injection.ProgramStatePreferences
import app.login.ui.LoginBaseUiActivity
import app.login.ui.LoginBootStrapLayout
import app.privacy.PrivacyPolicyDialog
import app.state.AppStateStore
import app.ui.StatusViewModel
import com.weldatra.advodroid.activity.MainActivity
import com.weldatra.advodroid.api.model.BootStrapResponse
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.devicesessionguardmanager.DeviceSessionGuardActivity
import com.weldatra.advodroid.events.ConnectivityChangeEvent
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity
import com.weldatra.advodroid.login.programlist.ProgramListActivity
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.advodroid.util.SessionHelper
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.HashMap
import javax.inject.Inject
import json.JsonUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.authentication.AuthSessionHelper
import text.StringUtils
import app.ui.login2.ToastHelper

/**
 * Boot strapping activity for the app. It loads the bootstrap data, then launches [MainActivity]
 * if a session exists, otherwise the deep link, [MultiTenantLoginActivity] or [ProgramListActivity].
 */
@AndroidEntryPoint
class LoginBootStrapActivity : LoginBaseUiActivity(), PrivacyPolicyDialog.PolicySelectionListener {


    /**
     * Hilt injects this field during super.onCreate, so fetchBootStrap, reached later from
     * onResume, finds it set.
     */
    @Inject
    lateinit var mAdminService: AdminService

    /**
     * State shared with LoginBootStrapLayout; isBusy works as the flag that bootstrapping is
     * finished and navigation may proceed, while isDone and awesomeness are set alongside it for
     * the layout.
     */
    private lateinit var mData: StatusViewModel

    /**
     * Deep link from the launching intent; it survives recreation through onSaveInstanceState and,
     * when non-blank, takes priority over the login screens in navigateToNextScreen.
     */
    private var linkData: String? = null

    /**
     * Set only on the online path of handleBootStrapResponse, and read when the permission step
     * serializes it into AppStateStore.
     */
    private var bootStrapResponse: BootStrapResponse? = null

    /**
     * Stored bootstrap JSON marks that bootstrapping already finished: a non-empty value skips the
     * network call and readies the screen for a tap, an empty one starts a fetch. This runs from
     * onResume, on reconnection and from the retry dialog, so it can run several times.
     */
    private fun continueBootStrap() {
        if (StringUtils.isEmpty(AppStateStore.getBootstrapJson())) {
            fetchBootStrap()
        } else {
            mData.awesomeness = R.string.tap_to_continue
            mData.isBusy = true
            mData.isDone = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A fresh launch reads the link from the intent; after recreation the saved copy is used
        // instead, so the link is not lost.
        linkData = if (savedInstanceState == null) {
            intent.getStringExtra(EXTRA_LINK_DATA)
        } else {
            savedInstanceState.getString(EXTRA_LINK_DATA)
        }

        // ViewModelProvider scopes the model to this activity, so its flags survive configuration
        // changes.
        mData = ViewModelProvider(this)[StatusViewModel::class.java]

        setContent {
            LoginBootStrapLayout(mData) { navigateToNextScreen() }
        }
    }

    /**
     * Nothing happens until isBusy is true, so taps made before bootstrapping ends are ignored.
     * The order is deep link first, then multitenant login with the default flow code and an empty
     * third argument, then the program list.
     */
    private fun navigateToNextScreen() {
        if (mData.isBusy) {
            if (!linkData.isNullOrBlank()) {
                val intent = DeeplinkHandler.createUntrackedIntent(this)
                intent.data = Uri.parse(linkData)
                startActivity(intent)
            } else {
                if (AppStateStore.isMultitenant()) {
                    startActivity(
                        MultiTenantLoginActivity.createIntent(
                            this, AuthTemplatePresenter.defaultFlowCode, ""
                        )
                    )
                } else {
                    startActivity(Intent(this, ProgramListActivity::class.java))
                }
            }
            // Finishing takes the bootstrap screen off the back stack, so Back from the next
            // screen does not return here.
            finish()
        }
    }

    /**
     * Runs on every destroy, including after finish(): when a program is logged in, the user is
     * authenticated and the session guard preference is on, DeviceSessionGuardActivity is launched
     * with CLEAR_TOP.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (AppStateStore.isProgramLoggedIn() && AuthSessionHelper.helper.isAuthenticated() && ProgramStatePreferences.isSessionGuardEnabled) {
            val intent = Intent(this, DeviceSessionGuardActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
    }

    /**
     * When connectivity is restored it continues the BootStrap process
     */
    @Subscribe
    fun onEvent(event: ConnectivityChangeEvent) {
        // The subscriber is registered only between onResume and onPause, so reconnection retries
        // bootstrapping only while the screen is visible; disconnection events are ignored.
        if (event.isConnected()) {
            continueBootStrap()
        }
    }

    /**
     * Keeps registration balanced with the register call in onResume, so each resume starts from
     * an unregistered subscriber.
     */
    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /**
     * Any permission result, granted or not, stores the held response and marks bootstrapping
     * done, so the user can continue after a denial too; this repeats the onGranted path of
     * requestRequiredPermissions.
     */
    override fun onRequestPermissionsResult(requestCode : Int, permissions: Array<out String>, grantResults : IntArray){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        AppStateStore.setBootstrapJson(JsonUtils.toJson(bootStrapResponse))
        mData.isBusy = true // bootstrapping done
    }

    /**
     * Every resume re-enters continueBootStrap, so coming back to the screen re-checks the stored
     * JSON.
     */
    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
        continueBootStrap()
    }

    /**
     * Saves the deep link so onCreate can restore it after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(EXTRA_LINK_DATA, linkData)
        super.onSaveInstanceState(outState)
    }


    /**
     * Returns true after leaving for MainActivity when a session id is stored; on true the caller
     * must stop its own work, because this activity is already finishing.
     */
    private fun redirectToMainIfSessionValid(): Boolean {
        if (StringUtils.isNotEmpty(ProgramStatePreferences.getSessionId())) {
            startActivity(MainActivity.createIntent(this))
            finish()
            return true
        }
        return false
    }

    /**
     * Accepting moves on to the permission request. Declining clears the session id and closes the
     * screen without storing the bootstrap JSON, so continueBootStrap on the next launch fetches
     * again.
     */
    override fun onPolicySelected(isAccepted: Boolean) {
        if (isAccepted) {
            requestRequiredPermissions()
        } else {
            ProgramStatePreferences.setSessionId(null)
            finish()
        }
    }

    /**
     * Requests storage and both location permissions, each mapped to the explanation string shown
     * for it; the two location entries share one string. onDenied leaves all state unchanged.
     */
    private fun requestRequiredPermissions() {
        val permissions: MutableMap<String, String> = HashMap()
        permissions[Manifest.permission.WRITE_EXTERNAL_STORAGE] =
            getString(R.string.write_to_external_storage)
        permissions[Manifest.permission.ACCESS_COARSE_LOCATION] =
            getString(R.string.permission_for_gps_access)
        permissions[Manifest.permission.ACCESS_FINE_LOCATION] =
            getString(R.string.permission_for_gps_access)
        PermissionRequester.requestPermissions(
            permissions,
            null,
            0,
            object : PermissionRequester.PermissionCallback {
                // Persisting the response here is what later makes continueBootStrap skip the
                // fetch; isBusy then lets navigateToNextScreen proceed.
                override fun onGranted(requestCode: Int) {
                    AppStateStore.setBootstrapJson(JsonUtils.toJson(bootStrapResponse))
                    mData.isBusy = true // bootstrapping done
                }

                override fun onDenied(requestCode: Int) {}
            },
            this,
            false
        )
    }

    /**
     * Asks AdminService for bootstrap data for this package and the platform string; success goes
     * to handleBootStrapResponse and failures go to the ApiErrorCallback below.
     */
    private fun fetchBootStrap() {
        mAdminService.detectBootstrap(packageName, getString(R.string.platform),
            this, { response: BootStrapResponse? -> handleBootStrapResponse(response) }
             , object : ApiErrorCallback() {
                // Shows the default error dialog; unlike onApiError it sets no state and offers no
                // retry.
                override fun onError(e: ApiError) {
                    DialogUtil.showDefaultError(this@LoginBootStrapActivity, false, true)
                }

                // Marks isDone and offers a retry that re-runs continueBootStrap; no JSON was
                // stored, so that retry fetches again.
                override fun onApiError(errorResponse: ApiError) {
                    super.onApiError(errorResponse)
                    mData.isDone = true
                    DialogUtil.showRetryDialog(
                        this@LoginBootStrapActivity
                    ) { continueBootStrap() }
                }
            }
        )
    }

    /**
     * A non-blank validationToken is checked with AnalyticsTracker. A false result shows a failure
     * toast, logs out and finishes this activity with those below it of the same affinity, and
     * nothing else runs. A missing mobileApp or a blank token skips the check.
     */
    private fun handleBootStrapResponse(bootStrapResponse: BootStrapResponse?) {
        if (bootStrapResponse?.mobileApp != null &&
                !bootStrapResponse.mobileApp.validationToken.isNullOrBlank()
        ) {
            val tokenChanged = AnalyticsTracker.tracker.checkToken(this, bootStrapResponse.mobileApp.validationToken)
            if (!tokenChanged) {
                ToastHelper.showToast(R.string.authentication_fail)
                SessionHelper.logoutToHome(this)
                finishAffinity()
                return;
            }
        }

        // Online, the response is held and the privacy policy must be accepted before it is
        // stored. Offline, it is stored at once and no policy dialog is shown.
        if (ConnectivityUtil.isOnline()) {
            this.bootStrapResponse = bootStrapResponse
            showPrivacyPolicy()
        } else {
            AppStateStore.setBootstrapJson(JsonUtils.toJson(bootStrapResponse))
            // If the session ID is not empty, redirect to the main activity instead of showing the list page.
            if (redirectToMainIfSessionValid()) {
                // Clears the stored program lookup before returning; tap_to_continue and isDone
                // are not set on this path, since the activity is leaving.
                AppStateStore.programLookup = ""
                return
            } else {
                // Offline without a session, bootstrapping counts as done immediately.
                mData.isBusy = true // bootstrapping done
            }
        }
        // Reached on the online path and on the offline path without a session. On the online path
        // isBusy is still false here, so the tap is ignored until permissions are granted.
        mData.awesomeness = R.string.tap_to_continue
        mData.isDone = true
    }

    /**
     * This activity, which implements PolicySelectionListener, is passed to newInstance, and the
     * dialog is made non-cancelable so the user has to choose; the choice arrives in
     * onPolicySelected.
     */
    private fun showPrivacyPolicy() {
        PrivacyPolicyDialog.newInstance(this, false).apply {
            show(supportFragmentManager, "privacyPolicyPicker")
            isCancelable = false
        }
    }

    companion object {
        private const val EXTRA_LINK_DATA = "extra_link_data"

        /**
         * Creates an intent to launch [LoginBootStrapActivity], clearing the activities above it.
         *
         * @param context required in order to create the intent
         * @return the created intent
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            // context must be non-null; the !! throws NullPointerException otherwise.
            return IntentFactory.createIntent(
                context!!
            )
        }

        /**
         * Like createIntent, but it carries the deep link extra that onCreate reads; a null
         * context also throws at the !!.
         */
        @JvmStatic
        fun createIntentWithLink(context: Context?, linkData: String?): Intent {
            return IntentFactory.createIntentWithLinkData(context!!, linkData)
        }

        /**
         * Builds both intents with CLEAR_TOP; only the link variant adds the EXTRA_LINK_DATA
         * extra.
         */
        private object IntentFactory {
            fun createIntent(context: Context): Intent {
                return Intent(context, LoginBootStrapActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            fun createIntentWithLinkData(context: Context, linkData: String?): Intent {
                return Intent(context, LoginBootStrapActivity::class.java)
                    .putExtra(EXTRA_LINK_DATA, linkData)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
    }
}
