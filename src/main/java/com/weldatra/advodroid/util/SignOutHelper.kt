package com.weldatra.advodroid.util

import android.app.Activity
import app.analytics.Analytics
import app.injection.ProgramStatePreferences

/**
 * Ends the member's session from the settings: the stored session is dropped and the app starts
 * again for the current program, closing the screen it was called from. exportData tells an
 * export of the member's data (true) from a forget-me request (false).
 */
object SignOutHelper {
    @JvmStatic
    fun signOut(activity: Activity, exportData: Boolean) {
        Analytics.trackEvent(
            if (exportData) "ADV:Settings:ExportData:confirm" else "ADV:Settings:ForgetMe:confirm"
        )
        val programId = ProgramStatePreferences.currentProgramId
        ProgramStatePreferences.setSessionId(null)
        SessionHelper.relaunchForProgram(activity, programId)
        activity.finish()
    }
}
