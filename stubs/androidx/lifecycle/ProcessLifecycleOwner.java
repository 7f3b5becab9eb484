// Stand-in for AndroidX ProcessLifecycleOwner (not served as a jar): started while any activity of the app is started, resumed while one is resumed; as the library does, pause and stop wait 700 ms on the main looper, so that a switch between the app's own screens sends neither.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int started;
    private int resumed;
    private boolean pauseSent = true;
    private boolean stopSent = true;
    private final Runnable delayedPause = () -> {
        if (resumed == 0) {
            pauseSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }
        stopIfNeeded();
    };

    private ProcessLifecycleOwner() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public static LifecycleOwner get() {
        return INSTANCE;
    }

    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }

    /** Called by the activity stand-ins as each activity moves through its lifecycle. */
    public static void activityEvent(Lifecycle.Event event) {
        INSTANCE.onActivityEvent(event);
    }

    private void onActivityEvent(Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                if (++started == 1 && stopSent) {
                    stopSent = false;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                }
                break;
            case ON_RESUME:
                if (++resumed == 1 && !pauseSent) {
                    handler.removeCallbacks(delayedPause);
                } else if (resumed == 1) {
                    pauseSent = false;
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                }
                break;
            case ON_PAUSE:
                if (resumed > 0 && --resumed == 0) handler.postDelayed(delayedPause, 700);
                break;
            case ON_STOP:
                if (started > 0 && --started == 0) stopIfNeeded();
                break;
            default:
                break;
        }
    }

    private void stopIfNeeded() {
        if (started == 0 && pauseSent) {
            stopSent = true;
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }
}
