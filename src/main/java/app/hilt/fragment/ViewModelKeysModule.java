/*
 * Adds the PostDetailViewModel class name to Hilt's view-model key set in the activity-retained
 * component, matching the map key bound in PostDetailViewModelModule.
 */
package app.hilt.fragment;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn({ActivityRetainedComponent.class})
public final class ViewModelKeysModule {
  private ViewModelKeysModule() {}

  @Provides
  @HiltViewModelMap.KeySet
  @IntoSet
  public static String providePostDetailViewModelKey() {
    return "com.weldatra.advodroid.ui.common.overflowmenu.fragments.PostDetailViewModel";
  }
}
