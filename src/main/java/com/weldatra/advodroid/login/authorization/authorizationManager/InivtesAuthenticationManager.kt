/*
 * Takes an invite token and an optional invite URI, finds the program the invite belongs to,
 * validates the invite against that program and then switches the app to it. Control runs from
 * processToken to resolveInvitation. If the program is already cached for the URI, it goes
 * straight to validateInvite. Otherwise it goes through fetchProgramBySlug and subscribeToProgram,
 * which store the first fetched program before validating. A successful validation reaches
 * openProgram, which either switches in place from cached data or starts the asset loading screen,
 * and both paths finish the current activity. Most failure branches show an invalid-link toast and
 * report to notificationUi, while onError callbacks show the offline dialog instead.
 */
package com.weldatra.advodroid.login.authorization.authorizationManager

import android.annotation.SuppressLint
import android.net.Uri
import app.ui.login2.ToastHelper
import api.ApiError
import api.ApiErrorCallback
import app.login.ui.LoginUriHelper as InviteUriParser
import com.weldatra.advodroid.activity.AssetsLoadingActivity
import com.weldatra.advodroid.login.authorization.authorizationManager.baseManager.BaseAuthorizationManager
import com.weldatra.advodroid.model.Program
import com.weldatra.advodroid.model.ProgramResponse
import com.weldatra.advodroid.model.ValidateInivteResponse
import com.weldatra.advodroid.util.SessionHelper
import com.weldatra.advodroid.util.ui.UIUtil
import com.weldatra.dig.android.googleplay.R
import base.AuthorizationContext
import app.authentication.AuthSessionHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import text.StringChecks

/**
 * Activity, cache, repositories, disposables and notificationUi come from the base class;
 * inviteUri is kept as a property because resolveInvitation reads it again after construction.
 */
class InivtesAuthenticationManager(
    authContext: AuthorizationContext,
    private val inviteUri: Uri?,
    sessionHelper: AuthSessionHelper?
) : BaseAuthorizationManager(
    authContext,
    inviteUri,
    sessionHelper
) {

    /**
     * This is the entry point of the flow. When StringChecks.isNotEmpty rejects the token, the
     * same toast and onFlowError(null) used for other bad links end the flow before any lookup or
     * network call.
     */
    fun processToken(inviteToken: String) {
        if (StringChecks.isNotEmpty(inviteToken)) {
            // Validate invite
            resolveInvitation(inviteToken)
        } else {
            ToastHelper.show(R.string.invalid_link)
            notificationUi.onFlowError(null)
        }
    }

    /**
     * With a null inviteUri this method does nothing, so the flow ends without a toast or error
     * callback. Otherwise a program cached for the URI wins over a network fetch, for example a
     * URI already seen goes straight to validateInvite.
     */
    private fun resolveInvitation(inviteToken: String) {
        if (inviteUri != null) {
            val program = cacheManager.getProgramByUri(inviteUri)
            if (program != null) {
                validateInvite(inviteToken, program)
            } else {
                val programSlug = InviteUriParser.getProgramSlug(inviteUri)
                val brandSlug = InviteUriParser.getOrgSlug(inviteUri)
                // Both slugs must be non-blank to fetch. Otherwise the flow ends with an
                // invalid-link toast.
                if (programSlug != null &&
                    !programSlug.isBlank() &&
                    (brandSlug != null && !brandSlug.isBlank())
                ) {
                    // Fetch the program by slug
                    fetchProgramBySlug(programSlug, brandSlug, inviteToken)
                } else {
                    ToastHelper.show(R.string.invalid_link)
                    notificationUi.onFlowError(null)
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchProgramBySlug(programSlug: String, brandSlug: String, inviteToken: String) {
        // The repository takes the brand slug first and the program slug second, the reverse of
        // this method's parameter order. onError shows the offline dialog without calling
        // onFlowError, while onErrorResponse runs the default handling in super and then ends the
        // flow with the toast and the error.
        programRepository.getProgramBySlug(brandSlug, programSlug, { programResponse: ProgramResponse? ->
            subscribeToProgram(inviteToken, programResponse)
        }, object : ApiErrorCallback() {
            override fun onError(e: ApiError) {
                UIUtil.showOfflineDialog(activity, true)
            }

            override fun onErrorResponse(errorResponse: ApiError) {
                super.onErrorResponse(errorResponse)
                ToastHelper.show(R.string.invalid_link)
                notificationUi.onFlowError(errorResponse)
            }
        })
    }

    /**
     * The store subscription is held in disposables, and observeOn moves the continuation to the
     * main thread because it ends by starting or finishing an activity.
     */
    @SuppressLint("CheckResult")
    private fun subscribeToProgram(inviteToken: String, programResponse: ProgramResponse?) {
        // A null or empty program list stops here silently. A failure while storing the program
        // ends the flow with an invalid-link toast.
        if (programResponse != null && programResponse.programs != null && programResponse.programs.size > 0) {
            // Store program locally
            disposables.add(
                featureFlagService.storeProgram(programResponse.programs.get(0))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ continueWithProgram(inviteToken, programResponse) }
                    ) {
                        ToastHelper.show(R.string.invalid_link)
                        notificationUi.onFlowError(null)
                    }
            )
        }
    }

    /**
     * Index 0 is the same program subscribeToProgram stored, and that method calls this only after
     * checking the list is non-empty.
     */
    private fun continueWithProgram(inviteToken: String, programResponse: ProgramResponse) {
        val program = programResponse.programs.get(0)
        validateInvite(inviteToken, program)
    }

    /**
     * The invite is checked against program.identifier, not program.id. Unlike fetchProgramBySlug,
     * onError here calls super before showing the offline dialog. On success the same Program
     * object that was validated is opened.
     */
    @SuppressLint("CheckResult")
    private fun validateInvite(inviteToken: String, program: Program) {
        flowRepository.validateInvite(
            inviteToken,
            program.identifier,
            { response: ValidateInivteResponse -> handleValidateResponse(program, response) },
            object : ApiErrorCallback() {
                override fun onError(e: ApiError) {
                    super.onError(e)
                    UIUtil.showOfflineDialog(activity, true)
                }

                override fun onErrorResponse(errorResponse: ApiError) {
                    super.onErrorResponse(errorResponse)
                    ToastHelper.show(R.string.invalid_link)
                    notificationUi.onFlowError(errorResponse)
                }
            })
    }

    private fun handleValidateResponse(
        program: Program, validateInivteResponse: ValidateInivteResponse
    ) {
        openProgram(program)
    }

    /**
     * Switches to the program, reusing the cached program data when it is available.
     */
    private fun openProgram(program: Program) {
        // The cache is looked up by identifier, while the cached switch is given id and slug. A
        // miss hands the whole Program to AssetsLoadingActivity through a program-switch intent so
        // it can be loaded there.
        if (cacheManager.getProgramById(program.identifier) != null
        ) {
            openCachedProgram(program.id, program.slug)
        } else {
            activity.startActivity(
                AssetsLoadingActivity.createProgramSwitchIntent(
                    activity, program, true
                )
            )
            // Finishing removes the invite screen, so back navigation does not return to it after
            // the switch.
            activity.finish()
        }
    }

    private fun openCachedProgram(programId: String?, programSlug: String?) {
        // This path switches without the asset loading screen, passing fixed false and
        // empty-string arguments, and the activity is finished right after.
        SessionHelper.switchProgramCore(activity,
            programId,
            false,
            "",
            programSlug,
            cacheManager)
        activity.finish()
    }
}
