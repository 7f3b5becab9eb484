/*
 * Adds the AssistantExploreViewModel class name to the view-model key set in the activity-retained
 * component, marking it as a class the default view-model factory may create.
 */
package app.hilt.generated;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@Module
@InstallIn({ActivityRetainedComponent.class})
public final class ViewModelKeyModule {
  private ViewModelKeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideViewModelKey() {
    return "com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel";
  }
}
