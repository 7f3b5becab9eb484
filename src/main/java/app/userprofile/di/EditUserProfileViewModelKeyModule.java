/*
 * Adds one string to the Hilt view model key set in the activity-retained component. It equals the
 * map key bound in EditUserProfileViewModelModule, and that match lets Hilt's view model factory
 * treat the view model as one it builds.
 */
package app.userprofile.di;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class EditUserProfileViewModelKeyModule {
  private EditUserProfileViewModelKeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provide() {
    return "com.weldatra.advodroid.userprofile.fragments.EditUserProfileViewModel";
  }
}
