// Stand-in for AndroidX Lifecycle HasDefaultViewModelProviderFactory (not served as a jar).
package androidx.lifecycle;

public interface HasDefaultViewModelProviderFactory {
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
