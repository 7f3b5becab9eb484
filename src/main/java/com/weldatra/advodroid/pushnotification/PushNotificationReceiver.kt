/*
 * Turns push-related broadcasts into shown notifications or device registration changes. onReceive
 * checks extras in a fixed order. A non-empty "bundle" goes straight to PushNotifier. Otherwise a
 * non-blank "message" is parsed as JSON by handleMessage, which builds a NotificationPayload with
 * parseNotification and then dispatches it. Otherwise a "token" registers or unregisters the
 * device through DeviceToken. parseNotification guesses a type from which data keys are non-empty
 * and lets notification_type override it. For the notifications counter it also posts a
 * BottomNavCounterUpdateEvent on the default EventBus.
 */
package com.weldatra.advodroid.pushnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.advodroid.util.DeviceToken
import notification.NotificationPayload
import notification.PushNotifier
import org.apache.commons.lang3.StringUtils
import org.greenrobot.eventbus.EventBus
import app.injection.ProgramStatePreferences

class PushNotificationReceiver : BroadcastReceiver() {
    // Payload types: -1 until one is found, 1 alert, 2 deep link (sc_url),
    // 3 highlights counter, 4 notifications counter
    fun parseNotification(payload: JsonObject?): NotificationPayload {
        val nPayload = NotificationPayload()
        nPayload.type = -1
        // The payload must be non-null and hold a "data" object, because the !! throws on null.
        val data = payload!!.getAsJsonObject("data")
        // Key checks run in priority order, so sc_url wins over the counters. For example, data
        // holding both sc_url and unviewed_highlights_counter yields type 2. Data with none of
        // these keys yields type 1.
        if (StringUtils.isNotEmpty(data["sc_url"]?.asString)) {
            nPayload.type = 2
            nPayload.url = data["sc_url"].asString
        } else if (StringUtils.isNotEmpty(data["unviewed_highlights_counter"]?.asString)) {
            nPayload.type = 3
        } else if (StringUtils.isNotEmpty(data["unviewed_notifications_counter"]?.asString)) {
            nPayload.type = 4
        } else {
            nPayload.type = 1
        }

        // An explicit notification_type overrides the type guessed from the data keys
        val notificationType = data["notification_type"]?.asString
        if (StringUtils.isNotEmpty(notificationType)) {
            // An unrecognised notification_type leaves the key-derived type unchanged.
            when(notificationType) {
                "alert" -> {
                    nPayload.type = 1
                }

                "sc_url" -> {
                    nPayload.type = 2
                    // Unlike the key branch, this can leave url null when notification_type says
                    // sc_url but no sc_url key is present.
                    nPayload.url = data["sc_url"]?.asString
                }

                "unviewed_highlights_counter" -> {
                    nPayload.type = 3
                }

                "unviewed_notifications_counter" -> {
                    nPayload.type = 4
                    // counter_value must be present and numeric. The event goes out here, during
                    // parsing and before any notification is dispatched, tagged "assistant".
                    val counter = data["counter_value"].asInt
                    val bus = EventBus.getDefault()
                    bus.post(
                        BottomNavCounterUpdateEvent(
                            "assistant",
                            counter
                        )
                    )
                }
            }
        }

        // program_id and alert are copied for every type, and absent keys give null.
        val programId = data["program_id"]
        nPayload.programId = programId?.asString

        nPayload.alert = data["alert"]?.asString

        return nPayload
    }

    /**
     * Parses the JSON message and dispatches it as a notification.
     * @param context
     * @param mPayload
     */
    fun handleMessage(context: Context, mPayload: String?) {
        val dig = JsonParser()
        // Gson throws on malformed JSON. asJsonObject throws if the top level is not an object, so
        // only a JSON object message reaches parseNotification.
        val element: JsonElement = dig.parse(mPayload)
        val payload = element.asJsonObject
        val nPayload: NotificationPayload = parseNotification(payload)
        val notifier = PushNotifier(context, nPayload)
        notifier.dispatch()
    }

    override fun onReceive(context: Context, intent: Intent) {
        // a ready bundle is dispatched directly
        val bundle = intent.getBundleExtra("bundle")
        // The bundle is checked first, so it takes precedence over the message and token extras.
        if (bundle != null && !bundle.isEmpty) {
            val notifier = PushNotifier(context, bundle)
            notifier.dispatch()
            return
        }

        // otherwise a JSON message string may be passed
        val message = intent.getStringExtra("message")
        if (message != null && !message.isBlank()) {
            handleMessage(context, message)
            return
        }

        // otherwise a device token is registered or unregistered
        val token = intent.getStringExtra("token")
        if (token != null && !token.isBlank()) {
            val userId = intent.getStringExtra("userId")
            val channelId = intent.getStringExtra("channelId")
            // With both userId and channelId given, registration runs regardless of notification
            // permission or the stored registration flag.
            if (userId != null && !userId.isBlank() && channelId != null && !channelId.isBlank()) {
                val deviceToken = DeviceToken(context!!, token, userId, channelId)
                deviceToken.registerDevice()
            } else {
                val isForcedToRegister =
                    intent.getBooleanExtra("forceRegistering", false)
                val notificationsEnabled = NotificationManagerCompat.from(context!!).areNotificationsEnabled()
                // This registers only when notifications are enabled and either no server
                // registration is recorded or forceRegistering is set. For example, enabled,
                // already registered and not forced does nothing. Disabled and registered
                // unregisters with an empty token. Disabled and unregistered does nothing.
                if (notificationsEnabled && (!ProgramStatePreferences.isRegisteredPushNotificationWithServer() || isForcedToRegister)) {
                    val deviceToken = DeviceToken(context, token)
                    deviceToken.registerDevice()
                } else if (!notificationsEnabled && ProgramStatePreferences.isRegisteredPushNotificationWithServer()) {
                    val deviceToken = DeviceToken(context, "")
                    deviceToken.unregisterDevice()
                }
            }
        }
    }
}
