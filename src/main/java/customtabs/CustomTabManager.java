/*
 * Holds one process-wide binding to a custom-tabs service. connect() looks up the installed
 * services that answer the custom-tabs action and binds the first one through the application
 * context. The connection callbacks later fill or clear the client binder. unbind() releases the
 * binding and resets both fields, so a later connect() can bind again.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import com.weldatra.advodroid.WeldaTraApplication;

import java.util.List;

/**
 * Keeps the app connected to the browser's custom-tabs service, so links open in a custom tab
 * without delay. The client is the service's binder while connected, null otherwise.
 */
public final class CustomTabManager {
    static final String ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService";

    private static CustomTabManager instance;

    private IBinder client;
    /**
     * True only while bindService reported success. It stops connect() from binding twice, and
     * when binding failed it stays false so the next connect() tries again.
     */
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            client = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            client = null;
        }
    };

    private CustomTabManager() {
    }

    public static synchronized CustomTabManager getInstance() {
        if (instance == null) {
            instance = new CustomTabManager();
        }
        return instance;
    }

    /**
     * Null until the system calls onServiceConnected after a successful bind, which comes after
     * connect() has returned, and null again after a disconnect or unbind.
     */
    public IBinder getClient() {
        return client;
    }

    /** Binds to the first browser that offers custom tabs; does nothing when none does. */
    public void connect() {
        Context context = WeldaTraApplication.getInstance();
        if (bound || context == null) {
            return;
        }
        List<ResolveInfo> services = context.getPackageManager()
                .queryIntentServices(new Intent(ACTION_CUSTOM_TABS_CONNECTION), 0);
        if (services == null || services.isEmpty()) {
            return;
        }
        Intent intent = new Intent(ACTION_CUSTOM_TABS_CONNECTION)
                .setPackage(services.get(0).serviceInfo.packageName);
        bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void bind() {
        connect();
    }

    public void unbind() {
        Context context = WeldaTraApplication.getInstance();
        if (bound && context != null) {
            context.unbindService(connection);
        }
        // Reset even when nothing was bound, so after unbind the manager is always unbound with no
        // client.
        bound = false;
        client = null;
    }
}
