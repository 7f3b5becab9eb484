// Stand-in for AndroidX LocalBroadcastManager (not served as a jar): only the members this project calls, with in-process delivery.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Delivers intents to receivers registered in this process only, on the main thread.
 */
public final class LocalBroadcaster {
    private static LocalBroadcaster instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Registration> registrations = new ArrayList<>();

    private LocalBroadcaster(Context context) {
        this.context = context;
    }

    public static synchronized LocalBroadcaster getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcaster(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        registrations.add(new Registration(receiver, filter));
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        registrations.removeIf(r -> r.receiver == receiver);
    }

    /** Returns whether any receiver matched; they get the intent on the main thread. */
    public synchronized boolean sendBroadcast(Intent intent) {
        boolean matched = false;
        for (Registration registration : registrations) {
            if (registration.filter.match(context.getContentResolver(), intent, false, "LocalBroadcaster") >= 0) {
                matched = true;
                BroadcastReceiver receiver = registration.receiver;
                handler.post(() -> receiver.onReceive(context, intent));
            }
        }
        return matched;
    }

    private static final class Registration {
        final BroadcastReceiver receiver;
        final IntentFilter filter;

        Registration(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }
}
