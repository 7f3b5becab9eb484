/*
 * Adds AssistantSearchViewModel's class name to Hilt's view model key set, installed in the
 * activity-retained component.
 */
package app.assistant.search;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoSet;

@dagger.Module
@InstallIn(ActivityRetainedComponent.class)
public final class AssistantSearchViewModelKeyModule {
  private AssistantSearchViewModelKeyModule() {
  }

  @Provides
  @IntoSet
  @HiltViewModelMap.KeySet
  public static String provideAssistantSearchViewModelKey() {
    // Must be identical to the StringKey in AssistantSearchViewModelModule, because the key set
    // and the view model map are matched on this string.
    return "com.weldatra.advodroid.assistantredux.search.AssistantSearchViewModel";
  }
}
