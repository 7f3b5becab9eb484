/*
 * Binds AssistantInboxViewModel into Hilt's view-model map in the view-model component under a
 * string key. The key must match the key-set entry added by AssistantInboxKeysModule, character
 * for character, or Hilt's factory cannot pair them. The private constructor keeps the abstract
 * module from being instantiated.
 */
package assistant.di;

import androidx.lifecycle.ViewModel;

import com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(
    ViewModelComponent.class
)
public abstract class AssistantInboxViewModelModule {
  private AssistantInboxViewModelModule() {
  }

  @Binds
  @IntoMap
  @StringKey("com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel")
  @HiltViewModelMap
  public abstract ViewModel bindAssistantInboxViewModel(
      AssistantInboxViewModel viewModel);
}
