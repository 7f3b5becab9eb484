/*
 * Adds the DiscoverViewModel class name to Hilt's ViewModel key set in the activity-retained
 * component. The string must equal the map key used in DiscoverViewModelModule.
 */
package app.explore.ui;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn(ActivityRetainedComponent.class)
public final class ViewModelKeyModule {
  private ViewModelKeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelKey() {
    return "com.weldatra.advodroid.explore.DiscoverViewModel";
  }
}
