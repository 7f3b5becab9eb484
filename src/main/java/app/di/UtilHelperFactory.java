/*
 * Supplies BackgroundDrawableLoader from UtilModule. get() calls the static provideUtilHelper,
 * which runs the module method and throws if it returns null. The empty @ScopeMetadata matches the
 * unscoped module method, so each get() yields a new loader.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.drawable.BackgroundDrawableLoader;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilHelperFactory implements Factory<BackgroundDrawableLoader> {
  private final UtilModule module;

  public UtilHelperFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public BackgroundDrawableLoader get() {
    return provideUtilHelper(module);
  }

  public static BackgroundDrawableLoader provideUtilHelper(UtilModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUtilHelper());
  }
}
