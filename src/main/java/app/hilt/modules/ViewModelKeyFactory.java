/*
 * Returns the string from ViewModelKeysModule.provideLikesListViewModelKey, with
 * checkNotNullFromProvides failing if it is null; get and the static provideViewModelKey return
 * the same value.
 */
package app.hilt.modules;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Provides the LikesListViewModel key for the Hilt ViewModel key set.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class ViewModelKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideViewModelKey();
  }

  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(ViewModelKeysModule.provideLikesListViewModelKey());
  }
}
