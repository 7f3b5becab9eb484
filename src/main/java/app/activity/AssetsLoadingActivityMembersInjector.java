/*
 * Dagger members injector that fills four fields of an AssetsLoadingActivity. It keeps one
 * Provider per field. injectMembers calls get() on each provider and hands the value to a static
 * inject method, which writes one field. The static methods can also be called on their own with a
 * value already in hand, and the create factory builds the injector from the same four providers.
 */
package app.activity;

import com.weldatra.advodroid.activity.AssetsLoadingActivity;
import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import api2.AdminService;

import app.feed.repository.FeedRepositoryImpl;

import app.program.repository.ProgramsRepository;

@QualifierMetadata
@DaggerGenerated
public final class AssetsLoadingActivityMembersInjector implements MembersInjector<AssetsLoadingActivity> {
  /**
   * Providers are held instead of values, so each injectMembers call asks them again through
   * get().
   */
  private final Provider<AdminService> mAdminServiceProvider;

  private final Provider<ProgramsRepository> programsRepositoryProvider;

  private final Provider<FeedRepositoryImpl> mFeedRepositoryProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  public AssetsLoadingActivityMembersInjector(
      Provider<AdminService> mAdminServiceProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<FeedRepositoryImpl> mFeedRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.mAdminServiceProvider = mAdminServiceProvider;
    this.programsRepositoryProvider = programsRepositoryProvider;
    this.mFeedRepositoryProvider = mFeedRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  public static MembersInjector<AssetsLoadingActivity> create(
      Provider<AdminService> mAdminServiceProvider,
      Provider<ProgramsRepository> programsRepositoryProvider,
      Provider<FeedRepositoryImpl> mFeedRepositoryProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new AssetsLoadingActivityMembersInjector(mAdminServiceProvider, programsRepositoryProvider, mFeedRepositoryProvider, cacheManagerProvider);
  }

  @Override
  public void injectMembers(AssetsLoadingActivity instance) {
    // Fields are written one after another in this fixed order; if a provider's get() throws, the
    // fields after it stay unset.
    injectMAdminService(instance, mAdminServiceProvider.get());
    injectProgramsRepository(instance, programsRepositoryProvider.get());
    injectMFeedRepository(instance, mFeedRepositoryProvider.get());
    injectCacheManager(instance, cacheManagerProvider.get());
  }

  /**
   * The annotation names the target field; here the method name and field name match, unlike
   * injectProgramsRepository, which writes mProgramsRepository.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.mAdminService")
  public static void injectMAdminService(AssetsLoadingActivity instance,
      AdminService mAdminService) {
    instance.mAdminService = mAdminService;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.mProgramsRepository")
  public static void injectProgramsRepository(AssetsLoadingActivity instance,
      ProgramsRepository programsRepository) {
    instance.mProgramsRepository = programsRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.mFeedRepository")
  public static void injectMFeedRepository(AssetsLoadingActivity instance,
      FeedRepositoryImpl mFeedRepository) {
    instance.mFeedRepository = mFeedRepository;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.AssetsLoadingActivity.mCacheManager")
  public static void injectCacheManager(AssetsLoadingActivity instance, CacheManager cacheManager) {
    // Writes the field directly, so the field must be public, as AssetsLoadingActivity sits in
    // another package.
    instance.mCacheManager = cacheManager;
  }
}
