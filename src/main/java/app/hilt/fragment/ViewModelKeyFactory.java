/*
 * Factory that supplies the PostDetailViewModel key string by calling the static provider in
 * ViewModelKeysModule.
 */
package app.hilt.fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class ViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    // checkNotNullFromProvides throws NullPointerException on a null result; the provider returns
    // a constant, so the check passes.
    return Preconditions.checkNotNullFromProvides(ViewModelKeysModule.providePostDetailViewModelKey());
  }
}
