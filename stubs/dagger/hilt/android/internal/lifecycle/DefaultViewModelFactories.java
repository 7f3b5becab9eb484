// Stand-in for Hilt's Android part (not served as a jar): view model factories that build Hilt view models from the component's map and leave the rest to the default factory.
package dagger.hilt.android.internal.lifecycle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.internal.GeneratedComponentManager;

public final class DefaultViewModelFactories {
    /** What a component gives to build Hilt view models: a provider per view model class name. */
    public interface ViewModelFactoriesEntryPoint {
        Map<String, Provider<ViewModel>> getHiltViewModelMap();
    }

    private DefaultViewModelFactories() {
    }

    public static ViewModelProvider.Factory getActivityFactory(ComponentActivity activity,
            ViewModelProvider.Factory delegateFactory) {
        return new HiltFactory(activity, delegateFactory);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment,
            ViewModelProvider.Factory delegateFactory) {
        return new HiltFactory(fragment, delegateFactory);
    }

    private static final class HiltFactory implements ViewModelProvider.Factory {
        private final Object owner;
        private final ViewModelProvider.Factory delegate;

        HiltFactory(Object owner, ViewModelProvider.Factory delegate) {
            this.owner = owner;
            this.delegate = delegate;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            if (owner instanceof GeneratedComponentManager) {
                Object component = ((GeneratedComponentManager<?>) owner).generatedComponent();
                if (component instanceof ViewModelFactoriesEntryPoint) {
                    Provider<ViewModel> provider =
                            ((ViewModelFactoriesEntryPoint) component).getHiltViewModelMap().get(modelClass.getName());
                    if (provider != null) {
                        return modelClass.cast(provider.get());
                    }
                }
            }
            return delegate.create(modelClass);
        }
    }
}
