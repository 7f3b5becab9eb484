/*
 * Sets the trim-video fragment's program repository field. Each injectMembers call takes a value
 * from the provider and assigns it through the static setter, which can also be called directly
 * with a chosen instance.
 */
package app.crop.di;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import app.cache.ProgramRepository;

@DaggerGenerated
@QualifierMetadata
public final class TrimVideoFragmentInjector implements MembersInjector<TrimVideoFragment> {
  /**
   * Whether get() returns the same repository each time depends on how the binding is scoped, not
   * on this class.
   */
  private final Provider<ProgramRepository> programDataCacheManagerProvider;

  public TrimVideoFragmentInjector(
      Provider<ProgramRepository> programDataCacheManagerProvider) {
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  public static MembersInjector<TrimVideoFragment> create(
      Provider<ProgramRepository> programDataCacheManagerProvider) {
    return new TrimVideoFragmentInjector(programDataCacheManagerProvider);
  }

  @Override
  public void injectMembers(TrimVideoFragment instance) {
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.crop.TrimVideoFragment.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(TrimVideoFragment instance,
      ProgramRepository programDataCacheManager) {
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
