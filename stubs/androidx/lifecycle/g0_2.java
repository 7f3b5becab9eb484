// Stand-in for AndroidX ProcessLifecycleOwner under its shrunk name g0_2 (not served as a jar): h() is get().
package androidx.lifecycle;

public final class g0_2 {
    private g0_2() {
    }

    public static LifecycleOwner h() {
        return ProcessLifecycleOwner.get();
    }
}
