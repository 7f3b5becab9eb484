/*
 * Dagger members injector that fills the programDataCacheManager field of an already-constructed
 * ChannelManager with a ProgramRepository taken from the provider. injectMembers fetches the value
 * and delegates to the static setter, which other code can also call directly with its own
 * instance.
 */
package app.cache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelCacheManagerMembersInjector implements MembersInjector<ChannelManager> {
  private final Provider<ProgramRepository> mProgramDataCacheManagerProvider;

  public ChannelCacheManagerMembersInjector(
      Provider<ProgramRepository> mProgramDataCacheManagerProvider) {
    this.mProgramDataCacheManagerProvider = mProgramDataCacheManagerProvider;
  }

  public static MembersInjector<ChannelManager> create(
      Provider<ProgramRepository> mProgramDataCacheManagerProvider) {
    return new ChannelCacheManagerMembersInjector(mProgramDataCacheManagerProvider);
  }

  @Override
  public void injectMembers(ChannelManager instance) {
    // The provider is queried on each injection, so every injected instance receives whatever the
    // provider returns at that moment.
    injectMProgramDataCacheManager(instance, mProgramDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.cache.ChannelCacheManager.mProgramDataCacheManager")
  public static void injectMProgramDataCacheManager(ChannelManager instance,
      ProgramRepository mProgramDataCacheManager) {
    // Writes the field directly. The instance must already exist, and any earlier value is
    // overwritten.
    instance.programDataCacheManager = mProgramDataCacheManager;
  }
}
