/*
 * Dagger factory that serves the DiscoverViewModel key string from ViewModelKeyModule under the
 * Hilt ViewModel key-set qualifier.
 */
package app.explore.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKeyOrThrow();
  }

  public static String provideViewModelKeyOrThrow() {
    // checkNotNullFromProvides throws NullPointerException on a null result. The provider returns
    // a constant, so the check passes.
    return Preconditions.checkNotNullFromProvides(ViewModelKeyModule.provideViewModelKey());
  }
}
