/*
 * Requests a single runtime permission and passes a caller callback through to the result as a
 * (granted, callback) pair.
 */
package app.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContract

class RequestPermissionContract : ActivityResultContract<Pair<String, () -> Unit>, Pair<Boolean, () -> Unit>>() {
    private object NoOpCallback : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * The callback is held on the contract instance between createIntent and parseResult. A second
     * request made before the first result arrives replaces it.
     */
    private var resultCallback: () -> Unit = NoOpCallback

    override fun createIntent(context: Context, request: Pair<String, () -> Unit>): Intent {
        resultCallback = request.second // Store callback

        return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
            .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", arrayOf(request.first))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, () -> Unit> {
        // Any result code other than RESULT_OK reports not granted.
        if (resultCode != Activity.RESULT_OK) {
            return false to resultCallback
        }

        val grantResults = intent?.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        // True if any entry is granted; with only one permission requested, that means it was
        // granted. Missing extras give false.
        val hasAtLeastOneGrant = grantResults?.any { it == PackageManager.PERMISSION_GRANTED } ?: false

        return hasAtLeastOneGrant to resultCallback
    }
}
