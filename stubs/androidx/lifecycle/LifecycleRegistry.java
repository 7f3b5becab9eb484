// Stand-in for AndroidX LifecycleRegistry (not served as a jar): moves its observers through the lifecycle events in order.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final Object owner;
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner provider) {
        this.owner = provider;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        if (state == next) {
            return;
        }
        if (state == State.INITIALIZED && next == State.DESTROYED) {
            throw new IllegalStateException("no event down from INITIALIZED in component " + owner);
        }
        state = next;
        sync();
        if (state == State.DESTROYED) {
            observers.clear();
        }
    }

    @Deprecated
    public void markState(State next) {
        setCurrentState(next);
    }

    public void handleLifecycleEvent(Event event) {
        setCurrentState(event.getTargetState());
    }

    /**
     * The library throws when addObserver, removeObserver or setCurrentState is called off the
     * main thread; this stub makes no thread check.
     */
    @Override
    public void addObserver(LifecycleObserver observer) {
        State initial = state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED;
        ObserverWithState wrapped = new ObserverWithState(observer, initial);
        if (observers.containsKey(observer)) {
            return;
        }
        observers.put(observer, wrapped);
        while (wrapped.state.compareTo(state) < 0 && observers.containsKey(observer)) {
            Event up = Event.upFrom(wrapped.state);
            if (up == null) {
                break;
            }
            wrapped.dispatch((LifecycleOwner) owner, up);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    public int getObserverCount() {
        return observers.size();
    }

    private void sync() {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) owner;
        // Both passes here go in insertion order, while the library moves observers down newest
        // first and up oldest first.
        for (Map.Entry<LifecycleObserver, ObserverWithState> entry : new ArrayList<>(observers.entrySet())) {
            ObserverWithState wrapped = entry.getValue();
            while (wrapped.state.compareTo(state) > 0 && observers.containsKey(entry.getKey())) {
                Event down = Event.downFrom(wrapped.state);
                if (down == null) {
                    break;
                }
                wrapped.dispatch(lifecycleOwner, down);
            }
            while (wrapped.state.compareTo(state) < 0 && observers.containsKey(entry.getKey())) {
                Event up = Event.upFrom(wrapped.state);
                if (up == null) {
                    break;
                }
                wrapped.dispatch(lifecycleOwner, up);
            }
        }
    }

    private static final class ObserverWithState {
        State state;
        final LifecycleEventObserver observer;

        ObserverWithState(LifecycleObserver observer, State initial) {
            this.observer = Lifecycling.lifecycleEventObserver(observer);
            this.state = initial;
        }

        void dispatch(LifecycleOwner owner, Event event) {
            State newState = event.getTargetState();
            state = newState;
            observer.onStateChanged(owner, event);
        }
    }
}
