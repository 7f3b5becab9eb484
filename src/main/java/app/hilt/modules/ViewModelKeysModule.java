package app.hilt.modules;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

/**
 * The Hilt ViewModel key mapping module.
 *
 * Exposes the set of keys used in the multi-binding map, so that the map can be
 * created and retrieved from the component, and used to inject the factory for each key.
 */
@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ViewModelKeysModule {
    private ViewModelKeysModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideLikesListViewModelKey() {
        return "com.weldatra.advodroid.contentlists.LikesListViewModel";
    }
}
