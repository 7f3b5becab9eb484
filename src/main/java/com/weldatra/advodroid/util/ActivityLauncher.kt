package com.weldatra.advodroid.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts a screen from any context; outside an activity the screen gets a task of its own.
 */
object ActivityLauncher {

    @JvmStatic
    fun launch(intent: Intent, context: Context) {
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
