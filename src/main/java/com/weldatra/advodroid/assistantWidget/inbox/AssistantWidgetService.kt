/*
 * Supplies collection-view factories for the assistant inbox home-screen widgets and sends update
 * broadcasts to their providers. onGetViewFactory looks up the provider class that owns the
 * requesting widget id. It returns the medium factory for AssistantInboxWidgetMedium and the
 * default factory for any other provider, and throws when the intent or its extras are missing.
 * The companion helpers send explicit broadcasts, limited by a receiver permission, either to
 * every class in widgetProviders or to one given receiver with widget ids and data/error flags.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViewsService
import widgetfactory.AssistantWidgetMediumViewsFactory
import widgetfactory.AssistantWidgetViewsFactory

class AssistantWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent?): RemoteViewsFactory {
        val extras = intent?.extras
        if (intent != null && extras != null) {
            // getInt returns 0 when the extra is absent, so a missing id is looked up as widget 0;
            // getAppWidgetInfo then returns null for an unknown id, provider becomes null and the
            // default factory is chosen.
            val widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID)
            val provider = AppWidgetManager.getInstance(applicationContext)
                .getAppWidgetInfo(widgetId)
                ?.provider?.className
            return if (provider == AssistantInboxWidgetMedium::class.java.name) {
                AssistantWidgetMediumViewsFactory(this, intent)
            } else {
                AssistantWidgetViewsFactory(this, intent)
            }
        }
        throw ClassNotFoundException("No provider registered for thr widget")
    }

    companion object {
        /**
         * A provider class receives the update action from sendUpdateBroadcast only if it is
         * listed here, and providers are notified in this order.
         */
        val widgetProviders: Array<Class<out AppWidgetProvider>> = arrayOf(
            AssistantInboxWidgetSmall::class.java,
            AssistantInboxWidgetMedium::class.java,
            AssistantInboxWidget::class.java
        )

        fun sendUpdateBroadcast(context: Context?) {
            context?.let {
                widgetProviders.forEach { widget ->
                    val updateIntent = Intent(context, widget)
                    updateIntent.action = "com.weldatra.dig.android.googleplay.AssistantInboxWidget.action.update"
                    // The second argument limits delivery to receivers that hold that permission.
                    context.sendBroadcast(
                        updateIntent,
                        "com.weldatra.dig.android.googleplay.AssistantInboxWidget"
                    )
                }
            }
        }

        fun sendWidgetBroadcast(
            context: Context,
            receiverClass: Class<*>,
            action: String,
            widgetIds: IntArray,
            widgetDataAvailable: Boolean,
            widgetIsError: Boolean
        ) {
            val assistantInboxWidget = Intent(context, receiverClass)
            assistantInboxWidget.action = action
            // Receivers read the ids and the two flags by these exact keys, so the key strings
            // must match on the receiving side.
            assistantInboxWidget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetIds)
            assistantInboxWidget.putExtra(
                "widget_data_available",
                widgetDataAvailable
            )
            assistantInboxWidget.putExtra("widget_is_error", widgetIsError)
            context.sendBroadcast(
                assistantInboxWidget,
                "com.weldatra.dig.android.googleplay.AssistantInboxWidget"
            )
        }
    }
}
