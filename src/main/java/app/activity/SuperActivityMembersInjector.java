package app.activity;

import com.weldatra.advodroid.cache.CacheManager;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import api2.AdminService;

@QualifierMetadata
@DaggerGenerated
public final class SuperActivityMembersInjector implements MembersInjector<SuperActivity> {
  @InjectedFieldSignature("com.weldatra.advodroid.activity.SuperActivity.mCacheManager")
  public static void injectCacheManager(SuperActivity instance, CacheManager cacheManager) {
    instance.mCacheManager = cacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.activity.SuperActivity.mAdminService")
  public static void injectAdminService(SuperActivity instance, AdminService adminService) {
    instance.mAdminService = adminService;
  }
}
