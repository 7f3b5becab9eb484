/*
 * Dagger members injector for SuperActivity: injectMembers reads the CacheManager provider and
 * then the AdminService provider, and writes each value through its static inject method into
 * mCacheManager and mAdminService.
 */
package app.activity;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import api2.AdminService;

@QualifierMetadata
@DaggerGenerated
public final class SuperActivityMembersInjector implements MembersInjector<SuperActivity> {
  /**
   * Providers are kept so values are fetched only when injectMembers runs.
   */
  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<AdminService> adminServiceProvider;

  public SuperActivityMembersInjector(
      Provider<CacheManager> cacheManagerProvider,
      Provider<AdminService> adminServiceProvider) {
    this.cacheManagerProvider = cacheManagerProvider;
    this.adminServiceProvider = adminServiceProvider;
  }

  public static MembersInjector<SuperActivity> create(
      Provider<CacheManager> cacheManagerProvider,
      Provider<AdminService> adminServiceProvider) {
    return new SuperActivityMembersInjector(cacheManagerProvider, adminServiceProvider);
  }

  @Override
  public void injectMembers(SuperActivity instance) {
    // CacheManager is set before AdminService; if get() throws, the later field stays unset.
    injectCacheManager(instance, cacheManagerProvider.get());
    injectAdminService(instance, adminServiceProvider.get());
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.SuperActivity.mCacheManager")
  public static void injectCacheManager(SuperActivity instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.SuperActivity.mAdminService")
  public static void injectAdminService(SuperActivity instance, AdminService adminService) {
    // Direct write to the public field, usable alone with a ready AdminService.
    instance.mAdminService = adminService;
  }
}
