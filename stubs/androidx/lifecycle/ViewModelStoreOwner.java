// Stand-in for AndroidX Lifecycle ViewModelStoreOwner (not served as a jar).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
