/*
 * Supplies EventQueue from UtilModule. get() delegates to the static provideUtil, which returns
 * whatever EventQueue.getInstance() gives through the module and throws if that is null. The
 * singleton scope is only recorded here, not enforced.
 */
package app.di;

import com.weldatra.advodroid.util.EventQueue;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UtilModuleUtilFactory implements Factory<EventQueue> {
  private final UtilModule module;

  public UtilModuleUtilFactory(UtilModule module) {
    this.module = module;
  }

  @Override
  public EventQueue get() {
    return provideUtil(module);
  }

  public static EventQueue provideUtil(UtilModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUtil());
  }
}
