package com.weldatra.advodroid.firebasemodule.pushNotifications

import android.content.Intent
import logging.Logger
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import androidx.core.app.JobIntentService

/**
 * This service fetches the Firebase Cloud Messaging token to register for push
 * notifications for this user.
 */
class RegistrationIntentService : JobIntentService() {

    /**
     * Fetches the Firebase Cloud Messaging token and broadcasts it.
     */
    override fun onHandleWork(intent: Intent) {
        // Runs asynchronously; a failed fetch is logged and no broadcast is sent.
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task: Task<String?> ->
                    if (!task.isSuccessful) {
                        Logger.logException(task.exception)
                        return@addOnCompleteListener
                    }

                    // Same action and permission as SCFireBaseMessagingService, so only receivers
                    // holding the app-prefixed permission get the token, without forceRegistering.
                    val tokenIntent = Intent(baseContext.packageName + ".pushnotification.action")
                    tokenIntent.putExtra("token", task.result)
                    baseContext
                            .sendBroadcast(tokenIntent,
                                    baseContext.packageName + ".pushnotification.broadcast")
                }
    }

    companion object
}
