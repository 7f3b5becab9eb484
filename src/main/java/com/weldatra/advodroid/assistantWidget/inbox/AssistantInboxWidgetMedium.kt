/*
 * Medium-size variant of the inbox widget that reuses every rendering step of AssistantInboxWidget
 * and differs only in its size label and in handling its own update broadcasts. Its onReceive
 * repeats the parent's two custom actions with this class's ComponentName, so the id lookups find
 * medium instances rather than large ones; list-item clicks and all other actions fall through to
 * the parent.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

class AssistantInboxWidgetMedium : AssistantInboxWidget() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_UPDATE -> {
                val thisWidget = ComponentName(context, AssistantInboxWidgetMedium::class.java)
                AppWidgetManager.getInstance(context).getAppWidgetIds(thisWidget)
                    .forEach {
                        refreshWidgetList(
                            context,
                            AppWidgetManager.getInstance(context),
                            it
                        )
                    }
            }
            ACTION_UPDATE_UI -> {
                var appWidgetIds = intent.extras?.getIntArray(AppWidgetManager.EXTRA_APPWIDGET_IDS)
                    ?: intArrayOf()
                // An empty or missing id array falls back to all medium instances.
                if (appWidgetIds.isEmpty()) {
                    val thisWidget = ComponentName(context, AssistantInboxWidgetMedium::class.java)
                    appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(
                        thisWidget
                    )
                }
                updateWidgets(
                    context,
                    AppWidgetManager.getInstance(context),
                    appWidgetIds,
                    intent
                )
            }
            else -> {
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * The parent's getSizeLabel calls carry this into analytics events and the launch intent's
     * size extra.
     */
    override fun getSizeLabel(): String = "Medium"
}
