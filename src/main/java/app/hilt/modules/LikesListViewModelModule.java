/*
 * Binds LikesListViewModel into Hilt's view model map in the ViewModel component under its fully
 * qualified class name; the private constructor keeps the module from being instantiated.
 */
package app.hilt.modules;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.contentlists.LikesListViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module()
@InstallIn(ViewModelComponent.class)
public abstract class LikesListViewModelModule {
    private LikesListViewModelModule() {
    }

    /**
     * This key must equal the string ViewModelKeysModule adds to the key set.
     */
    @Binds
    @IntoMap
    @StringKey("com.weldatra.advodroid.contentlists.LikesListViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindLikesListViewModel(LikesListViewModel likesListViewModel);
}
