/*
 * Registers the profile view model in the Hilt view model map of the view-model component, under
 * the same string that UserProfileViewModelKeyModule puts in the key set. Through @Binds, the map
 * entry is the injected view model instance.
 */
package app.userprofile.di;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class UserProfileViewModelModule {
  private UserProfileViewModelModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.userprofile.fragments.UserProfileViewModel")
  @HiltViewModelMap
  public abstract ViewModel binds(UserProfileViewModel vm);
}
