/*
 * Registers and unregisters a push token with the server through an injected AdminService and
 * records the outcome in ProgramStatePreferences. A caller builds the object with a token,
 * optionally with an extra user id and channel id, then calls registerDevice or unregisterDevice.
 * registerDevice picks the device record type by Util.isBaiduPushEnabled() and hands it to
 * sendRegistration. On success the token is stored and the registered flag is set true, while a
 * successful unregister stores the token and sets the flag false.
 */
package com.weldatra.advodroid.util

import android.content.Context
import api.ApiError
import api.ApiErrorCallback
import api2.AdminService
import bp.a_2
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.model.PushNotificationRequestResponse
import com.weldatra.dig.android.googleplay.R
import javax.inject.Inject
import app.injection.ProgramStatePreferences

class DeviceToken {

    var baiduUserId: String? = null

    // for Baidu
    var baiduChannelId: String? = null
    private var context: Context
    var token: String

    /**
     * This field is lateinit, so registerDevice, sendRegistration and unregisterDevice fail if it
     * has no value when called; each constructor calls injectDeviceToken(this) after setting its
     * fields.
     */
    @Inject
    lateinit var mAdminService: AdminService

    constructor(context: Context, token: String) {
        this.context = context
        this.token = token
        WeldaTraApplication
            .entryPointFromApp()
            .injectDeviceToken(this)
    }

    constructor(context: Context, token: String, userId: String?, channelId: String?) {
        this.context = context
        this.token = token
        this.baiduUserId = userId
        this.baiduChannelId = channelId
        WeldaTraApplication
            .entryPointFromApp()
            .injectDeviceToken(this)
    }

    /**
     * The context argument is not read; the result is always the stored session id.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getSessionToken(context: Context?): String? {
        return ProgramStatePreferences.sessionId
    }

    fun registerDevice() {
        val request = PushNotificationRequestResponse()
        // Only this branch sends the extra user and channel ids, which stay null if the shorter
        // constructor was used.
        if (Util.isBaiduPushEnabled()) {
            request.addPushNotificationDevice(
                PushNotificationRequestResponse.PushNotificationBaiduDevice(
                    context.packageName, token,
                    context.getString(R.string.platform), ProgramStatePreferences.currentUserId,
                    baiduUserId, baiduChannelId,
                ),
            )
        } else {
            request.addPushNotificationDevice(
                PushNotificationRequestResponse.PushNotificationDevice(
                    context.packageName, token,
                    context.getString(R.string.platform), ProgramStatePreferences.currentUserId,
                ),
            )
        }

        sendRegistration(context, request)
    }

    /**
     * The context parameter is not read; the session id comes straight from
     * ProgramStatePreferences.
     */
    fun sendRegistration(context: Context?, request: PushNotificationRequestResponse?) {
        mAdminService.registerPushDevice(
            ProgramStatePreferences.sessionId, request,
            { response -> onRegisterSuccess(this, response) },
            RegisterErrorCallback(),
        )
    }

    fun unregisterDevice() {
        mAdminService.unregisterPushDevice(
            getSessionToken(context),
            { response -> onUnregisterSuccess(this, response) },
            UnregisterErrorCallback(),
        )
    }

    /**
     * Calls the base onError first, then a_2.c with a fixed message; no preference is changed, so
     * the registered flag keeps its earlier value.
     */
    class RegisterErrorCallback : ApiErrorCallback() {
        override fun onError(errorResponse: ApiError) {
            super.onError(errorResponse)
            a_2.c("Failed to register token with Mojo")
        }
    }

    class UnregisterErrorCallback : ApiErrorCallback() {
        override fun onError(error: ApiError) {
            super.onError(error)
            a_2.c("Faild to unregister push notification")
        }
    }

    companion object {

        private fun onRegisterSuccess(
            deviceToken: DeviceToken,
            response: PushNotificationRequestResponse?,
        ) {
            ProgramStatePreferences.setDeviceToken(deviceToken.token)
            ProgramStatePreferences.setRegisteredPushNotificationWithServer(true)
        }

        private fun onUnregisterSuccess(
            deviceToken: DeviceToken,
            @Suppress("UNUSED_PARAMETER") response: String?,
        ) {
            a_2.c("Push notification unregistred success")
            ProgramStatePreferences.setDeviceToken(deviceToken.token)
            ProgramStatePreferences.setRegisteredPushNotificationWithServer(false)
        }
    }
}
