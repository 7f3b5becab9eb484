/*
 * Supplies the same key string through Dagger's Factory interface. get delegates to the static
 * provide, which calls the module method and throws a NullPointerException if it ever returned
 * null, so the key set cannot receive a null entry.
 */
package app.userprofile.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class EditUserProfileViewModelKey_Factory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EditUserProfileViewModelKeyModule.provide());
  }
}
