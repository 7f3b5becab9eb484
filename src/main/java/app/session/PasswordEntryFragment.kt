/*
 * Shows a password prompt that re-validates the current session through AuthApi.validateSession,
 * using the stored session id and user id. The view model holds the password, button text,
 * keyboard visibility and error message, and the binding gets this fragment as its handler. While
 * the request runs, a non-cancelable progress dialog is shown, and every result callback dismisses
 * it. Success posts LoginSuccessfulEvent. Failures show a network or retry dialog, an inline
 * error, or log the user out. Keyboard visibility events arrive only between onResume and onPause.
 */
package app.session

import android.app.ProgressDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import api.ApiError
import api.ApiErrorCallback
import api2.AuthApi
import app.databinding2.PasswordEntryBinding
import app.injection.CacheFileUtil
import app.injection.ProgramStatePreferences
import com.weldatra.advodroid.events.KeyboardVisibilityEvent
import com.weldatra.advodroid.events.LoginSuccessfulEvent
import com.weldatra.advodroid.util.SessionHelper
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import java.net.HttpURLConnection
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui.login2.ToastHelper
import viewmodel.PasswordEntryViewModel

@AndroidEntryPoint
class PasswordEntryFragment : BaseSessionFragment() {

    private var binding: PasswordEntryBinding? = null
    private var viewModel: PasswordEntryViewModel = PasswordEntryViewModel()
    @Inject @Transient lateinit var mAuthenticationService: AuthApi
    private var progressDialog: ProgressDialog? = null


    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = PasswordEntryFragment@ DataBindingUtil.inflate(
                inflater,
                R.layout.session_guard_password_fragment, container, false)

        viewModel.setButtonText(getString(R.string.continue_with_password))

        viewModel.setKeyboardVisible(false)

        // Not cancelable, so the user cannot dismiss it while a validation request is in flight.
        progressDialog = ProgressDialog(activity).apply { setCancelable(false) }

        progressDialog?.setMessage(resources.getString(R.string.awaiting_awesomeness))

        binding?.setViewModel(viewModel)
        binding?.setHandler(this)

        setupTouchListener()

        return binding?.root
    }


    private fun setupTouchListener() {
        //if user touches anywhere in the fragment, we want to close the keyboard
        binding?.rootLayout?.setOnTouchListener { _, _ ->
            //hide the keyboard.
            UIUtil.hideKeyboardFromActivity(activity)
            // Returning false leaves the touch unconsumed, so normal touch handling goes on after
            // the keyboard is hidden.
            false
        }
    }

    /**
     * Received only while registered, which is from onResume to onPause.
     */
    @Subscribe
    fun onEvent(visibilityEvent: KeyboardVisibilityEvent) {
        viewModel.setKeyboardVisible(visibilityEvent.isVisible())
    }

    private fun login(viewModel: PasswordEntryViewModel?) {
        // Null when the view model or its password is null. Only an exact true goes on, so null,
        // "" or "   " quietly does nothing and shows no error.
        val passwordIsValid = viewModel?.getPassword()?.let { !it.isBlank() }

        if (passwordIsValid == true) {

            progressDialog?.show()

            // Clears any earlier error text before a new attempt.
            this.viewModel.setErrorMessage("")

            mAuthenticationService.validateSession(
                    ProgramStatePreferences.sessionId,
                    ProgramStatePreferences.currentUserId,
                    viewModel?.getPassword(),
                    {
                        onLoginSuccess(it)
                    }, object : ApiErrorCallback() {
                override fun onNetworkFailure(e: ApiError) {
                    super.onNetworkFailure(e)
                    progressDialog?.dismiss()
                    DialogUtil.showNetworkErrorDialog(this@PasswordEntryFragment.activity, false, true)
                }

                override fun onRetryableFailure(e: ApiError) {
                     super.onRetryableFailure(e)
                     progressDialog?.dismiss()
                     // The retry runs the whole login again with the fragment's own view model,
                     // including the blank-password check.
                     DialogUtil.showRetryDialog(activity) {                        login(this@PasswordEntryFragment.viewModel)
                    }
                }

                override
                fun onErrorResponse(errorResponse: ApiError) {
                    progressDialog?.dismiss()
                    val errorCode = errorResponse.code
                    when (errorCode) {

                        // Only 401, 403 and 404 are looked at further. Any other error code just
                        // dismisses the progress dialog.
                        HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN, HttpURLConnection.HTTP_NOT_FOUND -> {
                                if (errorResponse.hasDetails()) {

                                val details = errorResponse.details()

                                // Only the first detail is inspected; its lookup code picks the
                                // reaction.
                                val detail = details[0]

                                val lookupCode = detail.lookupCode()

                                // Lookup code "1" shows the detail message inline with an info
                                // icon. Code "5" shows it as a toast and logs out to home. Other
                                // codes do nothing more.
                                if ("1".contentEquals(lookupCode)) {
                                    this@PasswordEntryFragment.viewModel.setErrorMessage(detail.message())

                                    val context = activity


                                    val infoDrawable = context?.run { ContextCompat.getDrawable(this, R.drawable.ic_info) }

                                    // Tints the info icon with the activity's theme color before
                                    // it is attached to the error text.
                                    UIUtil.tintDrawable(infoDrawable, CacheFileUtil.getThemeColor(activity))

                                    binding?.let{

                                            // Add the info icon
                                            it.errorText?.setCompoundDrawablesWithIntrinsicBounds(infoDrawable, null, null, null)
                                        }

                                } else if ("5".contentEquals(lookupCode)) {

                                    ToastHelper.showToast(activity, detail.message(), Toast.LENGTH_LONG)

                                    activity?.let{
                                        SessionHelper.logoutToHome(it)
                                    }
                                }
                            }
                        }
                    }

                }

            })
        }
    }

    /**
     * The response string is not used; dismissing the dialog and posting the event are all that
     * success does.
     */
    private fun onLoginSuccess(s: String) {
        progressDialog?.dismiss()
        val event = LoginSuccessfulEvent()
        // A plain post, not sticky, so only subscribers registered at this moment receive it.
        EventBus.getDefault().post(event)
    }

    override fun handleBackPress(): Boolean {
        return false
    }

    override fun onPause() {
        // Paired with the registration in onResume so subscription matches the visible lifecycle.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    /**
     * Acts only on the Done action. It hides the keyboard and logs in when the password is not
     * blank, then returns false so the editor's default handling still runs.
     */
    fun onEditorAction(view: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            UIUtil.hideKeyboardFromActivity(activity)
            val viewModel = binding?.getViewModel()
            val password = viewModel?.getPassword()

            viewModel?.let{
                password?.run {
                    //don't try to login unless we have something in the password field
                    if (!this.isBlank()) {
                        login(binding?.getViewModel())
                    }
                }
            }

        }
        return false
    }
}
