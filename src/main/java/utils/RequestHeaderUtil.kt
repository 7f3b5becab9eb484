package utils

import android.content.Context
import app.injection.ProgramStatePreferences
import helpers.WebViewHeaders

/**
 * Headers for pages of the app's server, with the current session.
 */
object RequestHeaderUtil {

    @JvmStatic
    fun getHeaders(context: Context): MutableMap<String, String> =
        WebViewHeaders.buildHeaders(context, ProgramStatePreferences.sessionId)
}
