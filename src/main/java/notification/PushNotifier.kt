/*
 * Turns a push message into a NotificationPayload and acts on its type. Both constructors inject
 * dependencies and create the in-app channel before dispatch runs. For URL, alert and other types,
 * dispatch builds a notification, attaches a tap intent to DeeplinkHandler and posts it. The
 * highlight type queues a CounterUpdateJob. The inbox type posts nothing, because parsing a bundle
 * already sent its counter event and widget broadcast. mBuilder must be built before any intent is
 * attached or shown.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import app.state.AppStateStore
import logging.Logger
import com.weldatra.advodroid.WeldaTraApplication
import com.weldatra.advodroid.assistantWidget.inbox.AssistantWidgetService
import com.weldatra.advodroid.deeplinking.DeeplinkHandler
import com.weldatra.advodroid.events.BottomNavCounterUpdateEvent
import com.weldatra.advodroid.util.ConnectivityUtil
import com.weldatra.dig.android.googleplay.R
import g4.l_2
import intents.PendingIntentFlags
import styles.MessageListStyle
import styles.SingleMessageStyle
import java.util.Random
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import jobs.ApiJobManagerHandler
import app.job.CounterUpdateJob
import routing.DeepLinkRequestFactory
import json.JsonUtils

class PushNotifier {

    /**
     * Filled by initialize. Only the highlight branch of dispatch uses it.
     */
    @Inject
    lateinit var mApiJobManagerHandler: ApiJobManagerHandler

    var context: Context
    private val tag = "social_chorus"
    private var payload: NotificationPayload
    /**
     * Set only by buildNotification. Both intent setters need it, and showNotification checks it
     * before posting.
     */
    private lateinit var mBuilder: l_2.e_2

    /**
     * Parsing happens during construction, so an inbox bundle posts its events as soon as this
     * object is created.
     */
    constructor(context: Context, payloadBundle: Bundle) {
        this.context = context
        this.payload = parsePayload(payloadBundle)
        initialize()
    }

    private fun initialize() {
        // Must run before dispatch, which reads mApiJobManagerHandler.
        WeldaTraApplication.entryPointFromApp().inject(this)
        createChannel()
    }

    constructor(context: Context, payloadBundle: NotificationPayload) {
        this.context = context
        this.payload = payloadBundle
        initialize()
    }

    /**
     * Calls getStyle, which for types other than alert and URL also writes to AppStateStore.
     */
    private fun buildNotification() {
        mBuilder = l_2.e_2(context, "1982")
            .r(context.getString(R.string.app_name))
            .s(-1)
            .E(R.drawable.ic_notification)
            .w(loadLauncherIcon(context))
            .q(payload.alert)
            .j(true)
            .B(getSmallIcon())
            .m(getChannelId())
            .l("social")
            .L(1)
            .n(context.resources.getColor(R.color.black_20_fade))
            .G(getStyle())
            .v(tag)
    }

    /**
     * Creates channel "1983" with high importance, and only where supportsNotificationChannels is
     * true.
     */
    private fun createChannel() {
        if (ConnectivityUtil.supportsNotificationChannels()) {
            // Create the NotificationChannel
            val name: CharSequence = context.getString(R.string.in_app_notifications)
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel("1983", name, importance)
            val notificationManager = context.getSystemService(
                NotificationManager::class.java
            )
            notificationManager?.createNotificationChannel(channel)
        }
    }

    private fun getChannelId(): String {
        val useInAppChannel: Boolean =
            WeldaTraApplication.getInstance().inForeground && ConnectivityUtil.supportsNotificationChannels()
        // "1983" is used only while the app is in the foreground with channel support; otherwise
        // "1982", the id given to the builder.
        return if (useInAppChannel) "1983" else "1982"
    }

    /**
     * The first matching key, in this order, sets the type: sc_url, highlights, notifications,
     * else alert. A notification_type value, if present, then overrides it. Example: a highlights
     * key with notification_type "alert" gives ALERT_TYPE.
     */
    private fun parsePayload(bundle: Bundle): NotificationPayload {
        val payload = NotificationPayload()
        // Every branch below overwrites this.
        payload.type = -1
        if (bundle.containsKey("sc_url")) {
            payload.type = URL_TYPE
            payload.url = bundle.getString("sc_url")
        } else if (bundle.containsKey("unviewed_highlights_counter")) {
            payload.type = HIGHLIGHT_TYPE
        } else if (bundle.containsKey("unviewed_notifications_counter")) {
            payload.type = INBOX_TYPE
        } else {
            payload.type = ALERT_TYPE
        }

        if (bundle.containsKey("notification_type")) {
            // An unknown notification_type value keeps the type chosen above.
            when (bundle.getString("notification_type")) {
                "sc_url" -> {
                    payload.type = URL_TYPE
                    payload.url = bundle.getString("sc_url")
                }
                "unviewed_highlights_counter" -> {
                    payload.type = HIGHLIGHT_TYPE
                }
                "unviewed_notifications_counter" -> {
                    payload.type = INBOX_TYPE
                    // The counter event and widget broadcast happen only on this notification_type
                    // path, not when the type comes from the key alone.
                    val counter_value = bundle.getString("counter_value")
                    // set the in-app assistant count in the Bottom Navigation
                    var valueInt: Int? = null
                    if (counter_value != null) {
                        // A non-numeric counter_value leaves valueInt null.
                        valueInt = counter_value.trim().toIntOrNull()
                    }
                    if (valueInt != null) {
                        EventBus.getDefault().post(BottomNavCounterUpdateEvent("assistant", valueInt))
                    }

                    // set the assistant count on home launcher
                    AssistantWidgetService.sendUpdateBroadcast(context)
                }
                "alert" -> {
                    payload.type = ALERT_TYPE
                }
            }
        }
        payload.programId = bundle.getString("program_id", null)
        payload.alert = bundle.getString("alert")
        return payload
    }

    fun showNotification(nm: NotificationManager?, nid: Int) {
        // Silently skipped when the builder was never built or there is no manager. An NPE from
        // notify is logged, not rethrown.
        if (::mBuilder.isInitialized && nm != null) {
            try {
                // Creates the notification
                nm.notify(nid, mBuilder.c())
            } catch (nullPointerException: NullPointerException) {
                Logger.error("showNotification: NPE")
            }
        }
    }

    private fun setUrlIntent() {
        val intent = Intent(context, DeeplinkHandler::class.java)
        intent.putExtra("notification_open", true)
        payload.url?.let { intent.data = Uri.parse(it) }
        // The mutability flag is added only when PendingIntentFlags returns one.
        val pendingFlags = PendingIntentFlags.mutabilityFlag()
        val flags = (if (pendingFlags == null) PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT or pendingFlags)
        // Request code 0 with FLAG_UPDATE_CURRENT makes a matching pending intent update its
        // extras rather than create a new one.
        val notifyPIntent = PendingIntent.getActivity(context, 0, intent, flags)
        mBuilder.p(notifyPIntent)
    }

    private fun setDeeplinkIntent() {
        val intent = Intent(context, DeeplinkHandler::class.java)
        intent.data = Uri.parse(DeepLinkRequestFactory.buildProgramDeeplink(payload.programId))
        // CLEAR_TOP and SINGLE_TOP reuse an existing handler instance on top of the stack.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        intent.putExtra("notification_open", true)

        val pendingFlags = PendingIntentFlags.mutabilityFlag()
        val flags = (if (pendingFlags == null) PendingIntent.FLAG_CANCEL_CURRENT else PendingIntent.FLAG_CANCEL_CURRENT or pendingFlags)

        // FLAG_CANCEL_CURRENT cancels any earlier matching pending intent before this one is made.
        val notifyPIntent = PendingIntent.getActivity(context, 0, intent, flags)
        mBuilder.p(notifyPIntent)
    }

    fun dispatch() {
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        when (payload.type) {
            URL_TYPE -> {
                // A random id keeps each URL push as a separate notification. Alerts reuse 1985
                // and other types reuse 1984, so each of those replaces the last one.
                val nid = Random().nextInt()
                buildNotification()
                setUrlIntent()
                showNotification(nm, nid)
            }
            // Nothing is queued if getJobManager returns null.
            HIGHLIGHT_TYPE -> mApiJobManagerHandler.getJobManager()?.b(CounterUpdateJob())
            INBOX_TYPE -> {
            }
            ALERT_TYPE -> {
                buildNotification()
                setDeeplinkIntent()
                showNotification(nm, 1985)
            }
            else -> {
                buildNotification()
                setUrlIntent()
                showNotification(nm, 1984)
            }
        }
    }

    private fun getStyle(): l_2.g_2 {
        val style: l_2.g_2
        style = if (payload.type == ALERT_TYPE || payload.type == URL_TYPE) {
            SingleMessageStyle().create(payload)
        } else {
            // Only types other than alert and URL get here, for example type 0. Their payload JSON
            // joins the stored topic set shown as a list.
            val topic = JsonUtils.toJson(payload)
            val set: MutableSet<String> = addToTopicSet(topic)
            MessageListStyle().create(set)
        }
        return style
    }

    private fun addToTopicSet(topic: String): MutableSet<String> {
        val topics: MutableSet<String> =
            (AppStateStore.getSCNotifications() as MutableSet<String>?) ?: HashSet()
        topics.add(topic)
        AppStateStore.setSCNotifications(topics)
        return topics
    }

    private fun getSmallIcon(): Int {
        // Picks between two fixed values by foreground state.
        return if (WeldaTraApplication.getInstance().inForeground) 4 else 3
    }

    companion object {
        /**
         * Bundle parsing sets type -1 first but always replaces it with one of these codes.
         */
        private const val URL_TYPE = 2
        private const val ALERT_TYPE = 1
        private const val HIGHLIGHT_TYPE = 3
        private const val INBOX_TYPE = 4

        fun loadLauncherIcon(context: Context): Bitmap {
            // Decodes the launcher drawable again on every call.
            return BitmapFactory.decodeResource(context.resources, R.drawable.ic_launcher)
        }
    }
}
