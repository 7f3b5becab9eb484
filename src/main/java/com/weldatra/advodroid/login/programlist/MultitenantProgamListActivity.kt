/*
 * Shows the list of programs the user can enter, built with Compose from the view model's state,
 * and routes the user into a program, to login, or through a full logout. handleBackButton comes
 * from saved state or the launching intent. It decides both what loadPrograms asks the view model
 * for and whether an empty or single-item list closes the screen automatically. Program choices go
 * either through SessionHelper.switchProgram, gated on a pending PROGRAM_SWITCH event, or straight
 * to AssetsLoadingActivity. The start-over dialog cancels queued jobs, queues a logout job and
 * ends the session before finishing.
 */
package com.weldatra.advodroid.login.programlist

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModelProvider
import auth.LoginFlow
import app.injection.ProgramStatePreferences
import app.job.logout.LogoutJob
import app.login.programlist.MultitenantProgramListBaseActivity
import programlist.multitenantProgramListView
import app.program.repository.ProgramRepositoryImpl
import com.birbit.android.jobqueue.TagConstraint
import com.weldatra.advodroid.activity.AssetsLoadingActivity
import com.weldatra.advodroid.cache.CacheManager
import com.weldatra.advodroid.login.MultitenantProgramListViewModel
import com.weldatra.advodroid.login.multitenant.MultiTenantLoginActivity
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.util.EventQueue
import com.weldatra.advodroid.util.SessionHelper
import com.weldatra.advodroid.util.ui.DialogUtil
import com.weldatra.dig.android.googleplay.R
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import javax.inject.Inject
import app.program.model.ProgramItem as ProgramListItem
import errors.ErrorHandler
import api2.AdminService
import jobs.ApiJobManagerHandler

@AndroidEntryPoint
class MultitenantProgamListActivity : MultitenantProgramListBaseActivity() {

    private var progressDialog: ProgressDialog? = null
    /**
     * Kept so onPause can dismiss the start-over dialog; it holds only the most recently shown
     * one.
     */
    private var alertDialog: AlertDialog? = null


    @Inject
    @Transient
    lateinit var analyticsTracker: AdminService

    @Inject
    @Transient
    lateinit var apiJobManagerHandler: ApiJobManagerHandler

    @Inject
    lateinit var programsRepository: ProgramRepositoryImpl

    @Inject
    lateinit var authManager: ErrorHandler
    @Inject
    lateinit var eventQueue: EventQueue
    @Inject
    lateinit var cacheManager: CacheManager

    /**
     * When true, the screen stays open for empty or single-program lists and loadPrograms also
     * requests logged-in programs.
     */
    var handleBackButton: Boolean = false
    lateinit var viewModel: MultitenantProgramListViewModel
    val disposables = CompositeDisposable()
    companion object {
        private const val HANDLE_BACK_BUTTON = "handle_back_button"

        // @JvmStatic exposes this to Java callers as a static method; it only delegates to
        // createIntent.
        @JvmStatic
        fun newIntent(
            context: Context, handleBackButton: Boolean
        ): Intent = createIntent(context, handleBackButton)

        // CLEAR_TOP closes any activities above an existing instance of this screen in the task,
        // and NEW_TASK allows starting it from a non-activity context.
        fun createIntent(
            context: Context, handleBackButton: Boolean
        ): Intent =
            Intent(context,
                MultitenantProgamListActivity::class.java).putExtra(
                HANDLE_BACK_BUTTON, handleBackButton
            ).apply {
                addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                )
            }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(MultitenantProgramListViewModel::class.java)

        progressDialog = ProgressDialog(this).apply {
            setCancelable(false)
        }
        progressDialog?.setMessage(getString(R.string.awaiting_awesomeness))
        // A saved bundle always wins: if it exists but lacks the key, getBoolean yields false and
        // the intent extra is not read. The intent is consulted only on a fresh start.
        handleBackButton = savedInstanceState?.let { it.getBoolean(HANDLE_BACK_BUTTON) }
            ?: intent.getBooleanExtra(HANDLE_BACK_BUTTON, false)
        // This runs on every creation, including recreation, so programs are requested again each
        // time.
        loadPrograms()
        setContent {
            // isSwitchable picks the path: switchable items go through handleProgramSelection, and
            // others open the asset loading screen directly without finishing this activity.
            multitenantProgramListView(
                programListState = viewModel.state.collectAsState().value, onProgramSelected = { program, isSwitchable ->
                    if (isSwitchable) handleProgramSelection(program)
                    else openProgramScreen(program.program)
                }, onLoginClick = {
                    openLogin()
                }, onStartOverCick = {
                    showStartOverDialog()

                }
            )
        }
    }

    override fun onDestroy() {
        disposables.dispose() // Clean up subscriptions
        super.onDestroy()
    }

    private fun applyProgramList(result: List<ProgramListItem>) {
        onProgramsLoaded(result)

    }

    private fun handleProgramSelection(program: ProgramListItem) {
        openSelectedProgram(program)
    }

    /**
     * Auto-navigation applies only when handleBackButton is false. With 0 programs the screen
     * closes, and with exactly 1 it opens that program and closes. With 2 or more programs, or
     * when handleBackButton is true, the list stays for the user to choose.
     */
    protected fun onProgramsLoaded(result: List<ProgramListItem>) {
        val sizeOfProgramsList = result.size
        if (result.isEmpty() && !handleBackButton) {
            finish()
        } else if (sizeOfProgramsList == 1 && !handleBackButton) {
            openProgramScreen(result[0].program)
            finish()
        }
    }

    protected fun openProgramScreen(program: Program) {

        startActivity(
            AssetsLoadingActivity.createProgramSwitchIntent(
                this, program, true
            )
        )
    }

    /**
     * When an intent reaches the running instance, the flag is taken from the new intent alone,
     * defaulting to false when absent, and programs are reloaded with it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleBackButton = false
        handleBackButton = intent.getBooleanExtra(HANDLE_BACK_BUTTON, false)
        loadPrograms()

    }


    private fun openLogin() {
        startActivity(
            MultiTenantLoginActivity.createIntent(
                this, LoginFlow.DEFAULT, ""
            )
        )

    }

    private fun showStartOverDialog() {
        val alertDialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        alertDialogBuilder.setTitle(R.string.start_over)
        alertDialogBuilder.setMessage(R.string.start_over_description)
        alertDialogBuilder.setPositiveButton(
            R.string.start_over
        ) { dialog: DialogInterface, which: Int ->
            onStartOverConfirmed(
                dialog, which
            )
        }
        alertDialogBuilder.setNegativeButton(
            R.string.cancel
        ) { dialog: DialogInterface, which: Int ->
            onStartOverCancelled(
                dialog, which
            )
        }
        alertDialog = alertDialogBuilder.show()
    }

    /**
     * Order matters. The ids are read first, before SessionHelper.logout runs. Next, every pending
     * job is cancelled (null tags with TagConstraint.ALL), so the logout job queued afterwards is
     * not cancelled with them. Only then is the local session destroyed.
     */
    private fun onStartOverConfirmed(dialog: DialogInterface, which: Int) {
        val sessionId = ProgramStatePreferences.getSessionId()
        val userId = ProgramStatePreferences.getCurrentUserId()


        apiJobManagerHandler.jobManager.cancelJobsInBackground(
            null, TagConstraint.ALL
        )

        apiJobManagerHandler.jobManager.addJobInBackground(
            LogoutJob(
                sessionId, userId, true
            )
        )

        /*
         * Destroying the current session
         */
        val applicationContext = applicationContext
        SessionHelper.logout(applicationContext, true)
        dialog.dismiss()
        finish()
    }

    private fun onStartOverCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Does nothing unless eventQueue holds a PROGRAM_SWITCH event, so a tap on a switchable item
     * is otherwise ignored.
     */
    protected fun openSelectedProgram(selectedProgram: ProgramListItem) {
        if (eventQueue.has(EventQueue.PROGRAM_SWITCH)) {
            SessionHelper.switchProgram(
                this,
                selectedProgram.program.id,
                true,
                selectedProgram.program.slug,
                cacheManager,
                programsRepository
            )
        }
    }

    /**
     * Dismisses the start-over dialog when the activity leaves the foreground, so it is not left
     * attached to a paused screen.
     */
    override fun onPause() {
        super.onPause()
        if (alertDialog != null) {
            alertDialog!!.dismiss()
        }
    }

    /**
     * Pairs with the saved-bundle branch in onCreate, so a recreated activity keeps the same
     * back-button mode.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(HANDLE_BACK_BUTTON, handleBackButton)
        super.onSaveInstanceState(outState)
    }


    private fun refreshOnRetry() {
        viewModel.programs
    }

    /**
     * A blank message, including one made only of whitespace, falls back to api_404_error. The
     * dialog gets a WeakReference to this activity, and its action opens login.
     */
    private fun showError(errorMessage: String) {

        var errorMessageText: String = errorMessage
        val contextWeakReference = WeakReference(this)
        if (errorMessageText.isBlank()) {
            errorMessageText = getString(R.string.api_404_error)
        }
        DialogUtil.showErrorDialog(
            contextWeakReference,
            errorMessageText,
            true
        ) { this.openLogin() }

    }

    /**
     * A timeout shows a retry dialog wired to refreshOnRetry, other errors go to showError with
     * their message, and success goes through applyProgramList to onProgramsLoaded.
     */
    private fun loadPrograms()
    {
        viewModel.loadPrograms(
            handleBackButton,
            offlineError = { DialogUtil.showLoading(this, true) },
            timeoutError = { DialogUtil.showRetryDialog(this) { this.refreshOnRetry() } },
            generalError = { errorMessage -> showError(errorMessage) },
            onSuccess = { result -> applyProgramList(result) })

        // The extra logged-in request is made only in back-button mode, after the main load has
        // been started.
        if (handleBackButton) {
            viewModel.loadLoggedInPrograms()
        }
    }

}
