// Stand-in for AndroidX ProcessLifecycleOwner (not served as a jar): started while any activity of the app is started, resumed while one is resumed.
package androidx.lifecycle;

public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static final ProcessLifecycleOwner INSTANCE = new ProcessLifecycleOwner();

    private final LifecycleRegistry registry = new LifecycleRegistry(this);
    private int started;
    private int resumed;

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
                if (++started == 1) registry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                break;
            case ON_RESUME:
                if (++resumed == 1) registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                break;
            case ON_PAUSE:
                if (resumed > 0 && --resumed == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                break;
            case ON_STOP:
                if (started > 0 && --started == 0) registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                break;
            default:
                break;
        }
    }
}
