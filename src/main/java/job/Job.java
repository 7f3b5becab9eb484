package job;

import android.app.AppGlobals;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import queue.BaseJob;
import queue.RequestBuilder2;
import queue.RetryConstraint;

/**
 * Base of the app's background jobs: adding does nothing, a failed run is cancelled, and a job
 * can be asked whether it has been cancelled while it runs.
 */
public abstract class Job extends BaseJob {

    private volatile boolean cancelled;

    protected Job(RequestBuilder2 params) {
        super(params);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }

    @Override
    public void onCancel(int cancelReason, Throwable throwable) {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /** The application's context, for the resources and services a running job needs. */
    protected Context getContext() {
        return AppGlobals.getInitialApplication();
    }

    /** Shows the message as a notification of the app, e.g. how an upload ended. */
    protected void showNotification(String message) {
        postNotification(getContext(), message);
    }

    public static void postNotification(Context context, String message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("uploads", "Uploads", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "uploads");
        } else {
            builder = new Notification.Builder(context);
        }
        manager.notify(message.hashCode(), builder
                .setSmallIcon(com.weldatra.dig.android.googleplay.R.drawable.ic_notification)
                .setContentText(message).build());
    }
}
