package app.crop.di;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import app.cache.ProgramRepository;

@DaggerGenerated
@QualifierMetadata
public final class TrimVideoFragmentInjector implements MembersInjector<TrimVideoFragment> {
  /**
   * Writes the repository into TrimVideoFragment; the signature string must match the field it
   * names.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.submitcontent.crop.TrimVideoFragment.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(TrimVideoFragment instance,
      ProgramRepository programDataCacheManager) {
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
