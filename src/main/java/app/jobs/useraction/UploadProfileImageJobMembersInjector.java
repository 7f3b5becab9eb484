package app.jobs.useraction;

import com.weldatra.advodroid.cache.CacheManager;

import api2.ContentApiService;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

/**
 * Dagger member setters for the transient services of UploadProfileImageJob. The annotated names
 * differ from the fields actually assigned.
 */
@QualifierMetadata
@DaggerGenerated
public final class UploadProfileImageJobMembersInjector implements MembersInjector<UploadProfileImageJob> {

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
