/*
 * Binds DiscoverViewModel into Hilt's ViewModel map, keyed by its fully qualified class name, so
 * Hilt's ViewModel factory can build it in the ViewModel component.
 */
package app.explore.ui;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.explore.DiscoverViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class DiscoverViewModelModule {
  /**
   * Never instantiated; the module holds only an abstract binding.
   */
  private DiscoverViewModelModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.explore.DiscoverViewModel")
  @HiltViewModelMap
  public abstract ViewModel bind(DiscoverViewModel vm);
}
