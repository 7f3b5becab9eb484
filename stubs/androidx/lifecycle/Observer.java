// Stand-in for AndroidX Lifecycle Observer (not served as a jar).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
