/*
 * Puts AssistantSearchViewModel into Hilt's view model map within the view model component, under
 * its class name, so Hilt's view model factory can build it by that key.
 */
package app.assistant.search;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(ViewModelComponent.class)
public abstract class AssistantSearchViewModelModule {
  private AssistantSearchViewModelModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindAssistantSearchViewModel(
      AssistantSearchViewModel vm);
}
