package app.settings;

import com.weldatra.advodroid.cache.CacheManager;

import app.cache.ProgramRepository;
import app.jobs.ApiJobManagerHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PrimarySettingsFragmentMembersInjector implements MembersInjector<SettingsMenuFragment> {
  /**
   * The signature names mCacheManager of PrimarySettingsFragment, but the value is written to
   * cacheManager on SettingsMenuFragment.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.preferences.PrimarySettingsFragment.mCacheManager")
  public static void injectCacheManager(SettingsMenuFragment instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }

  /**
   * The recorded field is mApiJobManagerHandler, but the value lands in jobManagerHandler.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.preferences.PrimarySettingsFragment.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(SettingsMenuFragment instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    instance.mApiJobManagerHandler = apiJobManagerHandler;
  }

  /**
   * Written straight to the field, which must therefore stay visible to this package.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.preferences.PrimarySettingsFragment.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(SettingsMenuFragment instance,
      ProgramRepository programDataCacheManager) {
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
