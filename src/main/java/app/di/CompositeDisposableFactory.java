/*
 * Supplies the CompositeDisposable created by DatabaseModule.provideCompositeDisposable. get()
 * delegates to the static method, which throws if the module returns null. The factory holds no
 * instance, so each direct get() builds a new CompositeDisposable.
 */
package app.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CompositeDisposableFactory implements Factory<CompositeDisposable> {
  private final DatabaseModule module;

  public CompositeDisposableFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public CompositeDisposable get() {
    return provideCompositeDisposable(module);
  }

  public static CompositeDisposable provideCompositeDisposable(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCompositeDisposable());
  }
}
