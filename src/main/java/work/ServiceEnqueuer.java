package work;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

/**
 * Queues work for a JobIntentService, which handles it off the main thread.
 */
public final class ServiceEnqueuer {
    private ServiceEnqueuer() {
    }

    public static void enqueueWork(Context context, Class<? extends JobIntentService> service, int jobId, Intent work) {
        JobIntentService.enqueueWork(context, service, jobId, work);
    }
}
