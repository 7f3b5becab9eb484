/*
 * Dagger members injector for SettingsMenuFragment. It holds providers for CacheManager,
 * ApiJobManagerHandler and ProgramRepository. injectMembers takes one instance from each, in that
 * order, and assigns it straight to the matching field. The static per-field methods let a
 * component set one dependency directly.
 */
package app.settings;

import com.weldatra.advodroid.cache.CacheManager;

import app.cache.ProgramRepository;
import jobs.ApiJobManagerHandler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PrimarySettingsFragmentMembersInjector implements MembersInjector<SettingsMenuFragment> {
  /**
   * Providers are held rather than instances, so each injectMembers call resolves dependencies
   * anew according to their scopes.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider;

  private final Provider<ProgramRepository> programDataCacheManagerProvider;

  /**
   * Stores the three providers without calling them.
   */
  public PrimarySettingsFragmentMembersInjector(
      Provider<CacheManager> cacheManagerProvider,
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider,
      Provider<ProgramRepository> programDataCacheManagerProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.apiJobManagerHandlerProvider = apiJobManagerHandlerProvider;
    this.programDataCacheManagerProvider = programDataCacheManagerProvider;
  }

  /**
   * Static counterpart of the constructor for components assembling the injector.
   */
  public static MembersInjector<SettingsMenuFragment> create(
      Provider<CacheManager> cacheManagerProvider,
      Provider<ApiJobManagerHandler> apiJobManagerHandlerProvider,
      Provider<ProgramRepository> programDataCacheManagerProvider) {
    return new PrimarySettingsFragmentMembersInjector(cacheManagerProvider, apiJobManagerHandlerProvider, programDataCacheManagerProvider);
  }

  @Override
  public void injectMembers(SettingsMenuFragment instance) {
    // Fields are assigned in declaration order: cache manager, job handler, then program
    // repository.
    injectCacheManager(instance, cacheManagerProvider.get());
    injectApiJobManagerHandler(instance, apiJobManagerHandlerProvider.get());
    injectProgramDataCacheManager(instance, programDataCacheManagerProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.PrimarySettingsFragment.mCacheManager")
  public static void injectCacheManager(SettingsMenuFragment instance, CacheManager cacheManager) {
    // Assigns the field directly, which requires it to be visible from this package.
    instance.mCacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.PrimarySettingsFragment.mApiJobManagerHandler")
  public static void injectApiJobManagerHandler(SettingsMenuFragment instance,
      ApiJobManagerHandler apiJobManagerHandler) {
    // Direct field assignment; whatever the provider returned is stored as is.
    instance.mApiJobManagerHandler = apiJobManagerHandler;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.preferences.PrimarySettingsFragment.mProgramDataCacheManager")
  public static void injectProgramDataCacheManager(SettingsMenuFragment instance,
      ProgramRepository programDataCacheManager) {
    // Sets the ProgramRepository field last, after the other two dependencies.
    instance.mProgramDataCacheManager = programDataCacheManager;
  }
}
