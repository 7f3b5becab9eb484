/*
 * Supplies the inbox view-model key string to Dagger. get delegates to the static provider, which
 * calls the module's provides method and fails through checkNotNullFromProvides if that returns
 * null.
 */
package assistant.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AssistantInboxKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideAssistantInboxKey();
  }

  public static String provideAssistantInboxKey() {
    return Preconditions.checkNotNullFromProvides(AssistantInboxKeysModule.provideAssistantInboxViewModelKey());
  }
}
