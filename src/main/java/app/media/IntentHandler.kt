/*
 * Callback contract for launching intents, permission requests, returned URIs and back navigation;
 * requestPermission does nothing by default.
 */
package app.media

import android.content.Intent
import android.net.Uri

interface IntentHandler {
    fun startIntent(intent: Intent, requestCode: Int)
    fun requestPermission(permission: String, onSuccessAction: () -> Unit) {
        //Do nothing
    }
    fun onUri(uri: Uri?)
    fun onBack()
}
