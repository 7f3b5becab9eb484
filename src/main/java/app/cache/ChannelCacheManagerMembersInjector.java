package app.cache;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChannelCacheManagerMembersInjector implements MembersInjector<ChannelCacheManager> {
  @InjectedFieldSignature("com.weldatra.advodroid.cache.ChannelCacheManager.mProgramDataCacheManager")
  public static void injectMProgramDataCacheManager(ChannelCacheManager instance,
      ProgramRepository mProgramDataCacheManager) {
    instance.mProgramDataCacheManager = mProgramDataCacheManager;
  }
}
