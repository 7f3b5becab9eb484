/*
 * Acts as the widget configuration screen: it shows its layout and then ends immediately,
 * returning RESULT_OK with the launching widget id when the intent carries a valid one.
 */
package com.weldatra.advodroid.assistantWidget.inbox

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import base.AuthorizationContext
import com.weldatra.dig.android.googleplay.R

class WidgetConfigActivity : AuthorizationContext() {
    private fun finishWithWidgetId(intent: Intent) {
        // If the extras bundle is missing or holds INVALID_APPWIDGET_ID, no result is set, so the
        // activity ends with the default canceled result.
        intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
            ?.takeIf { it != AppWidgetManager.INVALID_APPWIDGET_ID }
            ?.let { widgetId ->
                val resultIntent = Intent()
                resultIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_widget_config)
        finishWithWidgetId(this.intent)
    }
}
