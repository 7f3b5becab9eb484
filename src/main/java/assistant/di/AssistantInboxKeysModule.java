/*
 * Adds the fully qualified inbox view model class name to Hilt's view-model key set in the
 * activity-retained component. The string has to equal the StringKey used where that view model is
 * bound into the map.
 */
package assistant.di;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(
    ActivityRetainedComponent.class
)
public final class AssistantInboxKeysModule {
  private AssistantInboxKeysModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideAssistantInboxViewModelKey() {
    return "com.weldatra.advodroid.assistantredisign.inbox.AssistantInboxViewModel";
  }
}
