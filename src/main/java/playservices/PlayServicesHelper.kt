package playservices

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import callbacks.ActionConsumer
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import logging.Logger

/**
 * This class contains the helper methods for Google Play services.
 */
class PlayServicesHelper {

    companion object {
        /**
         * Checks the Google Play services availability and shows the error dialog when they are missing.
         *
         * @param context                The context; the dialog is only shown for an activity.
         * @param checkActionConsumer    Receives the result code of the check.
         * @param positiveButtonText     Text of the button that starts the resolution.
         * @param negativeButtonText     Text of the button that dismisses the dialog.
         * @return true when Google Play services are available.
         */
        fun showAvailabilityDialog(context: Context, checkActionConsumer: ActionConsumer<Int>, positiveButtonText: String, negativeButtonText: String): Boolean {
            val googleAPI = GoogleApiAvailability.getInstance()
            val result = googleAPI.isGooglePlayServicesAvailable(context)

            // Any result other than SUCCESS counts as unavailable, whether or not the user can
            // resolve it.
            if (result != ConnectionResult.SUCCESS) {
                // The error dialog needs an activity, so other contexts get only the consumer
                // callback and the log line.
                if (context is Activity) {
                    val dialog = googleAPI.getErrorDialog(context, result, 2222)
                    // Non-cancelable so the dialog cannot be dismissed without pressing a button.
                    dialog?.setCancelable(false)
                    if (googleAPI.isUserResolvableError(result)) {
                        // The custom buttons are set only when the returned dialog is an
                        // AlertDialog; otherwise the library's own buttons stay.
                        if (dialog is AlertDialog) {
                            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText,
                                    { dialogInterface, i -> PlayServicesHelper.onCancelClicked(checkActionConsumer, dialogInterface, i) })
                            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText,
                                    { dialogInterface, i -> PlayServicesHelper.onResolveClicked(context, result, checkActionConsumer, dialogInterface, i) })
                        }
                    }
                    // getErrorDialog may return null, so showing is guarded.
                    if (dialog != null)
                        dialog.show()
                }
                // Code 3 is sent on every failed check, before any button press, so a later press
                // sends a second code (1 or 2) to the same consumer.
                checkActionConsumer.accept(3)
                Logger.log("Error. GooglePlayServices are not available")
                return false
            }
            return true
        }

        /**
         * A helper method which will be invoked when the user continues with installing google play services.
         *
         * @param activity    The context used to send the resolution intent.
         * @param resultCode  The result code of the availability check.
         * @param dialogInterface The dialog interface.
         * @param i           The clicked button.
         */
        private fun onResolveClicked(activity: Context, resultCode: Int, checkActionConsumer: ActionConsumer<Int>, dialogInterface: DialogInterface, i: Int) {
            val intent = Intent()
            // Request code 0 is passed to the resolution intent; the result can be null when no
            // resolution exists.
            val errorIntend = GoogleApiAvailability.getInstance().getErrorResolutionPendingIntent(activity, resultCode, 0)

            // Code 2 is reported before the intent is sent, so it is delivered even if sending
            // fails.
            checkActionConsumer.accept(2)

            if (errorIntend != null) {
                try {
                    // Send failures are caught and only logged; the consumer has already received
                    // 2.
                    errorIntend.send(activity, 0, intent)
                } catch (ex: Exception) {
                    // The Play Store redirection intent could not be sent
                    Logger.logWarning("Could not find Google Play Services on this device")
                }
            }
        }

        /**
         * A helper method which will be invoked when the user cancels the installation of google play service.
         *
         * @param dialogInterface The dialog interface.
         * @param i               The clicked button.
         */
        private fun onCancelClicked(checkActionConsumer: ActionConsumer<Int>, dialogInterface: DialogInterface, i: Int) {
            // The dialog is dismissed before the consumer gets code 1.
            dialogInterface.dismiss()
            checkActionConsumer.accept(1)
        }

        /**
         * Asynchronously installs an updated security provider if needed.
         *
         * @param context The context used for the installation.
         */
        fun installSecurityProvider(context: Context) {
            try {
                // Installation runs asynchronously; the outcome arrives through
                // ProviderInstallCallback, not this call.
                ProviderInstaller.installIfNeededAsync(context, ProviderInstallCallback(context))
            } catch (e: Exception) {
                // Exceptions thrown while starting the install are logged and swallowed, so
                // callers never see them.
                Logger.log("Exception when trying to install a new security provider.\n$e")
            }
        }
    }

    /**
     * This class will be used to listen the callback of a security provider installed.
     */
    private class ProviderInstallCallback
    /**
     * To create an instance of this class.
     *
     * @param context The context used for the error notification.
     */
    constructor(private val context: Context) : ProviderInstaller.ProviderInstallListener {

        /**
         * A helper method which will be invoked when a security provider has been successfully installed.
         */
        override fun onProviderInstalled() {
            Logger.log("New security provider installed.")
            // The new security provider has been installed.
        }

        /**
         * A helper method which will be invoked when a security provider installation process has been failed.
         *
         * @param i The error code.
         * @param intent The intent for redirection.
         */
        override fun onProviderInstallFailed(i: Int, intent: Intent?) {
            Logger.log("New security provider install failed.")
            // The new security provider has not been installed.
            if (GoogleApiAvailability.getInstance().isUserResolvableError(i)) {
                // A notification rather than a dialog is used, since only a context is held here.
                GoogleApiAvailability.getInstance().showErrorNotification(context, i)
            }
        }
    }
}
