/*
 * Registers AssistantExploreViewModel in the view-model map of the ViewModelComponent, keyed by
 * its fully qualified class name, so the default view-model factory can build it with injected
 * dependencies.
 */
package app.hilt.generated;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@Module
@InstallIn({ViewModelComponent.class})
public abstract class AssistantExploreViewModelModule {
  private AssistantExploreViewModelModule() {
  }

  // This string key must match the key that ViewModelKeyModule contributes to the view-model key
  // set.
  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.assistantredisign.explore.AssistantExploreViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindAssistantExploreViewModel(AssistantExploreViewModel vm);
}
