/*
 * Runs the Play in-app review flow, and starts push registration once Play services are available.
 * requestReview chains two asynchronous tasks: it first requests review info, then launches the
 * flow with that info. The caller's listener runs only after the launched flow completes, and if
 * the request fails it is only logged and the listener is never called. startPushRegistration runs
 * the availability check first and enqueues the registration service only when that check passes.
 */
package playservices

import android.app.Activity
import android.content.Context
import android.content.Intent
import callbacks.ActionConsumer
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.weldatra.advodroid.firebasemodule.pushNotifications.RegistrationIntentService
import logging.Logger
import work.ServiceEnqueuer

class ReviewHelper {
    companion object {
        fun requestReview(activity: Activity, onCompleteListener: () -> Unit) {
            val manager = ReviewManagerFactory.create(activity)
            val request = manager.requestReviewFlow()
            request.addOnCompleteListener({ task -> onReviewFlowRequested(manager, activity, onCompleteListener, task) })
        }

        private fun onReviewFlowRequested(manager: ReviewManager, activity: Activity, onCompleteListener: () -> Unit, task: Task<ReviewInfo>) {
            if (task.isSuccessful) {
                // The result is read only in the success branch, because reading it from a failed
                // task throws instead of returning.
                val reviewInfo = task.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                flow.addOnCompleteListener({ task1 -> onReviewFlowFinished(onCompleteListener, task1) })
            } else {
                Logger.logException(task.exception)
            }
        }

        private fun onReviewFlowFinished(onCompleteListener: () -> Unit, finishedTask: Task<Void>) {
            // The listener fires whatever the finished task's outcome, since that task is not
            // inspected.
            onCompleteListener.invoke()
        }

        fun startPushRegistration(context: Context, checkActionConsumer: ActionConsumer<Int>, positiveButtonText: String, negativeButtonText: String, key: String) {
            // When services are missing, showAvailabilityDialog shows its own error dialog,
            // reports code 3 to the consumer and returns false, so nothing is enqueued.
            if (PlayServicesHelper.showAvailabilityDialog(context, checkActionConsumer, positiveButtonText, negativeButtonText)) {
                val startFromServiceAction = true
                val callIntent = Intent()
                callIntent.putExtra("service_action", startFromServiceAction)

                startRegistrationService(callIntent, context)

            } else {
                Logger.logInfo("Play service not installed")
            }
        }

        fun startRegistrationService(intent: Intent, context: Context) {

            try {
                if (false) {
                    throw ClassNotFoundException()
                }
                ServiceEnqueuer.enqueueWork(context, RegistrationIntentService::class.java, 1, intent)

            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }

        }

        /**
         * Delegates to PlayServicesHelper, which starts the install asynchronously and logs any
         * exception instead of rethrowing it.
         */
        fun installSecurityProvider(context: Context) {
            PlayServicesHelper.installSecurityProvider(context)
        }

        fun warmUp(context: Context) {

        }
    }
}
