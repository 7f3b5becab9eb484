/*
 * Dagger-generated injector that fills the programsRepository field of a Migration0_40500
 * instance. The create factory wraps a provider. Each injectMembers call asks that provider for a
 * repository and passes it to the static setter, which writes the field directly.
 */
package com.weldatra.advodroid.upgrade.migrations;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.program.repository.ProgramsRepository;

@DaggerGenerated
@QualifierMetadata
public final class Migration0_40500_MembersInjector implements MembersInjector<Migration0_40500> {
  private final Provider<ProgramsRepository> programsRepositoryProvider;

  public Migration0_40500_MembersInjector(Provider<ProgramsRepository> programsRepositoryProvider) {
    this.programsRepositoryProvider = programsRepositoryProvider;
  }

  public static MembersInjector<Migration0_40500> create(
      Provider<ProgramsRepository> programsRepositoryProvider) {
    return new Migration0_40500_MembersInjector(programsRepositoryProvider);
  }

  @Override
  public void injectMembers(Migration0_40500 instance) {
    // The provider is queried on every injection; whether the same repository comes back depends
    // on how it is bound.
    injectProgramsRepository(instance, programsRepositoryProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.upgrade.migrations.Migration0_40500.programsRepository")
  public static void injectProgramsRepository(Migration0_40500 instance,
      ProgramsRepository programsRepository) {
    instance.programsRepository = programsRepository;
  }
}
