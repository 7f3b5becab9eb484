/*
 * Dagger factory for the AllTlcLinksViewModel key string. Both the static method and get() return
 * the module's key, and the not-null check makes a null key fail when it is provided.
 */
package app.assistant.search;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class AllTlcLinksViewModelKeyFactory implements Factory<String> {
  public static String provideAllTlcLinksViewModelKey() {
    return Preconditions.checkNotNullFromProvides(AllTlcLinksViewModelKeyModule.provideAllTlcLinksViewModelKey());
  }

  @Override
  public String get() {
    return provideAllTlcLinksViewModelKey();
  }
}
