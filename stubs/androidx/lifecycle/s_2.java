// Stand-in for AndroidX Lifecycle's LifecycleObserver marker under its shrunk name (not served as a jar).
package androidx.lifecycle;

public interface s_2 extends LifecycleObserver {
}
