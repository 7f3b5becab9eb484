/*
 * Relays Firebase Cloud Messaging events to the app as broadcasts on the package's push
 * notification action, which only receivers holding the package's broadcast permission get. Data
 * messages go out as a "bundle" extra, and new tokens go out as a "token" extra.
 */
package com.weldatra.advodroid.firebasemodule.pushNotifications

import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SCFireBaseMessagingService : FirebaseMessagingService() {
    private fun broadcastBundle(bundle: Bundle?) {

        // A null or empty bundle sends no broadcast.
        if (null != bundle && !bundle.isEmpty) {
            val intent = Intent(
                    baseContext.packageName + ".pushnotification.action")
            intent.putExtra("bundle", bundle)
            baseContext.sendBroadcast(intent,
                    baseContext.packageName + ".pushnotification.broadcast")
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data

        // Messages without a data payload are not broadcast.
        if (data.isNotEmpty()) {
            broadcastBundle(remoteMessage.toIntent().extras)
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        val intent = Intent(baseContext.packageName + ".pushnotification.action")
        intent.putExtra("token", token)
        // Unlike the token broadcast from RegistrationIntentService, this one also sets
        // forceRegistering to true.
        intent.putExtra("forceRegistering", true)

        baseContext.sendBroadcast(intent, baseContext.packageName + ".pushnotification.broadcast")
    }
}
