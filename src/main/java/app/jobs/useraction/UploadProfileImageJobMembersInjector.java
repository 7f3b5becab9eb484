/*
 * Fills the two injected fields of UploadProfileImageJob from javax.inject providers for Dagger.
 * injectMembers takes one value from each provider per call, cacheManager first and
 * userActionService second. Each value goes to a static setter that writes the job's public field.
 */
package app.jobs.useraction;

import com.weldatra.advodroid.cache.CacheManager;

import api2.ContentApiService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class UploadProfileImageJobMembersInjector implements MembersInjector<UploadProfileImageJob> {
  private final Provider<CacheManager> mCacheManagerProvider;

  private final Provider<ContentApiService> mUserActionServiceProvider;

  /**
   * Keeps the providers; no value is requested before injectMembers runs.
   */
  public UploadProfileImageJobMembersInjector(
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ContentApiService> mUserActionServiceProvider) {
    this.mCacheManagerProvider = mCacheManagerProvider;
    this.mUserActionServiceProvider = mUserActionServiceProvider;
  }

  public static MembersInjector<UploadProfileImageJob> create(
      Provider<CacheManager> mCacheManagerProvider,
      Provider<ContentApiService> mUserActionServiceProvider) {
    return new UploadProfileImageJobMembersInjector(mCacheManagerProvider, mUserActionServiceProvider);
  }

  /**
   * Overwrites both fields on every call.
   */
  @Override
  public void injectMembers(UploadProfileImageJob instance) {
    injectCacheManager(instance, mCacheManagerProvider.get());
    injectUserActionService(instance, mUserActionServiceProvider.get());
  }


  /**
   * Static, so a field can be set without building the injector.
   */
  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadProfileImageJob.mCacheManager")
  public static void injectCacheManager(UploadProfileImageJob instance, CacheManager mCacheManager) {
    instance.cacheManager = mCacheManager;
  }

  @InjectedFieldSignature("com.weldatra.advodroid.job.useractions.UploadProfileImageJob.mUserActionService")
  public static void injectUserActionService(UploadProfileImageJob instance,
      ContentApiService mUserActionService) {
    instance.userActionService = mUserActionService;
  }
}
