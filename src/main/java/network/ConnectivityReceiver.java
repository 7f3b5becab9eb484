package network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldatra.advodroid.events.ConnectivityChangeEvent;

import org.greenrobot.eventbus.EventBus;

import connectivity.ConnectivityStatus;

/**
 * Turns the system's connectivity broadcasts into a ConnectivityChangeEvent on the app's bus,
 * posted only when the connection actually comes or goes.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final Context context;
    private Boolean connected;

    public ConnectivityReceiver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onReceive(Context ignored, Intent intent) {
        boolean nowConnected = NetworkStatus.from(context).isAvailable();
        if (connected != null && connected == nowConnected) {
            return;
        }
        connected = nowConnected;
        EventBus.getDefault().post(new ConnectivityChangeEvent(
                nowConnected ? ConnectivityStatus.CONNECTED : ConnectivityStatus.DISCONNECTED));
    }
}
