/*
 * Supplies ProgramsRepository by resolving a ProgramRepositoryImpl and passing it to
 * DatabaseModule.bindSyncManager, which returns that object unchanged under the interface type.
 * The static bindSyncManager can also be called directly with a module and an implementation. It
 * throws through Preconditions.checkNotNullFromProvides if the result is null. get() resolves its
 * provider again on every call.
 */
package app.di;

import app.program.repository.ProgramRepositoryImpl;
import app.program.repository.ProgramsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SyncManagerFactory implements Factory<ProgramsRepository> {
  private final DatabaseModule module;

  private final Provider<ProgramRepositoryImpl> programRepositoryProvider;

  public SyncManagerFactory(DatabaseModule module,
      Provider<ProgramRepositoryImpl> programRepositoryProvider) {
    this.module = module;
    this.programRepositoryProvider = programRepositoryProvider;
  }

  @Override
  public ProgramsRepository get() {
    return bindSyncManager(module, programRepositoryProvider.get());
  }

  public static ProgramsRepository bindSyncManager(DatabaseModule instance,
      ProgramRepositoryImpl programRepository) {
    return Preconditions.checkNotNullFromProvides(instance.bindSyncManager(programRepository));
  }
}
