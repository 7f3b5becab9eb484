/*
 * Supplies AssistantRepository by resolving an AssistantRepositoryImpl and passing it to
 * DatabaseModule.bindProgramRepository, which returns the same object under the interface type.
 * The static method throws if that result is null. The factory keeps no reference, so the recorded
 * singleton scope is not applied here.
 */
package app.di;

import assistant.AssistantRepository;
import assistant.AssistantRepositoryImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class DatabaseBindingFactory implements Factory<AssistantRepository> {
  private final DatabaseModule module;

  private final Provider<AssistantRepositoryImpl> implProvider;

  public DatabaseBindingFactory(DatabaseModule module,
      Provider<AssistantRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public AssistantRepository get() {
    return bindProgramRepository(module, implProvider.get());
  }

  public static AssistantRepository bindProgramRepository(DatabaseModule instance,
      AssistantRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindProgramRepository(impl));
  }
}
